package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's spot balances, one row per token.
 */
public class AssetListResponse extends BaseResponse {

    /**
     * Null unless the response or setBalance fills it.
     */
    private List<BalanceBean> balance;

    public List<BalanceBean> getBalance() {
        return balance;
    }

    /**
     * Replaces the whole list; the list given is held, not copied.
     */
    public void setBalance(List<BalanceBean> balance) {
        this.balance = balance;
    }

    /**
     * One token's balance: free + locked = total, amounts as the server's text.
     */
    public static class BalanceBean implements Serializable {

        private String tokenId;
        private String tokenName;
        /**
         * free, locked and total are decimal text, e.g. "1.5", "0.5" and "2".
         */
        private String free;
        private String locked;
        /**
         * total is kept as sent; nothing here checks it against free plus locked.
         */
        private String total;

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

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getLocked() {
            return locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
