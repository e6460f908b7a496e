package io.bhex.app.trade.adapter.provider;

import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * The row of an open futures order of kind STOP_PROFIT_OR_LOSS.
 */
public class StopProfitOrLossEntrustOrderProvider extends FuturesOrderProvider {

    public StopProfitOrLossEntrustOrderProvider() {
        // false marks an open order: cancel button shown, no status.
        super(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS, false);
    }
}
