package io.bhex.app.trade.adapter.provider;

import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * The row of an open futures order of kind STOP.
 */
public class StopEntrustOrderProvider extends FuturesOrderProvider {

    public StopEntrustOrderProvider() {
        // false marks an open order: cancel button shown, no status.
        super(ORDER_ENTRUST_TYPE.STOP, false);
    }
}
