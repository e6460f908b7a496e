package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A page of the user's option deliveries, newest first.
 */
public class OptionDeliveryRecordResponse extends BaseResponse {
    /**
     * Public and null unless the response holds the array.
     */
    public List<OptionDeliveryRecordBean> array;

    /**
     * One position settled at expiry: position contracts of symbolName settled at settlementPrice
     * (strikePrice the option's), changed the profit or loss in quoteTokenName.
     */
    public static class OptionDeliveryRecordBean {
        public String settlementId;
        public String symbolName;
        /**
         * settlementTime is text, unlike the long times of other beans.
         */
        public String settlementTime;
        public String strikePrice;
        public String settlementPrice;
        public String position;
        /**
         * changed is the profit or loss in quoteTokenName, so it may be negative.
         */
        public String changed;
        public String quoteTokenName;
    }
}
