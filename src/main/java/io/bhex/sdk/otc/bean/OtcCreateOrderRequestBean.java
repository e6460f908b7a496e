package io.bhex.sdk.otc.bean;

/**
 * An order on an ad: side is the user's own (0 buy, 1 sell); flag says which of quantity
 * ("quantity") or amount ("amount") the user typed, the other being worked out from it.
 */
public class OtcCreateOrderRequestBean {

    public String itemId;
    public String tokenId;
    public String currencyId;
    public int side;
    public String price;
    public String quantity;
    public String amount;
    public String curPrice;
    public String tradePwd;
    /**
     * Only "quantity" or "amount" is meant here; the other of the two values is worked out from
     * the one typed.
     */
    public String flag;
}
