package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * What a futures pair adds to CoinPairBean: the contract multiplier (value of one contract) and
 * the token its prices are shown in.
 */
public class FuturensBaseToken implements Serializable {

    private String contractMultiplier;
    private String displayTokenId;

    public String getContractMultiplier() {
        return contractMultiplier;
    }

    public String getDisplayTokenId() {
        return displayTokenId;
    }
}
