package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * One order (spot, margin or option): what was asked (price, origQty) and what was filled
 * (executedQty, executedAmount at avgPrice). Numbers come as strings; time is in milliseconds.
 */
public class OrderBean extends BaseResponse {
    /**
     * Extends BaseResponse though it is one row of a list, so it also carries the response fields.
     */
    private String orderId;
    private String symbolId;
    private String symbolName;
    private String baseTokenName;
    private String quoteTokenName;
    /** "LIMIT" or "MARKET". */
    private String type;
    /** "BUY" or "SELL". */
    private String side;
    private String price;
    /** The amount asked: in the base token, or in the quote token for a market buy. */
    private String origQty;
    /**
     * executedQty equals origQty on a FILLED limit order, but not on a market buy, whose origQty
     * is in the quote token.
     */
    private String executedQty;
    /**
     * executedAmount is in the quote token, so avgPrice is executedAmount / executedQty; e.g. 200
     * / 2 = 100.
     */
    private String executedAmount;
    private String avgPrice;
    /** NEW, PARTIALLY_FILLED, FILLED or CANCELED. */
    private String status;
    /**
     * Milliseconds as text; parse it with Long.parseLong before formatting.
     */
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getQuoteTokenName() {
        return quoteTokenName;
    }

    public String getType() {
        return type;
    }

    public String getSide() {
        return side;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigQty() {
        return origQty;
    }

    public String getExecutedQty() {
        return executedQty;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
