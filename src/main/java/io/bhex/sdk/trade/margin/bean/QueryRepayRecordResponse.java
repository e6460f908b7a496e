/*
 * Returns a list of repayment records, each Serializable and tied by loanOrderId and repayOrderId
 * to a loan and a repayment, with the repaid amount, interest, balance id, an int status and a
 * creation time. Fields are Strings except status, and they are returned as set without parsing.
 * The outer class adds only the list to BaseResponse.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryRepayRecordResponse extends BaseResponse {

    /**
     * Null until setArray is called; the getter returns this same list, not a copy.
     */
    private List<DataBean> array;

    public List<DataBean> getArray() {
        return array;
    }

    public void setArray(List<DataBean> array) {
        this.array = array;
    }

    public static class DataBean implements Serializable {
        private String clientId;
        private String orgId;
        private String tokenId;
        private String loanOrderId;
        private String accountId;
        private String repayOrderId;
        /**
         * amount and interest are separate Strings; no total paid is computed here, so a caller
         * adding them must parse both first.
         */
        private String amount;
        private String interest;
        private String balanceId;
        /**
         * Reads 0 until set, the same default as the status in loan records.
         */
        private int status;
        /**
         * createdAt has a getter and setter; there is no updatedAt here, unlike loan records.
         */
        private String createdAt;

        public String getAccountId() {
            return accountId;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalanceId() {
            return balanceId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getInterest() {
            return interest;
        }

        public String getLoanOrderId() {
            return loanOrderId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getRepayOrderId() {
            return repayOrderId;
        }

        public int getStatus() {
            return status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBalanceId(String balanceId) {
            this.balanceId = balanceId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setLoanOrderId(String loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setRepayOrderId(String repayOrderId) {
            this.repayOrderId = repayOrderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
