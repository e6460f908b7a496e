package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a futures contract adds to its pair: the token its prices are shown in and its risk limit
 * tiers.
 */
public class FuturensBaseToken implements Serializable {
    private String displayTokenId;
    private List<RiskLimitBean> riskLimits;

    public String getDisplayTokenId() {
        return displayTokenId;
    }

    public List<RiskLimitBean> getRiskLimits() {
        return riskLimits;
    }
}
