/*
 * Models the reply to both invite and inviteShareInfo: broker branding, invite code, share link
 * and text, and poster images. It repeats most fields of InviteBaseResponse without extending it
 * and adds a single posterUrl next to the posterUrls list. As a result, code that handles both
 * types cannot share a supertype beyond BaseResponse.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class InviteResponse extends BaseResponse implements Serializable {

    private String brokerName;
    private String brokerLogoUrl;
    private String inviteCode;
    /**
     * posterUrl and posterUrls are separate fields set independently. Nothing here keeps the
     * single value in step with the list, so a caller should pick one and handle the other being
     * null.
     */
    private String posterUrl;
    private List<String> posterUrls;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getBrokerLogoUrl() {
        return brokerLogoUrl;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public List<String> getPosterUrls() {
        return posterUrls;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setBrokerLogoUrl(String brokerLogoUrl) {
        this.brokerLogoUrl = brokerLogoUrl;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setPosterUrls(List<String> posterUrls) {
        this.posterUrls = posterUrls;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
