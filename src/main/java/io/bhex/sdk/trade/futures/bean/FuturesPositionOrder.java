/*
 * Models one futures position as a flat record of text values: identifiers for account, exchange,
 * position and symbol, plus direction, leverage, prices, margin figures, quantities and profit and
 * loss. Every field is a String, so numbers arrive and leave unparsed and callers must convert
 * them; the class computes nothing and keeps no field consistent with another. Because every field
 * is a String, default Java serialization works without extra code, so an instance can be passed
 * wherever a Serializable is expected.
 */
package io.bhex.sdk.trade.futures.bean;

import java.io.Serializable;

/**
 * @description: 合约订单持仓bean
 */
public class FuturesPositionOrder implements Serializable {


    private String accountId;
    /**
     * Not checked against total; the bean keeps no rule such as available not exceeding total.
     */
    private String available;
    private String avgPrice;
    /**
     * Separate from available; neither value feeds the other in this class.
     */
    private String coinAvailable;
    private String exchangeId;
    private String indices;
    /**
     * Direction held as text rather than a boolean; which strings mean long or short is not
     * decided here.
     */
    private String isLong;
    private String leverage;
    /**
     * Kept as text, so comparing it with avgPrice needs parsing first, for example new
     * BigDecimal("98.5") before calling compareTo.
     */
    private String liquidationPrice;
    /**
     * margin, marginRate and minMargin are stored independently; marginRate is not computed from
     * margin here.
     */
    private String margin;
    private String marginRate;
    private String minMargin;
    private String positionId;
    private String positionValues;
    /**
     * Taken as given, not derived from realisedPnl, unrealisedPnl or margin.
     */
    private String profitRate;

    private String realisedPnl;
    private String symbolId;
    private String symbolName;
    private String total;
    /**
     * Stored as free text next to total; the class does not apply it to any figure.
     */
    private String unit;
    private String unrealisedPnl;

    public String getAccountId() {
        return accountId;
    }

    public String getAvailable() {
        return available;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getCoinAvailable() {
        return coinAvailable;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getIndices() {
        return indices;
    }

    public String getIsLong() {
        return isLong;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginRate() {
        return marginRate;
    }

    public String getMinMargin() {
        return minMargin;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionValues() {
        return positionValues;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public String getRealisedPnl() {
        return realisedPnl;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnrealisedPnl() {
        return unrealisedPnl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setCoinAvailable(String coinAvailable) {
        this.coinAvailable = coinAvailable;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setIsLong(String isLong) {
        this.isLong = isLong;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMarginRate(String marginRate) {
        this.marginRate = marginRate;
    }

    public void setMinMargin(String minMargin) {
        this.minMargin = minMargin;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionValues(String positionValues) {
        this.positionValues = positionValues;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setRealisedPnl(String realisedPnl) {
        this.realisedPnl = realisedPnl;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnrealisedPnl(String unrealisedPnl) {
        this.unrealisedPnl = unrealisedPnl;
    }
}
