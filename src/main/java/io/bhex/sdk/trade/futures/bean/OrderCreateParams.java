/*
 * Gathers order-creation inputs as public mutable String fields with no accessors, defaults or
 * checks; unset fields stay null.
 */
package io.bhex.sdk.trade.futures.bean;

public class OrderCreateParams {
    public String clientOrderId;
    public String exchangeId;
    public String leverage;
    public String price;
    public String quantity;
    public String side;
    public String symbolId;
    public String timeInForce;

    public String triggerPrice;
    public String type;
    public String priceType;
}
