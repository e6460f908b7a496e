/*
 * Shared base for invitation replies, holding the broker branding, share link and text, invite
 * code, poster images and rule link that several invite endpoints return together.
 * FriendRegInfoResponse and InviteLederInfoResponse extend it and add their own counts, so a field
 * added here appears in both replies.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so its subclasses inherit that. Every field must therefore stay
 * serializable; the Strings here are, and the List of Strings is as long as its list
 * implementation is.
 */
public class InviteBaseResponse extends BaseResponse implements Serializable {

    private String brokerName;
    private String brokerLogoUrl;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private String inviteCode;
    private String inviteTitlePic;
    /**
     * May be null or empty when no posters are sent. Unlike InviteResponse, this class has no
     * single posterUrl field, only this list.
     */
    private List<String> posterUrls;
    private String inviteActivityRuleUrl;

    public String getBrokerLogoUrl() {
        return brokerLogoUrl;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getInviteActivityRuleUrl() {
        return inviteActivityRuleUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteTitlePic() {
        return inviteTitlePic;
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

    public void setInviteActivityRuleUrl(String inviteActivityRuleUrl) {
        this.inviteActivityRuleUrl = inviteActivityRuleUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteTitlePic(String inviteTitlePic) {
        this.inviteTitlePic = inviteTitlePic;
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
