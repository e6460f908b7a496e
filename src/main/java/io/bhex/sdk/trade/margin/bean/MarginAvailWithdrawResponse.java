/*
 * Carries a single String amount that the margin account may withdraw; it is null until set and
 * must be parsed before any arithmetic.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginAvailWithdrawResponse extends BaseResponse {

    private String availWithdrawAmount;

    public String getAvailWithdrawAmount() {
        return availWithdrawAmount;
    }

    public void setAvailWithdrawAmount(String availWithdrawAmount) {
        this.availWithdrawAmount = availWithdrawAmount;
    }
}
