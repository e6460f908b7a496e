package io.bhex.sdk.invite.bean;

/**
 * One invited user (a friend, or a captain of the leader's team). Its inviteId is the cursor of
 * the next page.
 */
public class InvitationRelationBean {

    /**
     * Pass the last row's inviteId to fetch the page that follows it.
     */
    private String inviteId;
    /**
     * The invited account as the server shows it (masked email or mobile).
     */
    private String userName;
    /**
     * Registration time, epoch milliseconds as text.
     */
    private String registerDate;

    public String getInviteId() {
        return inviteId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRegisterDate() {
        return registerDate;
    }
}
