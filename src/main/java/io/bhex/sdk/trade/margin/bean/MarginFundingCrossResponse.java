/*
 * Lists, per token, how much a margin account has borrowed and how much it may still borrow, each
 * entry also carrying the account, org and token ids. Values are Strings kept exactly as set.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginFundingCrossResponse extends BaseResponse {

    private List<DataBean> array;

    public List<DataBean> getArray() {
        return array;
    }

    public void setArray(List<DataBean> array) {
        this.array = array;
    }

    /**
     * Plain holder with no Serializable marker; borrowed and loanable are independent fields, so
     * no remaining-limit figure is computed here.
     */
    public static class DataBean {
        private String accountId;
        private String borrowed;
        private String loanable;
        private String orgId;
        private String tokenId;

        public String getAccountId() {
            return accountId;
        }

        public String getBorrowed() {
            return borrowed;
        }

        public String getLoanable() {
            return loanable;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setBorrowed(String borrowed) {
            this.borrowed = borrowed;
        }

        public void setLoanable(String loanable) {
            this.loanable = loanable;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
