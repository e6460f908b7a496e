package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a futures pair adds to CoinPairBean: the contract multiplier (value of one contract), the
 * token its prices are shown in and its risk limits.
 */
public class FuturensBaseToken implements Serializable {

    /**
     * The multiplier is text, so it keeps its exact digits.
     */
    private String contractMultiplier;
    private String displayTokenId;
    /**
     * Null when the reply has none. Tiers stay in the order received; nothing here sorts them.
     */
    private List<RiskLimitBean> riskLimits;

    public String getContractMultiplier() {
        return contractMultiplier;
    }

    public String getDisplayTokenId() {
        return displayTokenId;
    }

    public List<RiskLimitBean> getRiskLimits() {
        return riskLimits;
    }
}
