package io.bhex.app.trade.adapter.provider;

import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * The row of a finished futures order of kind LIMIT.
 */
public class LimitHistoryEntrustOrderProvider extends FuturesOrderProvider {

    public LimitHistoryEntrustOrderProvider() {
        // true marks a finished order: status shown, no cancel button.
        super(ORDER_ENTRUST_TYPE.LIMIT, true);
    }
}
