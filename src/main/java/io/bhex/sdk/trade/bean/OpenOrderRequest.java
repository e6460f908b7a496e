package io.bhex.sdk.trade.bean;

/**
 * Asks for a page of orders, narrowed by the filter fields (an empty field matches all).
 */
public class OpenOrderRequest {
    /**
     * The fields start as "" rather than null, so a new request asks for the first page with no
     * filter.
     */
    public String baseToken = "";
    public String quoteToken = "";
    /** The side: "", "BUY" or "SELL". */
    public String orderStatus = "";
    /** The order type: "", "LIMIT" or "MARKET". */
    public String priceMode = "";
    /** The id of the last order held: the page after it is asked for; empty for the first page. */
    public String orderPageId = "";
}
