package io.bhex.app.trade.adapter.provider;

import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * The row of a finished futures order of kind STOP_PROFIT_OR_LOSS.
 */
public class StopProfitOrLossHistoryEntrustOrderProvider extends FuturesOrderProvider {

    public StopProfitOrLossHistoryEntrustOrderProvider() {
        // true marks a finished order: status shown, no cancel button.
        super(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS, true);
    }
}
