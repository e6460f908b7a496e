package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * A risk limit tier of a futures contract: its initial and maintenance margin rates (e.g.
 * "0.05").
 */
public class RiskLimitBean implements Serializable {
    /**
     * Both rates are text, so a value like "0.05" keeps its exact digits until a caller parses it.
     */
    private String initialMargin;
    private String maintainMargin;

    public String getInitialMargin() {
        return initialMargin;
    }

    public String getMaintainMargin() {
        return maintainMargin;
    }
}
