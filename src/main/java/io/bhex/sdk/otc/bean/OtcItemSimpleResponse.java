package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * An ad's current price and remaining quantity; curPrice is the reference price the ad's price
 * was worked out from, sent back with an order.
 */
public class OtcItemSimpleResponse extends BaseResponse {

    private String price;
    private String lastQuantity;
    /**
     * Copy curPrice into OtcCreateOrderRequestBean.curPrice together with price when placing the
     * order.
     */
    private String curPrice;

    public String getPrice() {
        return price;
    }

    public String getLastQuantity() {
        return lastQuantity;
    }

    public String getCurPrice() {
        return curPrice;
    }
}
