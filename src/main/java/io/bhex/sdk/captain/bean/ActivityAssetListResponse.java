/*
 * Holds a list of per-token balance rows returned by a server call. The outer class only wraps the
 * list, and each BalanceBean row carries identity, display and amount fields for one token. Every
 * amount is kept as a String, so callers must parse it before doing arithmetic or comparisons.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

//收益币种列表
public class ActivityAssetListResponse extends BaseResponse {

    /**
     * Null until setArray runs or the payload fills it, so readers should check for null before
     * iterating.
     */
    private List<BalanceBean> array;


    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * seen by later callers.
     */
    public List<BalanceBean> getArray() {
        return array;
    }

    public void setArray(List<BalanceBean> array) {
        this.array = array;
    }

    /**
     * Implements Serializable so a single row can go through Java serialization on its own, apart
     * from the enclosing response.
     */
    public static class BalanceBean implements Serializable {
        /**
         * available : 測試可用
         * iconUrl : string
         * locked : 測試凍結
         * tokenFullName : 一對多
         * tokenId : BHL
         * tokenName : BHL
         */

        private String available;
        private String iconUrl;
        private String locked;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;

        public String getUnderweightAvailable() {
            return underweightAvailable;
        }

        public void setUnderweightAvailable(String underweightAvailable) {
            this.underweightAvailable = underweightAvailable;
        }

        /**
         * Declared after its accessors; field order has no effect on access in Java, so this field
         * behaves like the ones above.
         */
        private String underweightAvailable;
        private String usdtValue;//usdt估值

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getLocked() {
            return locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public String getTokenFullName() {
            return tokenFullName;
        }

        public void setTokenFullName(String tokenFullName) {
            this.tokenFullName = tokenFullName;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public String getUsdtValue() {
            return usdtValue;
        }

        public void setUsdtValue(String usdtValue) {
            this.usdtValue = usdtValue;
        }
    }
}
