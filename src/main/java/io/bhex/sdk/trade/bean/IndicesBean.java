package io.bhex.sdk.trade.bean;

import java.io.Serializable;

/**
 * An index price: symbol is the index name (e.g. "BTCUSDT"), index its value, time when it was
 * taken.
 */
public class IndicesBean implements Serializable {
    private String symbol;
    /**
     * index is decimal text; time is a long, 0 when the JSON lacks it.
     */
    private String index;
    private long time;

    public String getSymbol() {
        return symbol;
    }

    public String getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }
}
