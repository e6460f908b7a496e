package io.bhex.sdk.trade.bean;

import java.io.Serializable;

/**
 * A futures contract's funding: tokenId is the contract's symbol id, fundingRate the current
 * rate, settleRate the rate of the last settlement and lastSettleTime its time (ms).
 */
public class FuturesFundingRate implements Serializable {
    /**
     * Holds the contract's symbol id despite its name; match it against symbol ids, not token ids.
     */
    private String tokenId;
    private String fundingRate;
    private String settleRate;
    /**
     * A long in milliseconds, 0 when the JSON lacks it.
     */
    private long lastSettleTime;

    public String getTokenId() {
        return tokenId;
    }

    public String getFundingRate() {
        return fundingRate;
    }

    public String getSettleRate() {
        return settleRate;
    }

    public long getLastSettleTime() {
        return lastSettleTime;
    }
}
