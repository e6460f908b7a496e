package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A page of the user's orders (the server answers a bare array, read as "array").
 */
public class OtcOrderListResponse extends BaseResponse {

    /**
     * Each element is a full OtcOrderInfoResponse, so list rows and the detail screen use the same
     * getters.
     */
    private List<OtcOrderInfoResponse> array;

    public List<OtcOrderInfoResponse> getArray() {
        return array;
    }
}
