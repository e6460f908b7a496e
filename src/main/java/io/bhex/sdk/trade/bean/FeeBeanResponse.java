package io.bhex.sdk.trade.bean;

import java.io.Serializable;
import java.util.List;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * A token's fee answer; riskBalance lists the user's balances held as risky.
 */
public class FeeBeanResponse extends BaseResponse implements Serializable {

    /**
     * Null unless the response holds the list; an empty list means no risky balances.
     */
    private List<RiskBalanceBean> riskBalance;

    public List<RiskBalanceBean> getRiskBalance() {
        return riskBalance;
    }

    public static class RiskBalanceBean implements Serializable {
        private String tokenName;
        private String amount;
        private String btcAmount;
        private String reason;
        /**
         * Milliseconds as text, not a long; parse it before making a date.
         */
        private String createdAt; // milliseconds

        public String getTokenName() {
            return tokenName;
        }

        public String getAmount() {
            return amount;
        }

        public String getBtcAmount() {
            return btcAmount;
        }

        public String getReason() {
            return reason;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
