package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The OTC market's ads, as other traders see them.
 */
public class OtcListResponse extends BaseResponse {

    /**
     * An ad of a trader (accountId, nickName): side 0 buys, 1 sells; payments are the channel
     * types it takes (0 bank, 1 Alipay, 2 WeChat).
     */
    public static class OtcItemBean implements Serializable {
        private String id;
        private String accountId;
        private String nickName;
        private int side;
        private String tokenId;
        private String tokenName;
        private String currencyId;
        private String price;
        private String lastQuantity;
        /**
         * A bound on the amount in the currency, not the quantity; compare as decimals.
         */
        private String minAmount;
        private String maxAmount;
        /**
         * Plain integers: match them against OtcPaymentChannelBean.getPaymentType(), where 0 is
         * bank, 1 Alipay and 2 WeChat. May be null.
         */
        private List<Integer> payments;
        private String remark;
        private int recentOrderNum;
        /**
         * Kept as the server's string; parse it before comparing or sorting.
         */
        private String recentExecuteRate;
        private TokenConfigBean tokenConfig;
        /**
         * tokenConfig and currencyConfig may be null, so check them before reading scales.
         */
        private CurrencyConfigBean currencyConfig;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSide() {
            return side;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Only price and lastQuantity have setters, the two values OtcItemSimpleResponse returns,
         * so a shown ad can be refreshed in place without reloading the list.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getLastQuantity() {
            return lastQuantity;
        }

        public void setLastQuantity(String lastQuantity) {
            this.lastQuantity = lastQuantity;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public List<Integer> getPayments() {
            return payments;
        }

        public String getRemark() {
            return remark;
        }

        public int getRecentOrderNum() {
            return recentOrderNum;
        }

        public String getRecentExecuteRate() {
            return recentExecuteRate;
        }

        public TokenConfigBean getTokenConfig() {
            return tokenConfig;
        }

        public CurrencyConfigBean getCurrencyConfig() {
            return currencyConfig;
        }

        /** The token's quantity scale and the quantity one order may take (minQuote-maxQuote). */
        public static class TokenConfigBean implements Serializable {
            /**
             * Decimals allowed in a quantity; scale 4 makes 0.0001 the smallest step.
             */
            private int scale;
            /**
             * Decimal strings; a quantity outside minQuote to maxQuote is beyond what one order
             * may take.
             */
            private String minQuote;
            private String maxQuote;

            public int getScale() {
                return scale;
            }

            public String getMinQuote() {
                return minQuote;
            }

            public String getMaxQuote() {
                return maxQuote;
            }
        }

        /** The decimals of the currency's amounts. */
        public static class CurrencyConfigBean implements Serializable {
            /**
             * Decimals shown in an amount; amountScale 2 gives amounts like 123.45.
             */
            private int amountScale;

            public int getAmountScale() {
                return amountScale;
            }
        }
    }
}
