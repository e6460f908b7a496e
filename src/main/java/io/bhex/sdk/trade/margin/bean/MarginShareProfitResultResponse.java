/*
 * Holds two Strings, profitRate and updates, with no parsing; both are null until their setters
 * run, so readers must allow for that.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginShareProfitResultResponse extends BaseResponse {

    private String profitRate;
    private String updates;

    public String getProfitRate() {
        return profitRate;
    }

    public String getUpdates() {
        return updates;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setUpdates(String updates) {
        this.updates = updates;
    }
}
