/*
 * Reply to getLeaderInviteInfo: it adds a leader count, a KPI unit label and a total leader income
 * string to the share and poster fields inherited from InviteBaseResponse. The income is unparsed
 * text, and the count reads 0 when never set.
 */
package io.bhex.sdk.invite.bean;

public class InviteLederInfoResponse extends InviteBaseResponse {

    private int inviteLeaderCount;
    private String kpiUnit;
    private String totalInviteLeaderIncome;

    public int getInviteLeaderCount() {
        return inviteLeaderCount;
    }

    public String getKpiUnit() {
        return kpiUnit;
    }

    public String getTotalInviteLeaderIncome() {
        return totalInviteLeaderIncome;
    }

    public void setInviteLeaderCount(int inviteLeaderCount) {
        this.inviteLeaderCount = inviteLeaderCount;
    }

    public void setKpiUnit(String kpiUnit) {
        this.kpiUnit = kpiUnit;
    }

    public void setTotalInviteLeaderIncome(String totalInviteLeaderIncome) {
        this.totalInviteLeaderIncome = totalInviteLeaderIncome;
    }
}
