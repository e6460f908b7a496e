package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * A futures risk limit tier: its maintenance margin rate (e.g. "0.005").
 */
public class RiskLimitBean implements Serializable {

    private String maintainMargin;

    public String getMaintainMargin() {
        return maintainMargin;
    }
}
