package io.bhex.app.trade.adapter.provider;

import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * The row of an open futures order of kind LIMIT.
 */
public class LimitEntrustOrderProvider extends FuturesOrderProvider {

    public LimitEntrustOrderProvider() {
        // false marks an open order: cancel button shown, no status.
        super(ORDER_ENTRUST_TYPE.LIMIT, false);
    }
}
