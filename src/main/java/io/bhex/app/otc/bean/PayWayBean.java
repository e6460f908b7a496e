package io.bhex.app.otc.bean;

/**
 * Plain holder pairing a payment way's id and name with a drawable resource.
 */
public class PayWayBean {

    public int payWayDrawableRes;
    public String payWayId;
    public String payName;
}
