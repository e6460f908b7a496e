/*
 * Reports, per tokenId, how much can be opened on the long and short sides, each as an available
 * and a total figure, plus a nested ProfitLossBean with margin and profit-and-loss figures. All
 * figures are Strings passed through unchanged; the class neither computes nor checks them.
 * profitLoss is null until setProfitLoss runs, so callers of getProfitLoss must test for null
 * before reading its fields.
 */
package io.bhex.sdk.trade.futures.bean;

import java.io.Serializable;

/**
 * @description: 可开数量信息
 */
public class TradableBean implements Serializable {

    /**
     * Paired with longTotal; no rule here keeps available at or below total.
     */
    private String longAvailable;
    private String longTotal;
    private ProfitLossBean profitLoss;
    /**
     * Short-side counterpart of longAvailable, equally unchecked against shortTotal.
     */
    private String shortAvailable;
    private String shortTotal;
    /**
     * The token these figures belong to; one instance covers one token.
     */
    private String tokenId;

    public String getLongAvailable() {
        return longAvailable;
    }

    public String getLongTotal() {
        return longTotal;
    }

    public ProfitLossBean getProfitLoss() {
        return profitLoss;
    }

    public String getShortAvailable() {
        return shortAvailable;
    }

    public String getShortTotal() {
        return shortTotal;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setLongAvailable(String longAvailable) {
        this.longAvailable = longAvailable;
    }

    public void setLongTotal(String longTotal) {
        this.longTotal = longTotal;
    }

    public void setProfitLoss(ProfitLossBean profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setShortAvailable(String shortAvailable) {
        this.shortAvailable = shortAvailable;
    }

    public void setShortTotal(String shortTotal) {
        this.shortTotal = shortTotal;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * A static nested class, so it can be built without an outer TradableBean. Like the outer
     * class it is Serializable, so a TradableBean with a non-null profitLoss can be serialized.
     */
    public static class ProfitLossBean implements Serializable {
        private String coinAvailable;
        private String margin;
        /**
         * Held separately from margin; neither is summed into the other by this class.
         */
        private String orderMargin;
        private String realisedPnl;
        /**
         * realisedPnl and unrealisedPnl are separate texts; no combined total is formed here.
         */
        private String unrealisedPnl;

        public String getCoinAvailable() {
            return coinAvailable;
        }

        public String getMargin() {
            return margin;
        }

        public String getOrderMargin() {
            return orderMargin;
        }

        public String getRealisedPnl() {
            return realisedPnl;
        }

        public String getUnrealisedPnl() {
            return unrealisedPnl;
        }

        public void setCoinAvailable(String coinAvailable) {
            this.coinAvailable = coinAvailable;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public void setOrderMargin(String orderMargin) {
            this.orderMargin = orderMargin;
        }

        public void setRealisedPnl(String realisedPnl) {
            this.realisedPnl = realisedPnl;
        }

        public void setUnrealisedPnl(String unrealisedPnl) {
            this.unrealisedPnl = unrealisedPnl;
        }
    }
}
