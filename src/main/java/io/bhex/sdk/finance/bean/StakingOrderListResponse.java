/*
 * Models a staking order list reply: an array of per-order records, each carrying product, token,
 * amount, yield and date fields exactly as received. The outer class only holds the list, and the
 * nested record class holds the fields. Dates, amounts, lots and the reference APR are all kept as
 * unparsed strings, so any arithmetic or date formatting happens in the caller.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StakingOrderListResponse extends BaseResponse {

    /**
     * Holds whatever list was set, or null when never set, so callers must handle null as well as
     * an empty list before iterating.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    /**
     * Implements Serializable itself, so a single order can go through Java serialization without
     * its enclosing response. Every field it holds is a String or an int, which serialize without
     * extra work.
     */
    public static class ArrayBean implements Serializable{

        /**
         * Timestamps and dates are kept as raw strings, and no format is enforced here.
         */
        private String createdAt;
        private String orderId;
        private String payAmount;
        private String payLots;
        private String productEndDate;
        private String productId;
        private String productName;
        private String redemptionDate;
        private String referenceApr;
        /**
         * The two int fields stay 0 when never set, so a status or time limit of 0 cannot be told
         * apart from one that was missing. The meaning of each status code is not defined in this
         * class.
         */
        private int status;
        private String takeEffectDate;
        private int timeLimit;
        private String tokenId;
        private String tokenName;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayLots() {
            return payLots;
        }

        public String getProductEndDate() {
            return productEndDate;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getRedemptionDate() {
            return redemptionDate;
        }

        public String getReferenceApr() {
            return referenceApr;
        }

        public int getStatus() {
            return status;
        }

        public String getTakeEffectDate() {
            return takeEffectDate;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayLots(String payLots) {
            this.payLots = payLots;
        }

        public void setProductEndDate(String productEndDate) {
            this.productEndDate = productEndDate;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRedemptionDate(String redemptionDate) {
            this.redemptionDate = redemptionDate;
        }

        public void setReferenceApr(String referenceApr) {
            this.referenceApr = referenceApr;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTakeEffectDate(String takeEffectDate) {
            this.takeEffectDate = takeEffectDate;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }
}
