package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A page of plan orders, newest first.
 */
public class PlanOrderResponse extends BaseResponse {
    /**
     * Null unless set. The last orderId is the cursor for the next page.
     */
    private List<PlanOrderBean> array;

    public List<PlanOrderBean> getArray() {
        return array;
    }
}
