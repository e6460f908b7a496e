/*
 * Holds a list of FuturesOrderResponse objects as a BaseResponse subtype; getArray yields whatever
 * setArray last stored, or null.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class EntrustOrderResponse extends BaseResponse {

    private List<FuturesOrderResponse> array;

    public List<FuturesOrderResponse> getArray() {
        return array;
    }

    public void setArray(List<FuturesOrderResponse> array) {
        this.array = array;
    }

}
