/*
 * Holds one fee amount with the id and name of its token, as text behind accessor pairs.
 */
package io.bhex.sdk.trade.futures.bean;

import java.io.Serializable;

/**
 * Must be Serializable for FuturesOrderResponse, itself Serializable, to serialize its fees list;
 * otherwise writing it throws NotSerializableException.
 */
public class FeeBean implements Serializable {
    private String fee;
    private String feeTokenId;
    private String feeTokenName;

    public String getFee() {
        return fee;
    }

    public String getFeeTokenId() {
        return feeTokenId;
    }

    public String getFeeTokenName() {
        return feeTokenName;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeTokenId(String feeTokenId) {
        this.feeTokenId = feeTokenId;
    }

    public void setFeeTokenName(String feeTokenName) {
        this.feeTokenName = feeTokenName;
    }
}
