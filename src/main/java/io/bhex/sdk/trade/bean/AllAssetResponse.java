package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The user's total assets, each amount valued in unit (e.g. "BTC"): the total and its parts per
 * account (spot, futures, options, finance).
 */
public class AllAssetResponse extends BaseResponse {

    /**
     * Amounts stay as the server's text in unit, so no precision is lost to floating point.
     */
    public String unit;
    public String totalAsset;
    public String coinAsset;
    public String futuresCoinAsset;
    public String optionAsset;
    public String financeAsset;
}
