package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's finance (coinplus) holdings (the server's JSON array).
 */
public class CoinplusAssetResponse extends BaseResponse {

    /**
     * Public and null unless the response holds the array.
     */
    public List<CoinplusItemBean> array;

    public static class CoinplusItemBean implements Serializable {
        public String id;
        public String orgId;
        public String userId;
        public String accountId;
        public String productId;
        public String productName;
        public String token;
        public String total;
        public String lastProfit;
        public String totalProfit;
        /** Seven-day annual rate as a fraction, e.g. "0.05". */
        public String sevenYearRate;
        /**
         * Primitive flags read false when the JSON lacks them, so a missing flag means not
         * allowed.
         */
        public boolean allowPurchase;
        public boolean allowRedeem;
    }
}
