package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A symbol's order book: bids (highest price first) and asks (lowest first), each level a
 * [price, quantity] pair of texts.
 */
public class DepthDataBean extends BaseResponse {
    public String symbol;
    /**
     * Public fields with no getters. Either list is null when the reply leaves it out.
     */
    public List<List<String>> bids;
    public List<List<String>> asks;
    public long time;
}
