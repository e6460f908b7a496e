/*
 * Carries a list of per-token margin account balances, each entry holding its amounts and its BTC
 * and USDT valuations as Strings, so any arithmetic needs the caller to parse them first. The
 * outer class adds only the list to what BaseResponse provides, and the entry type is reused by
 * the socket push of the same asset list.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MarginAccountAssetResponse extends BaseResponse {

    /**
     * Stays null until setArray is called, so callers iterating it must check for null first.
     */
    private List<DataBean> array;

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this
     * response.
     */
    public List<DataBean> getArray() {
        return array;
    }

    public void setArray(List<DataBean> array) {
        this.array = array;
    }

    /**
     * Serializable, so a single entry can be written with Java serialization; every field is a
     * String that stays null when not set.
     */
    public static class DataBean implements Serializable {
        private String btcValue;
        private String free;
        private String loanAmount;
        private String locked;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;
        private String total;
        private String usdtValue;

        public String getBtcValue() {
            return btcValue;
        }

        public String getFree() {
            return free;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLocked() {
            return locked;
        }

        public String getTokenFullName() {
            return tokenFullName;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getTotal() {
            return total;
        }

        public String getUsdtValue() {
            return usdtValue;
        }

        public void setBtcValue(String btcValue) {
            this.btcValue = btcValue;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public void setTokenFullName(String tokenFullName) {
            this.tokenFullName = tokenFullName;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUsdtValue(String usdtValue) {
            this.usdtValue = usdtValue;
        }

    }

}
