/*
 * Returns a list of per-token loan positions for a margin account, each entry holding the loaned
 * total, paid and unpaid interest, and BTC and USDT valuations of both the loan and the unpaid
 * part. All amounts are Strings, stored and returned without any parsing or checks. The outer
 * class adds only the list to BaseResponse.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginFullAccountLoanPositionResponse extends BaseResponse {

    /**
     * Null until setArray is called; getArray hands back this same list object.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    /**
     * Unlike the entry types in the asset and loan-record responses, this one does not implement
     * Serializable, so writing an entry with ObjectOutputStream throws NotSerializableException.
     */
    public static class ArrayBean {
        private String accountId;
        private String interestPaid;
        private String interestUnpaid;
        /**
         * loanBtcValue and loanUsdtValue value the whole loan, while unpaidBtcValue and
         * unpaidUsdtValue below value only what is still owed; all four are separate fields and
         * none is derived from another here.
         */
        private String loanBtcValue;
        private String loanTotal;
        private String loanUsdtValue;
        private String orgId;
        private String tokenId;
        private String unpaidBtcValue;
        private String unpaidUsdtValue;

        public String getAccountId() {
            return accountId;
        }

        public String getInterestPaid() {
            return interestPaid;
        }

        public String getInterestUnpaid() {
            return interestUnpaid;
        }

        public String getLoanBtcValue() {
            return loanBtcValue;
        }

        public String getLoanTotal() {
            return loanTotal;
        }

        public String getLoanUsdtValue() {
            return loanUsdtValue;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUnpaidBtcValue() {
            return unpaidBtcValue;
        }

        public String getUnpaidUsdtValue() {
            return unpaidUsdtValue;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setInterestPaid(String interestPaid) {
            this.interestPaid = interestPaid;
        }

        public void setInterestUnpaid(String interestUnpaid) {
            this.interestUnpaid = interestUnpaid;
        }

        public void setLoanBtcValue(String loanBtcValue) {
            this.loanBtcValue = loanBtcValue;
        }

        public void setLoanTotal(String loanTotal) {
            this.loanTotal = loanTotal;
        }

        public void setLoanUsdtValue(String loanUsdtValue) {
            this.loanUsdtValue = loanUsdtValue;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUnpaidBtcValue(String unpaidBtcValue) {
            this.unpaidBtcValue = unpaidBtcValue;
        }

        public void setUnpaidUsdtValue(String unpaidUsdtValue) {
            this.unpaidUsdtValue = unpaidUsdtValue;
        }
    }
}
