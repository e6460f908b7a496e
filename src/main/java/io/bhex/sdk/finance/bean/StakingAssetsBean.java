/*
 * Describes one staking holding as plain fields with getters and setters. It can also be filled
 * from a CoinplusAssetResponse.CoinplusItemBean through Copy, which gives those items the same
 * type tag as other staking entries. Copy writes only some fields and sets the type to
 * AppData.Config.STAKING_PRODUCE_CURRENT; all other fields keep whatever they held before.
 * Amounts, values, rates, dates and timeLimit are Strings, kept as given.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.constant.AppData;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;

public class StakingAssetsBean {

    private String accountId;
    /**
     * Both flags read false until set, so a bean that is never filled in allows neither purchase
     * nor redeem.
     */
    private boolean allowPurchase;
    private boolean allowRedeem;
    /**
     * apr, referenceApr and weeklyApr are three separate text rates, and Copy fills only
     * weeklyApr.
     */
    private String apr;
    private String btcValue;
    private String currentAmount;
    private String endDate;
    private String id;
    private String lastProfit;
    private String orgId;
    private String productId;
    private String productName;
    private String referenceApr;
    private int sort;
    private int status;
    /**
     * Kept as a String, whereas ProductsBean keeps timeLimit as an int.
     */
    private String timeLimit;
    private String tokenId;
    private String tokenName;
    private String totalAmount;
    private String totalProfit;
    private String usdtValue;
    private String userId;
    private String weeklyApr;

    /**
     * Copy sets this to AppData.Config.STAKING_PRODUCE_CURRENT; it reads 0 if nothing sets it.
     */
    private int type;


    /**
     * Copies fields across where the names match. apr, btcValue, currentAmount, endDate,
     * referenceApr, sort, status, timeLimit, tokenId and usdtValue are not touched, so a reused
     * bean keeps their old values. A null bean throws NullPointerException on the first field
     * read, after type has already been overwritten.
     */
    public void Copy(CoinplusAssetResponse.CoinplusItemBean bean) {
        setType(AppData.Config.STAKING_PRODUCE_CURRENT);
        setProductName(bean.productName);
        // The source's total feeds totalAmount, not currentAmount, which stays as it was.
        setTotalAmount(bean.total);
        setId(bean.id);
        setOrgId(bean.orgId);
        setUserId(bean.userId);
        setAccountId(bean.accountId);
        setProductId(bean.productId);
        // The source's token lands in tokenName, leaving tokenId as it was.
        setTokenName(bean.token);
        setLastProfit(bean.lastProfit);
        setTotalProfit(bean.totalProfit);
        // The source's sevenYearRate becomes weeklyApr here, as unchanged text.
        setWeeklyApr(bean.sevenYearRate);
        setAllowPurchase(bean.allowPurchase);
        setAllowRedeem(bean.allowRedeem);
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean getAllowPurchase() {
        return allowPurchase;
    }

    public boolean getAllowRedeem() {
        return allowRedeem;
    }

    public String getApr() {
        return apr;
    }

    public String getBtcValue() {
        return btcValue;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getLastProfit() {
        return lastProfit;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getReferenceApr() {
        return referenceApr;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public int getType() {
        return type;
    }

    public String getUsdtValue() {
        return usdtValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeeklyApr() {
        return weeklyApr;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAllowPurchase(boolean allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public void setAllowRedeem(boolean allowRedeem) {
        this.allowRedeem = allowRedeem;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastProfit(String lastProfit) {
        this.lastProfit = lastProfit;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsdtValue(String usdtValue) {
        this.usdtValue = usdtValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeeklyApr(String weeklyApr) {
        this.weeklyApr = weeklyApr;
    }


}
