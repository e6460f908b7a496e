/*
 * Parsed reply of ConfigApi.getTokenInfo describing one token. It holds the token's id and name, a
 * description, supply and turnover figures, a publish time, and links to a website, an explorer
 * and a white paper. Every field is stored as a String, numbers and time included, so this class
 * does no parsing or validation.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class TokenBriefIntroductionBean extends BaseResponse {

    /**
     * currentTurnover and maxQuantitySupplied are Strings, so callers must convert them before any
     * arithmetic and cope with null or non-numeric text.
     */
    private String currentTurnover;
    private String description;
    private String exploreUrl;
    private String maxQuantitySupplied;
    private String officialWebsiteUrl;
    /**
     * publishTime is kept exactly as received, and no date format is applied here.
     */
    private String publishTime;
    /**
     * tokenId comes back in the reply, so callers can compare it with the token_id they requested.
     */
    private String tokenId;
    private String tokenName;
    private String whitePaperUrl;

    public String getCurrentTurnover() {
        return currentTurnover;
    }

    public String getDescription() {
        return description;
    }

    public String getExploreUrl() {
        return exploreUrl;
    }

    public String getMaxQuantitySupplied() {
        return maxQuantitySupplied;
    }

    public String getOfficialWebsiteUrl() {
        return officialWebsiteUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getWhitePaperUrl() {
        return whitePaperUrl;
    }


    public void setCurrentTurnover(String currentTurnover) {
        this.currentTurnover = currentTurnover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExploreUrl(String exploreUrl) {
        this.exploreUrl = exploreUrl;
    }

    public void setMaxQuantitySupplied(String maxQuantitySupplied) {
        this.maxQuantitySupplied = maxQuantitySupplied;
    }

    public void setOfficialWebsiteUrl(String officialWebsiteUrl) {
        this.officialWebsiteUrl = officialWebsiteUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setWhitePaperUrl(String whitePaperUrl) {
        this.whitePaperUrl = whitePaperUrl;
    }
}
