/*
 * Carries the reply to a staking purchase: the created order's id, the amount paid, the reference
 * APR and the token name. All four are raw strings that this class neither parses nor checks, so
 * callers must parse amount and referenceApr before any arithmetic.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class StakingPurchaseResultResponse extends BaseResponse {

    private String amount;
    private String orderId;
    private String referenceApr;
    private String tokenName;

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReferenceApr() {
        return referenceApr;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
