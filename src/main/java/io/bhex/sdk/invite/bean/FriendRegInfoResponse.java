/*
 * Reply to getInviteInfo: it inherits every share and poster field from InviteBaseResponse and
 * adds the direct and indirect valid-invite counts. Both counts are ints that read 0 when never
 * set.
 */
package io.bhex.sdk.invite.bean;

public class FriendRegInfoResponse extends InviteBaseResponse {

    private int inviteDirectVaildCount;
    private int inviteIndirectVaildCount;

    public int getInviteDirectVaildCount() {
        return inviteDirectVaildCount;
    }

    public int getInviteIndirectVaildCount() {
        return inviteIndirectVaildCount;
    }

    public void setInviteDirectVaildCount(int inviteDirectVaildCount) {
        this.inviteDirectVaildCount = inviteDirectVaildCount;
    }

    public void setInviteIndirectVaildCount(int inviteIndirectVaildCount) {
        this.inviteIndirectVaildCount = inviteIndirectVaildCount;
    }
}
