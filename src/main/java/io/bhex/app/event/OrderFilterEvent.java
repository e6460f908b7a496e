package io.bhex.app.event;

/**
 * The order filter of an orders screen, posted on the EventBus when the user completes the
 * filter panel. An empty field matches all orders.
 */
public class OrderFilterEvent {
    /**
     * Every field starts as "", so a new event matches all orders.
     */
    public String baseToken = "";
    public String quoteToken = "";
    /** The side: "", "BUY" or "SELL". */
    public String orderStatus = "";
    /** The order type: "", "LIMIT" or "MARKET". */
    public String priceMode = "";
}
