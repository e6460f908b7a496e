package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The funding rates of the futures contracts.
 */
public class FuturesFundingRatesResponse extends BaseResponse {
    /**
     * Null unless the response holds the array; empty means no contracts listed.
     */
    private List<FuturesFundingRate> array;

    public List<FuturesFundingRate> getArray() {
        return array;
    }
}
