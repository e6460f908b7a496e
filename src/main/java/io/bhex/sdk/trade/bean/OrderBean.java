package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * An order as the server answers it.
 */
public class OrderBean extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
