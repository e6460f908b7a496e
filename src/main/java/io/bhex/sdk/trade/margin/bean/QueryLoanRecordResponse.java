/*
 * Returns a list of loan records, each a Serializable entry describing one loan order: who
 * borrowed and who lent, the token, the loaned, repaid and unpaid amounts, paid and unpaid
 * interest, an interest start and rate, timestamps and an int status. All amounts and ids are
 * Strings kept as set, so any sum, such as repaid plus unpaid, has to be computed by the caller
 * after parsing. The outer class adds only the list to BaseResponse.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryLoanRecordResponse extends BaseResponse {

    /**
     * Null until setArray runs; getArray returns this list object itself rather than a copy.
     */
    private List<DataBean> array;

    public List<DataBean> getArray() {
        return array;
    }

    public void setArray(List<DataBean> array) {
        this.array = array;
    }

    /**
     * Serializable, so one record can be written with ObjectOutputStream; every field is a String
     * or an int, both of which serialize.
     */
    public static class DataBean implements Serializable {
        private String clientId;
        private String orgId;
        private String accountId;
        private String tokenId;
        /**
         * QueryRepayRecordResponse entries and QueryRepayRecordRequest carry a field of the same
         * name, loanOrderId or loan_order_id.
         */
        private String loanOrderId;
        /**
         * lenderAccountId and lenderId further down are separate fields; neither is derived from
         * the other here.
         */
        private String lenderAccountId;
        private String loanAmount;
        private String interestStart;
        private String interestUnpaid;
        private String interestPaid;
        /**
         * The name interestRate1 is kept as is; like the other figures it is a String with no
         * parsing.
         */
        private String interestRate1;
        private String createdAt;
        private String updatedAt;
        /**
         * An int that reads 0 until set, so an unset record and one with status 0 look the same;
         * QueryLoanRecordRequest has a status filter of the same type.
         */
        private int status;
        /**
         * repaidAmount and unpaidAmount are stored independently; nothing here checks that they
         * add up to loanAmount, so a loan of 100 with 40 repaid and 70 unpaid is kept as given.
         */
        private String repaidAmount;
        private String unpaidAmount;
        private String lenderId;
        private String balanceId;

        public String getAccountId() {
            return accountId;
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

        public String getInterestPaid() {
            return interestPaid;
        }

        public String getInterestRate1() {
            return interestRate1;
        }

        public String getInterestStart() {
            return interestStart;
        }

        public String getInterestUnpaid() {
            return interestUnpaid;
        }

        public String getLenderAccountId() {
            return lenderAccountId;
        }

        public String getLenderId() {
            return lenderId;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLoanOrderId() {
            return loanOrderId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getRepaidAmount() {
            return repaidAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUnpaidAmount() {
            return unpaidAmount;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

        public void setInterestPaid(String interestPaid) {
            this.interestPaid = interestPaid;
        }

        public void setInterestRate1(String interestRate1) {
            this.interestRate1 = interestRate1;
        }

        public void setInterestStart(String interestStart) {
            this.interestStart = interestStart;
        }

        public void setInterestUnpaid(String interestUnpaid) {
            this.interestUnpaid = interestUnpaid;
        }

        public void setLenderAccountId(String lenderAccountId) {
            this.lenderAccountId = lenderAccountId;
        }

        public void setLenderId(String lenderId) {
            this.lenderId = lenderId;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLoanOrderId(String loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setRepaidAmount(String repaidAmount) {
            this.repaidAmount = repaidAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUnpaidAmount(String unpaidAmount) {
            this.unpaidAmount = unpaidAmount;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
