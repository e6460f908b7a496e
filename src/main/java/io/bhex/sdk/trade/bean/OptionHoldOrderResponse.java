package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The option positions held (the server's JSON array). A position starting with "-" is a
 * seller's (short) position.
 */
public class OptionHoldOrderResponse extends BaseResponse {

    /**
     * Public and null unless the response holds the array.
     */
    public List<OptionHoldOrderBean> array;

    public static class OptionHoldOrderBean implements Serializable {
        public String symbolId;
        public String symbolName;
        public String quoteTokenId;
        public String quoteTokenName;
        /**
         * position keeps its sign. "-3" is a short position of 3 contracts; drop the "-" to get
         * the size.
         */
        public String position;
        public String availPosition;
        public String averagePrice;
        public String price;
        public String indices;
        public String strikePrice;
        public String changed;
        public String changedRate;
        public String margin;
        public String positionRights;
    }
}
