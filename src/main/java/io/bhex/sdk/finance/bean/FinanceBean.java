/*
 * Holds the settings of one finance product as flat fields with getters and setters, and no logic
 * of its own. Amounts, rates, scales, limits and the start time are all Strings, so nothing is
 * rounded or parsed here and callers must parse them; type, sort and status are ints, and
 * showInHomePage is a boolean. Because it extends BaseResponse, one instance can stand as a
 * response by itself. It also implements Serializable for Java serialization, and every field it
 * declares is a String, int or boolean.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;

public class FinanceBean extends BaseResponse implements Serializable {

    private String id;
    private String orgId;
    /**
     * Unset ints read 0, so a type, sort or status of 0 can't be told apart from one that was
     * never set.
     */
    private int type;
    private String productName;
    private String token;
    /**
     * Kept as text exactly as set. No field here is parsed, so a malformed value fails only where
     * a caller converts it.
     */
    private String sevenYearRate;
    private String tradeMinAmount;
    /**
     * The scale fields sit beside their min-amount fields (tradeMinAmount with tradeScale,
     * interestMinAmount with interestScale), but nothing here ties them together or checks one
     * against the other.
     */
    private String tradeScale;
    private String interestMinAmount;
    private String interestScale;
    private String purchaseMinAmount;
    private String redeemMinAmount;
    private int sort;
    private String startTime;
    /**
     * Limits come in pairs of a plain value and a Last value (totalLimit with totalLastLimit,
     * dailyLimit with dailyLastLimit). Nothing here keeps a pair consistent, so any comparison
     * between them is up to the caller after parsing.
     */
    private String totalLimit;
    private String totalLastLimit;
    private String dailyLimit;
    private String dailyLastLimit;
    private String userLimit;
    private int status;
    /**
     * False until set, so a product whose value is never filled in reads as not shown.
     */
    private boolean showInHomePage;

    public String getDailyLastLimit() {
        return dailyLastLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getId() {
        return id;
    }

    public String getInterestMinAmount() {
        return interestMinAmount;
    }

    public String getInterestScale() {
        return interestScale;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseMinAmount() {
        return purchaseMinAmount;
    }

    public String getRedeemMinAmount() {
        return redeemMinAmount;
    }

    public String getSevenYearRate() {
        return sevenYearRate;
    }

    public int getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getTotalLastLimit() {
        return totalLastLimit;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public String getTradeMinAmount() {
        return tradeMinAmount;
    }

    public String getTradeScale() {
        return tradeScale;
    }

    public int getType() {
        return type;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public boolean isShowInHomePage() {
        return showInHomePage;
    }

    public void setDailyLastLimit(String dailyLastLimit) {
        this.dailyLastLimit = dailyLastLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterestMinAmount(String interestMinAmount) {
        this.interestMinAmount = interestMinAmount;
    }

    public void setInterestScale(String interestScale) {
        this.interestScale = interestScale;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseMinAmount(String purchaseMinAmount) {
        this.purchaseMinAmount = purchaseMinAmount;
    }

    public void setRedeemMinAmount(String redeemMinAmount) {
        this.redeemMinAmount = redeemMinAmount;
    }

    public void setSevenYearRate(String sevenYearRate) {
        this.sevenYearRate = sevenYearRate;
    }

    public void setShowInHomePage(boolean showInHomePage) {
        this.showInHomePage = showInHomePage;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalLastLimit(String totalLastLimit) {
        this.totalLastLimit = totalLastLimit;
    }

    public void setTotalLimit(String totalLimit) {
        this.totalLimit = totalLimit;
    }

    public void setTradeMinAmount(String tradeMinAmount) {
        this.tradeMinAmount = tradeMinAmount;
    }

    public void setTradeScale(String tradeScale) {
        this.tradeScale = tradeScale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }
}
