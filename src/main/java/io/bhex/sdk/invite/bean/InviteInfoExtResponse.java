/*
 * Models an extended invite profile reply that gathers, in one object, what the other invite beans
 * split up: invitation counts, commission and leader income totals, KPI figures with their unit
 * and monthly status, leader type and icon, invite level, display background, and a nested
 * ToolUrlBean of tool page links. Money and KPI values are raw strings, and counts and codes are
 * ints, so the class does no arithmetic or validation. It extends BaseResponse directly rather
 * than InviteBaseResponse, so it carries the invite code but none of the share or poster fields.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class InviteInfoExtResponse extends BaseResponse {

    private String nickname;
    /**
     * The int counts and codes default to 0 when never set, so a missing count and a real zero
     * look the same to callers.
     */
    private int inviteCount;
    /**
     * This count sits beside the separate direct and indirect valid counts below. The class does
     * not check that those two add up to this one, so each value is shown exactly as received.
     */
    private int inviteVaildCount;
    private String totalCommissionUsdt;
    private String inviteCode;
    private int inviteLeaderCount;
    private String totalInviteLeaderIncome;
    /**
     * The KPI values below are plain strings with no number format enforced. kpiUnit is likewise
     * just a string, and nothing in this class combines it with them.
     */
    private String kpiUnit;
    /**
     * An int code whose values are not defined in this class. 0 is also what an unset field reads.
     */
    private int monthlyKpiStatus;
    private String monthlyKpi;
    private String todayKpi;
    private String totalKpi;
    private String totalRepurchase;
    private String leaderIcon;
    private int leaderType;
    private int inviteLevel;
    private int inviteDirectVaildCount;
    private int inviteIndirectVaildCount;
    private String background;
    /**
     * The accessors for this flag are named isIsHobbitLeader and setIsHobbitLeader. A mapper that
     * binds through fields uses the field name as the key, while one that binds through bean
     * accessors would derive a different property name from these, so rename the field or its
     * accessors only together.
     */
    private boolean isHobbitLeader;
    private String commissionUnit;
    /**
     * Null when the reply carries no tool links, so check it before calling any ToolUrlBean
     * getter.
     */
    private ToolUrlBean toolUrl;

    public String getBackground() {
        return background;
    }

    public String getCommissionUnit() {
        return commissionUnit;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public int getInviteDirectVaildCount() {
        return inviteDirectVaildCount;
    }

    public int getInviteIndirectVaildCount() {
        return inviteIndirectVaildCount;
    }

    public int getInviteLeaderCount() {
        return inviteLeaderCount;
    }

    public int getInviteLevel() {
        return inviteLevel;
    }

    public int getInviteVaildCount() {
        return inviteVaildCount;
    }

    public String getKpiUnit() {
        return kpiUnit;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public int getLeaderType() {
        return leaderType;
    }

    public String getMonthlyKpi() {
        return monthlyKpi;
    }

    public int getMonthlyKpiStatus() {
        return monthlyKpiStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTodayKpi() {
        return todayKpi;
    }

    public ToolUrlBean getToolUrl() {
        return toolUrl;
    }

    public String getTotalCommissionUsdt() {
        return totalCommissionUsdt;
    }

    public String getTotalInviteLeaderIncome() {
        return totalInviteLeaderIncome;
    }

    public String getTotalKpi() {
        return totalKpi;
    }

    public String getTotalRepurchase() {
        return totalRepurchase;
    }

    public boolean isIsHobbitLeader() {
        return isHobbitLeader;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCommissionUnit(String commissionUnit) {
        this.commissionUnit = commissionUnit;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setInviteDirectVaildCount(int inviteDirectVaildCount) {
        this.inviteDirectVaildCount = inviteDirectVaildCount;
    }

    public void setInviteIndirectVaildCount(int inviteIndirectVaildCount) {
        this.inviteIndirectVaildCount = inviteIndirectVaildCount;
    }

    public void setInviteLeaderCount(int inviteLeaderCount) {
        this.inviteLeaderCount = inviteLeaderCount;
    }

    public void setInviteLevel(int inviteLevel) {
        this.inviteLevel = inviteLevel;
    }

    public void setInviteVaildCount(int inviteVaildCount) {
        this.inviteVaildCount = inviteVaildCount;
    }

    public void setIsHobbitLeader(boolean isHobbitLeader) {
        this.isHobbitLeader = isHobbitLeader;
    }

    public void setKpiUnit(String kpiUnit) {
        this.kpiUnit = kpiUnit;
    }

    public void setLeaderIcon(String leaderIcon) {
        this.leaderIcon = leaderIcon;
    }

    public void setLeaderType(int leaderType) {
        this.leaderType = leaderType;
    }

    public void setMonthlyKpi(String monthlyKpi) {
        this.monthlyKpi = monthlyKpi;
    }

    public void setMonthlyKpiStatus(int monthlyKpiStatus) {
        this.monthlyKpiStatus = monthlyKpiStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTodayKpi(String todayKpi) {
        this.todayKpi = todayKpi;
    }

    public void setToolUrl(ToolUrlBean toolUrl) {
        this.toolUrl = toolUrl;
    }

    public void setTotalCommissionUsdt(String totalCommissionUsdt) {
        this.totalCommissionUsdt = totalCommissionUsdt;
    }

    public void setTotalInviteLeaderIncome(String totalInviteLeaderIncome) {
        this.totalInviteLeaderIncome = totalInviteLeaderIncome;
    }

    public void setTotalKpi(String totalKpi) {
        this.totalKpi = totalKpi;
    }

    public void setTotalRepurchase(String totalRepurchase) {
        this.totalRepurchase = totalRepurchase;
    }

    /**
     * Groups six tool link strings, each held as received, possibly null, and with no URL check.
     * Unlike InviteBaseResponse, it does not implement Serializable.
     */
    public static class ToolUrlBean {

        private String dailyRepurchase;
        private String community;
        private String rule;
        private String lucky;
        private String contract;
        private String hbcIntroduce;

        public String getCommunity() {
            return community;
        }

        public String getContract() {
            return contract;
        }

        public String getDailyRepurchase() {
            return dailyRepurchase;
        }

        public String getHbcIntroduce() {
            return hbcIntroduce;
        }

        public String getLucky() {
            return lucky;
        }

        public String getRule() {
            return rule;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public void setDailyRepurchase(String dailyRepurchase) {
            this.dailyRepurchase = dailyRepurchase;
        }

        public void setHbcIntroduce(String hbcIntroduce) {
            this.hbcIntroduce = hbcIntroduce;
        }

        public void setLucky(String lucky) {
            this.lucky = lucky;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
