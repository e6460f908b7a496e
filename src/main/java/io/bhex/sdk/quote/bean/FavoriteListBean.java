package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The logged-in user's favourite pairs, in the order they were added.
 */
public class FavoriteListBean extends BaseResponse {

    /**
     * Null when the reply has no data. There is no setter.
     */
    private List<CoinPairBean> data;

    public List<CoinPairBean> getData() {
        return data;
    }
}
