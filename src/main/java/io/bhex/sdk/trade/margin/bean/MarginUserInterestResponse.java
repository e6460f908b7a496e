/*
 * Holds one token's interest settings for a user: the interest value and a showInterest
 * counterpart as Strings, three int periods named calculation, interest and settlement, a
 * levelConfigId, and creation and update stamps as Strings. It only stores and returns what is
 * set; no rate is derived from the periods here.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginUserInterestResponse extends BaseResponse {

    /**
     * The three int periods read 0 until set; their unit is not fixed by this class.
     */
    private int calculationPeriod;
    private String created;
    private String interest;
    private int interestPeriod;
    private String levelConfigId;
    private String orgId;
    private int settlementPeriod;
    /**
     * Separate from interest and not computed from it; both keep the text they were given, null
     * when unset.
     */
    private String showInterest;
    private String tokenId;
    private String updated;

    public int getCalculationPeriod() {
        return calculationPeriod;
    }

    public String getCreated() {
        return created;
    }

    public String getInterest() {
        return interest;
    }

    public int getInterestPeriod() {
        return interestPeriod;
    }

    public String getLevelConfigId() {
        return levelConfigId;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getSettlementPeriod() {
        return settlementPeriod;
    }

    public String getShowInterest() {
        return showInterest;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getUpdated() {
        return updated;
    }

    public void setCalculationPeriod(int calculationPeriod) {
        this.calculationPeriod = calculationPeriod;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInterestPeriod(int interestPeriod) {
        this.interestPeriod = interestPeriod;
    }

    public void setLevelConfigId(String levelConfigId) {
        this.levelConfigId = levelConfigId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSettlementPeriod(int settlementPeriod) {
        this.settlementPeriod = settlementPeriod;
    }

    public void setShowInterest(String showInterest) {
        this.showInterest = showInterest;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

}
