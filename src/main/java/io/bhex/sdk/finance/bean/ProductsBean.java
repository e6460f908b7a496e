/*
 * Describes one subscription product as plain fields with getters and setters and no logic. Dates,
 * lot counts, amounts and rates are Strings kept as set, while arrposid, dividendTimes,
 * dividendType, sort, status, timeLimit and type are ints. Subscription conditions sit in a nested
 * SubscribeLimitBean, which holds a JSON text field, levelLimit and four int verify fields.
 * Extending BaseResponse lets one product serve as a whole response. Nothing checks ranges or
 * consistency between fields, so callers parse and validate every value themselves.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;

public class ProductsBean extends BaseResponse {

    /**
     * Used as it stands; an int like the others here, and 0 until set.
     */
    private int arrposid;
    /**
     * dividendTimes and dividendType read 0 when never set, so 0 also covers the case where no
     * value was set.
     */
    private int dividendTimes;
    private int dividendType;
    /**
     * All the date fields (interestStartDate, productEndDate, subscribeStartDate,
     * subscribeEndDate) are Strings, so their format is whatever was stored and nothing checks
     * their order.
     */
    private String interestStartDate;
    /**
     * Lot-based values are Strings, so any arithmetic on them needs parsing first, and a null or
     * non-numeric value fails there rather than here.
     */
    private String perLotAmount;
    /**
     * perUsrLowLots and perUsrUpLots form a lower and upper pair, and nothing here keeps them in
     * order.
     */
    private String perUsrLowLots;
    private String perUsrUpLots;
    private String productDetails;
    private String productEndDate;
    private String productId;
    private String productName;
    private String referenceApr;
    private String remainTimeContent;
    /**
     * soldLots, upLimitLots and usrSubscribeLots are Strings as well, so comparing sold lots with
     * the upper limit means parsing both first.
     */
    private String soldLots;
    private int sort;
    private int status;
    private String subscribeEndDate;
    /**
     * Null until set. getSubscribeLimit returns this same object, so changes made through it show
     * in this product.
     */
    private SubscribeLimitBean subscribeLimit;
    private String subscribeStartDate;
    /**
     * An int here, while StakingAssetsBean keeps its timeLimit as a String, so moving the value
     * between the two needs a conversion.
     */
    private int timeLimit;
    private String timeToSubscribe;
    private String tokenId;
    private String tokenName;
    private int type;
    private String upLimitLots;
    private String usrSubscribeLots;
    private String weeklyApr;

    /**
     * Kept apart from the other fields, but like them it is stored as given with no format check.
     */
    private String protocolUrl;

    public int getArrposid() {
        return arrposid;
    }

    public int getDividendTimes() {
        return dividendTimes;
    }

    public int getDividendType() {
        return dividendType;
    }

    public String getInterestStartDate() {
        return interestStartDate;
    }

    public String getPerLotAmount() {
        return perLotAmount;
    }

    public String getPerUsrLowLots() {
        return perUsrLowLots;
    }

    public String getPerUsrUpLots() {
        return perUsrUpLots;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getProductEndDate() {
        return productEndDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getReferenceApr() {
        return referenceApr;
    }

    public String getRemainTimeContent() {
        return remainTimeContent;
    }

    public String getSoldLots() {
        return soldLots;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getSubscribeEndDate() {
        return subscribeEndDate;
    }

    public SubscribeLimitBean getSubscribeLimit() {
        return subscribeLimit;
    }

    public String getSubscribeStartDate() {
        return subscribeStartDate;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getTimeToSubscribe() {
        return timeToSubscribe;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenName() {
        return tokenName;
    }

    public int getType() {
        return type;
    }

    public String getUpLimitLots() {
        return upLimitLots;
    }

    public String getUsrSubscribeLots() {
        return usrSubscribeLots;
    }

    public String getWeeklyApr() {
        return weeklyApr;
    }

    public void setArrposid(int arrposid) {
        this.arrposid = arrposid;
    }

    public void setDividendTimes(int dividendTimes) {
        this.dividendTimes = dividendTimes;
    }

    public void setDividendType(int dividendType) {
        this.dividendType = dividendType;
    }

    public void setInterestStartDate(String interestStartDate) {
        this.interestStartDate = interestStartDate;
    }

    public void setPerLotAmount(String perLotAmount) {
        this.perLotAmount = perLotAmount;
    }

    public void setPerUsrLowLots(String perUsrLowLots) {
        this.perUsrLowLots = perUsrLowLots;
    }

    public void setPerUsrUpLots(String perUsrUpLots) {
        this.perUsrUpLots = perUsrUpLots;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductEndDate(String productEndDate) {
        this.productEndDate = productEndDate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public void setRemainTimeContent(String remainTimeContent) {
        this.remainTimeContent = remainTimeContent;
    }

    public void setSoldLots(String soldLots) {
        this.soldLots = soldLots;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribeEndDate(String subscribeEndDate) {
        this.subscribeEndDate = subscribeEndDate;
    }

    public void setSubscribeLimit(SubscribeLimitBean subscribeLimit) {
        this.subscribeLimit = subscribeLimit;
    }

    public void setSubscribeStartDate(String subscribeStartDate) {
        this.subscribeStartDate = subscribeStartDate;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTimeToSubscribe(String timeToSubscribe) {
        this.timeToSubscribe = timeToSubscribe;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpLimitLots(String upLimitLots) {
        this.upLimitLots = upLimitLots;
    }

    public void setUsrSubscribeLots(String usrSubscribeLots) {
        this.usrSubscribeLots = usrSubscribeLots;
    }

    public void setWeeklyApr(String weeklyApr) {
        this.weeklyApr = weeklyApr;
    }

    /**
     * Implements Serializable for Java serialization, and its fields are Strings and ints only.
     */
    public static class SubscribeLimitBean implements Serializable {

        /**
         * Holds JSON as raw text that is never parsed here, so a malformed value surfaces only
         * where a caller reads it.
         */
        private String balanceRuleJson;
        private String levelLimit;
        /**
         * The verify fields are ints, not booleans. Each reads 0 when never set, and no allowed
         * values are enforced here.
         */
        private int verifyAvgBalance;
        private int verifyBalance;
        private int verifyBindPhone;
        private int verifyKyc;

        public String getBalanceRuleJson() {
            return balanceRuleJson;
        }

        public String getLevelLimit() {
            return levelLimit;
        }

        public int getVerifyAvgBalance() {
            return verifyAvgBalance;
        }

        public int getVerifyBalance() {
            return verifyBalance;
        }

        public int getVerifyBindPhone() {
            return verifyBindPhone;
        }

        public int getVerifyKyc() {
            return verifyKyc;
        }

        public void setBalanceRuleJson(String balanceRuleJson) {
            this.balanceRuleJson = balanceRuleJson;
        }

        public void setLevelLimit(String levelLimit) {
            this.levelLimit = levelLimit;
        }

        public void setVerifyAvgBalance(int verifyAvgBalance) {
            this.verifyAvgBalance = verifyAvgBalance;
        }

        public void setVerifyBalance(int verifyBalance) {
            this.verifyBalance = verifyBalance;
        }

        public void setVerifyBindPhone(int verifyBindPhone) {
            this.verifyBindPhone = verifyBindPhone;
        }

        public void setVerifyKyc(int verifyKyc) {
            this.verifyKyc = verifyKyc;
        }
    }
}
