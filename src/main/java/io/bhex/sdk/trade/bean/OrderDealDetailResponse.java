/*
 * Models a response that carries a list of trade fills, one DealOrderBean each, on top of whatever
 * BaseResponse holds. The outer class only stores and returns the list. Each bean is a flat record
 * of strings with getter and setter pairs, plus one public field that is read and written
 * directly. Nothing here parses, checks or computes values, so numeric and time text arrives and
 * leaves exactly as it was set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OrderDealDetailResponse  extends BaseResponse {
    /**
     * Stays null until setArray is called, so callers must check before iterating; a missing list
     * and an empty list are different states.
     */
    private List<DealOrderBean> array;

    /**
     * Returns the stored reference itself, so a caller's changes to the list are seen by every
     * later holder of this response.
     */
    public List<DealOrderBean> getArray() {
        return array;
    }

    public void setArray(List<DealOrderBean> array) {
        this.array = array;
    }

    /**
     * Static nested, so a bean can be created without an enclosing response instance.
     */
    public static class DealOrderBean{

        /**
         * Every field, including price, quantity, fee and time, is kept as text; a caller doing
         * arithmetic or ordering must parse it and handle null or malformed values itself.
         */
        private String accountId;
        private String baseTokenId;
        private String baseTokenName;
        private String fee;
        private String feeTokenId;
        private String feeTokenName;
        private String orderId;
        private String price;
        private String quantity;
        private String quoteTokenId;
        private String quoteTokenName;
        private String side;
        private String symbolId;
        private String symbolName;
        private String time;
        private String tradeId;
        private String type;
        /**
         * Public and without a getter or setter, unlike the private fields above, so code that
         * goes through accessors will not find it; it is read and assigned directly.
         */
        public String executedAmount;

        public String getAccountId() {
            return accountId;
        }

        public String getBaseTokenId() {
            return baseTokenId;
        }

        public String getBaseTokenName() {
            return baseTokenName;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeTokenId() {
            return feeTokenId;
        }

        public String getFeeTokenName() {
            return feeTokenName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getQuoteTokenId() {
            return quoteTokenId;
        }

        public String getQuoteTokenName() {
            return quoteTokenName;
        }

        public String getSide() {
            return side;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public String getTime() {
            return time;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getType() {
            return type;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setBaseTokenId(String baseTokenId) {
            this.baseTokenId = baseTokenId;
        }

        public void setBaseTokenName(String baseTokenName) {
            this.baseTokenName = baseTokenName;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFeeTokenId(String feeTokenId) {
            this.feeTokenId = feeTokenId;
        }

        public void setFeeTokenName(String feeTokenName) {
            this.feeTokenName = feeTokenName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setQuoteTokenId(String quoteTokenId) {
            this.quoteTokenId = quoteTokenId;
        }

        public void setQuoteTokenName(String quoteTokenName) {
            this.quoteTokenName = quoteTokenName;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
