package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A page of orders, newest first.
 */
public class OpenOrderResponse extends BaseResponse {
    /**
     * Null unless set. The last order's id becomes orderPageId for the next page.
     */
    private List<OrderBean> array;

    public List<OrderBean> getArray() {
        return array;
    }
}
