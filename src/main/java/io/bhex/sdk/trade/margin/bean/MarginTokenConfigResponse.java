/*
 * Lists per-token margin settings: whether the token can be borrowed and is open, its leverage and
 * convert rate, quantity limits for borrowing and repaying, and the precision used for quantities
 * and shown interest. The outer class only stores the list; each MarginToken is a plain holder
 * whose quantity limits come as Strings while the precisions and the open value are ints. The
 * selected flag has a setter like the rest and starts false.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginTokenConfigResponse extends BaseResponse {

    /**
     * Null until setArray is called; getArray returns this same list, so changing it changes the
     * response.
     */
    private List<MarginToken> array;

    public List<MarginToken> getArray() {
        return array;
    }

    public void setArray(List<MarginToken> array) {
        this.array = array;
    }

    public static class MarginToken {
        /**
         * Read through isCanBorrow; a boolean primitive, so an entry never set reads false.
         */
        private boolean canBorrow;
        private String convertRate;
        private String created;
        private String exchangeId;
        /**
         * An int read through getIsOpen, not a boolean like canBorrow, so callers test its number
         * rather than a flag; unset it is 0.
         */
        private int isOpen;
        private String leverage;
        /**
         * maxQuantity, minQuantity and repayMinQuantity are Strings, so range checks need parsing
         * first; nothing here keeps minQuantity at or below maxQuantity.
         */
        private String maxQuantity;
        private String minQuantity;
        private String orgId;
        /**
         * quantityPrecision and showInterestPrecision are ints that read 0 until set; passed as a
         * BigDecimal scale with HALF_UP, 0 would turn 1.5 into 2.
         */
        private int quantityPrecision;
        private String repayMinQuantity;
        /**
         * Held with the other fields but read through isSelected; it starts false.
         */
        private boolean selected;
        private int showInterestPrecision;
        private String tokenId;
        private String updated;

        public String getConvertRate() {
            return convertRate;
        }

        public String getCreated() {
            return created;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getLeverage() {
            return leverage;
        }

        public String getMaxQuantity() {
            return maxQuantity;
        }

        public String getMinQuantity() {
            return minQuantity;
        }

        public String getOrgId() {
            return orgId;
        }

        public int getQuantityPrecision() {
            return quantityPrecision;
        }

        public String getRepayMinQuantity() {
            return repayMinQuantity;
        }

        public int getShowInterestPrecision() {
            return showInterestPrecision;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUpdated() {
            return updated;
        }

        public boolean isCanBorrow() {
            return canBorrow;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCanBorrow(boolean canBorrow) {
            this.canBorrow = canBorrow;
        }

        public void setConvertRate(String convertRate) {
            this.convertRate = convertRate;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setLeverage(String leverage) {
            this.leverage = leverage;
        }

        public void setMaxQuantity(String maxQuantity) {
            this.maxQuantity = maxQuantity;
        }

        public void setMinQuantity(String minQuantity) {
            this.minQuantity = minQuantity;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setQuantityPrecision(int quantityPrecision) {
            this.quantityPrecision = quantityPrecision;
        }

        public void setRepayMinQuantity(String repayMinQuantity) {
            this.repayMinQuantity = repayMinQuantity;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShowInterestPrecision(int showInterestPrecision) {
            this.showInterestPrecision = showInterestPrecision;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
}
