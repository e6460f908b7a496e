package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * A trading pair (symbol) as the server lists it, e.g. BTCUSDT on exchange 301 with base token
 * BTC and quote token USDT. Precisions are steps like "0.01". coinType tells a coin pair from an
 * option (see KlineUtils); an option also has baseTokenOption. ticker, buyMode and
 * needSwitchTradeTab are set on the client.
 */
public class CoinPairBean implements Serializable {

    private String exchangeId;
    private String symbolId;
    private String symbolName;
    private String baseTokenId;
    private String baseTokenName;
    private String quoteTokenId;
    private String quoteTokenName;
    private String basePrecision;
    private String quotePrecision;
    private String minPricePrecision;
    private String minTradeQuantity;
    private String minTradeAmount;
    private String digitMerge;
    private int coinType;

    public BaseTokenOption baseTokenOption;
    /** What a futures contract adds (null for other pairs). */
    public FuturensBaseToken baseTokenFutures;

    private TickerBean ticker;
    private boolean buyMode;
    private boolean needSwitchTradeTab;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getBaseTokenId() {
        return baseTokenId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getQuoteTokenId() {
        return quoteTokenId;
    }

    public String getQuoteTokenName() {
        return quoteTokenName;
    }

    public String getBasePrecision() {
        return basePrecision;
    }

    public String getQuotePrecision() {
        return quotePrecision;
    }

    public String getMinPricePrecision() {
        return minPricePrecision;
    }

    public String getMinTradeQuantity() {
        return minTradeQuantity;
    }

    public String getMinTradeAmount() {
        return minTradeAmount;
    }

    public String getDigitMerge() {
        return digitMerge;
    }

    public int getCoinType() {
        return coinType;
    }

    public TickerBean getTicker() {
        return ticker;
    }

    public void setTicker(TickerBean ticker) {
        this.ticker = ticker;
    }

    public boolean isBuyMode() {
        return buyMode;
    }

    public void setBuyMode(boolean buyMode) {
        this.buyMode = buyMode;
    }

    public boolean isNeedSwitchTradeTab() {
        return needSwitchTradeTab;
    }

    public void setNeedSwitchTradeTab(boolean needSwitchTradeTab) {
        this.needSwitchTradeTab = needSwitchTradeTab;
    }

    /**
     * What an option pair adds: the strike price, the settlement time (ms) and whether it is a
     * call (else a put).
     */
    public static class BaseTokenOption implements Serializable {

        private String strikePrice;
        private long settlementDate;
        private boolean isCall;

        public String getStrikePrice() {
            return strikePrice;
        }

        public long getSettlementDate() {
            return settlementDate;
        }

        public boolean isCall() {
            return isCall;
        }
    }
}
