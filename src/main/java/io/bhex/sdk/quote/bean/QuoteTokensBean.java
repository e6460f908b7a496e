package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Quote tokens: the tokens pairs are quoted in, each shown as one market tab.
 */
public class QuoteTokensBean {

    /**
     * One quote token (e.g. USDT). coinPairMap holds the pairs quoted in it, keyed by symbol id,
     * in the order they were put; tabName is the title its tab shows.
     */
    public static class TokenItem implements Serializable {

        private String tokenId;
        private String tokenName;
        private String tokenFullName;
        /**
         * Has no setter, unlike the other names.
         */
        private String firstLetter;
        private String tabName;
        /**
         * LinkedHashMap keeps insertion order. Putting an existing symbol id again replaces the
         * pair but keeps its first place.
         */
        private LinkedHashMap<String, CoinPairBean> coinPairMap = new LinkedHashMap<>();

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

        public String getTokenFullName() {
            return tokenFullName;
        }

        public void setTokenFullName(String tokenFullName) {
            this.tokenFullName = tokenFullName;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        /**
         * Never returns null: a field set to null after construction is replaced by an empty map.
         * It returns the item's own map, not a copy, so puts through it change this item.
         */
        public LinkedHashMap<String, CoinPairBean> getCoinPairMap() {
            if (coinPairMap == null) {
                coinPairMap = new LinkedHashMap<>();
            }
            return coinPairMap;
        }
    }
}
