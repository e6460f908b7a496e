/*
 * Models one delivery order record as a flat set of text fields, each with a getter and setter. It
 * has the same fields as DealOrderBean in the trade bean package plus exchangeId, liquidationType,
 * pnl and priceType; unlike there, executedAmount is private behind accessors. No constructor is
 * declared, so a new instance starts with every field null, and setters store whatever they
 * receive without checks.
 */
package io.bhex.sdk.trade.futures.bean;

/**
 * Not Serializable, unlike FeeBean and FuturesOrderResponse, so it cannot be written with Java
 * serialization as it stands.
 */
public class DeliveryOrder {

    private String accountId;
    private String baseTokenId;
    private String baseTokenName;
    private String exchangeId;
    /**
     * Money and size values are strings, so precision is whatever the text carries; parse with a
     * decimal type rather than a double to keep it, and treat null as not set.
     */
    private String executedAmount;
    private String fee;
    private String feeTokenId;
    private String feeTokenName;
    /**
     * liquidationType, priceType, side and type are free text rather than enums, so no value is
     * rejected here and comparisons must match the exact strings.
     */
    private String liquidationType;
    private String orderId;
    /**
     * pnl is text that may carry a sign, so compare it numerically after parsing, not as a string.
     */
    private String pnl;
    private String price;
    private String priceType;
    private String quantity;
    private String quoteTokenId;
    private String quoteTokenName;
    private String side;
    private String symbolId;
    private String symbolName;
    /**
     * time is text too, so ordering records by it needs parsing; compared as strings, "10" sorts
     * before "9".
     */
    private String time;
    private String tradeId;
    private String type;

    public String getAccountId() {
        return accountId;
    }

    public String getBaseTokenId() {
        return baseTokenId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeTokenId() {
        return feeTokenId;
    }

    public String getFeeTokenName() {
        return feeTokenName;
    }

    public String getLiquidationType() {
        return liquidationType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPnl() {
        return pnl;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuoteTokenId() {
        return quoteTokenId;
    }

    public String getQuoteTokenName() {
        return quoteTokenName;
    }

    public String getSide() {
        return side;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getTime() {
        return time;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters assign without trimming, parsing or null checks, so a caller reading back gets
     * exactly the reference it stored.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeTokenId(String feeTokenId) {
        this.feeTokenId = feeTokenId;
    }

    public void setFeeTokenName(String feeTokenName) {
        this.feeTokenName = feeTokenName;
    }

    public void setLiquidationType(String liquidationType) {
        this.liquidationType = liquidationType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPnl(String pnl) {
        this.pnl = pnl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuoteTokenId(String quoteTokenId) {
        this.quoteTokenId = quoteTokenId;
    }

    public void setQuoteTokenName(String quoteTokenName) {
        this.quoteTokenName = quoteTokenName;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
