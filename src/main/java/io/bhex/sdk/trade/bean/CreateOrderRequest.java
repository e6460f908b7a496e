package io.bhex.sdk.trade.bean;

/**
 * A new order: the pair, buy or sell, limit (with price) or market, and the amount.
 */
public class CreateOrderRequest {
    public String exchangeId;
    public String symbol;
    public boolean isBuyMode;
    public boolean isLimitedPrice;
    /**
     * price belongs to a limit order (isLimitedPrice true); a market order has none.
     */
    public String price;
    public String amount;
}
