package io.bhex.sdk.otc;

/**
 * OTC settings shared by the screens.
 */
public class OtcConstant {

    /**
     * How long (ms) a price shown on an ad holds for an order; older, it is fetched again.
     */
    public static final long OTC_CREATE_ORDER_DEFAULT_TIMEOUT = 60 * 1000;
}
