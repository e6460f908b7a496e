package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * One trade of a symbol: t time (ms), p price, q quantity, m true when the buyer took the offer
 * (shown as a buy).
 */
public class DealPriceItem implements Serializable {
    private long t;
    /**
     * Price and quantity stay as text, so they keep the exact digits received.
     */
    private String p;
    private String q;
    private boolean m;

    public long getT() {
        return t;
    }

    public String getP() {
        return p;
    }

    public String getQ() {
        return q;
    }

    public boolean isM() {
        return m;
    }
}
