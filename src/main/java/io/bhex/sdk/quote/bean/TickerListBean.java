package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The tickers of the symbols asked for, in data.
 */
public class TickerListBean extends BaseResponse {

    private List<TickerBean> data;

    public List<TickerBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show here.
     */
    public void setData(List<TickerBean> data) {
        this.data = data;
    }
}
