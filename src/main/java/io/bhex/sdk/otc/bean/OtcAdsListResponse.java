package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * A page of the user's own ads.
 */
public class OtcAdsListResponse extends BaseResponse {

    /**
     * This endpoint wraps its list under "items", unlike the others here, which read a bare array
     * as "array".
     */
    private List<AdBean> items;

    public List<AdBean> getItems() {
        return items;
    }

    /**
     * An ad: side 0 buys the token, 1 sells it; status 10 online, 20 offline, 30 completed.
     * priceType 0 is a fixed price, else premium (percent) over the reference price.
     */
    public static class AdBean extends BaseResponse {
        private String id;
        private int side;
        private String tokenName;
        private String currencyId;
        /**
         * When priceType is not 0, price follows from premium, e.g. a 7.00 reference price with
         * premium 2 gives 7.14.
         */
        private int priceType;
        private String price;
        private String premium;
        private String quantity;
        /**
         * lastQuantity is what is left of quantity, e.g. 100 listed with 30 taken leaves 70.
         */
        private String lastQuantity;
        private String minAmount;
        /**
         * minAmount and maxAmount are decimal strings in the ad's currency; compare them as
         * numbers, since "9" sorts after "10" as text.
         */
        private String maxAmount;
        private String fee;
        private int orderNum;
        private int finishNum;
        private int status;
        private long createDate;

        public String getId() {
            return id;
        }

        public int getSide() {
            return side;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getPrice() {
            return price;
        }

        public String getPremium() {
            return premium;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getLastQuantity() {
            return lastQuantity;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getFee() {
            return fee;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
