package io.bhex.sdk.trade.bean;

import java.io.Serializable;

/**
 * A plan (trigger) order: when the market reaches triggerPrice, an order of origQty at price is
 * placed. status is NEW, FILLED (triggered) or CANCELED.
 */
public class PlanOrderBean implements Serializable {
    private String orderId;
    private String baseTokenName;
    private String quoteTokenName;
    private String side;
    private String type;
    /**
     * triggerPrice starts the order, and price is the price of the order then placed. Both are
     * decimal text.
     */
    private String triggerPrice;
    private String price;
    private String origQty;
    /**
     * FILLED means the plan was triggered, not that the placed order itself was filled.
     */
    private String status;
    /**
     * Time as text, like OrderBean's.
     */
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getQuoteTokenName() {
        return quoteTokenName;
    }

    public String getSide() {
        return side;
    }

    public String getType() {
        return type;
    }

    public String getTriggerPrice() {
        return triggerPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigQty() {
        return origQty;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
