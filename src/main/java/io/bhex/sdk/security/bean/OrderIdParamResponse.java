package io.bhex.sdk.security.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of a verify code request: the order id that is sent back with the code.
 */
public class OrderIdParamResponse extends BaseResponse {

    /**
     * Null when the reply has no orderId. There is no setter.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
