/*
 * Collects the profile, invite counts, KPI figures, earnings totals and tool links shown for one
 * captain account in a single response. Counts and status codes are ints, while amounts, KPI
 * values and units are Strings that callers must parse. Link strings sit in the nested ToolUrlBean
 * and quit-application details in the nested QuitApplyStatus, and both are reached through the
 * outer object. Every private field has a getter and setter pair; quitApplyStatus is the one
 * public field and is read directly.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

//集市信息
public class CaptainInfoResponse extends BaseResponse {


    /**
     * nickname : baa
     * applyStatus : 1
     * inviteCount : 100
     * inviteLevel : 1
     * inviteCode : bh123465
     * inviteVaildCount : 100
     */

    private String nickname;
    /**
     * Being a primitive, an absent value reads as 0, the same as the not-applied code, so callers
     * cannot tell a missing field from that state.
     */
    private int applyStatus;//申请状态：0-未申请，1-审核中，2-已拒绝，3-已失效，4-已通过
    private int inviteCount;
    private int inviteLevel;//等级
    private String inviteCode; //邀请码
    private int inviteVaildCount;
    /**
     * Its accessor is named isIsHobbitLeader, which keeps the field's own is prefix in the getter
     * name.
     */
    private boolean isHobbitLeader; //是hobbit队长
    //合伙人身份	类型：Integer
    //备注：1为LP，2为GP
    private int leaderType;
    private String tokenId;


    /**
     * The accessors for inviteLeaderCount appear before its declaration below; field order has no
     * effect in Java.
     */
    public int getInviteLeaderCount() {
        return inviteLeaderCount;
    }

    public void setInviteLeaderCount(int inviteLeaderCount) {
        this.inviteLeaderCount = inviteLeaderCount;
    }

    private int inviteLeaderCount;//团队总数量


    private String totalRepurchase;//累计加仓次数
    private int inviteIndirectVaildCount;//间推有效数量
    private int inviteDirectVaildCount;//  直推有效人数
    private String kpiUnit;//realNumber  ,kpi单位   数量、usdt
    private String todayKpi;//今日KPI
    /**
     * A String like todayKpi and monthlyKpi, so no number format is enforced here; a caller gets
     * back exactly the text that was set.
     */
    private String currentKpi;
    private String monthlyKpi;//月KPI
    /**
     * Defaults to 0 when unset, which is the not-reached code, so a missing value reads the same
     * as a KPI not met.
     */
    private int monthlyKpiStatus;//KPI状态：0-未达成，1-已达成,2-待展示
    private String total;  //集市资产（已释放、未释放）
    private String releaseTotal;//累计释放数量
    private String totalInviteLeaderIncome;//团队领导人奖励
    private String totalKpi;//总KPI
    private String commissionUnit;//佣金单位 BHKE
    private String totalCommissionUsdt;//累计获得佣金折算usdt
    /**
     * Null when the payload has no link object, so callers should check it before reading any of
     * its URLs.
     */
    private ToolUrlBean toolUrl;
    private String leaderIcon;
    private String background;

    /**
     * Public and without accessors, unlike the other fields, so code reads and writes it directly
     * and must handle null when it is absent.
     */
    public QuitApplyStatus quitApplyStatus;

    /**
     * A static nested type with public fields only and no methods; its int field shares its name
     * with the outer field that holds this object.
     */
    public static class QuitApplyStatus {
        /**
         * Primitive, so an absent value reads as 0.
         */
        public int quitApplyStatus;
        /**
         * Both time values are Strings, so any duration or timestamp conversion is left to the
         * reader.
         */
        public String leftTime;
        public String quitPassedTime;
    }

    public int getInviteDirectVaildCount() {
        return inviteDirectVaildCount;
    }

    public void setInviteDirectVaildCount(int inviteDirectVaildCount) {
        this.inviteDirectVaildCount = inviteDirectVaildCount;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public void setLeaderIcon(String leaderIcon) {
        this.leaderIcon = leaderIcon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getMonthlyKpiStatus() {
        return monthlyKpiStatus;
    }

    public void setMonthlyKpiStatus(int monthlyKpiStatus) {
        this.monthlyKpiStatus = monthlyKpiStatus;
    }

    public int getLeaderType() {
        return leaderType;
    }

    public void setLeaderType(int leaderType) {
        this.leaderType = leaderType;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public boolean isIsHobbitLeader() {
        return isHobbitLeader;
    }

    public void setIsHobbitLeader(boolean isHobbitLeader) {
        this.isHobbitLeader = isHobbitLeader;
    }

    /**
     * A static nested holder for seven link strings; any link the payload omits stays null, so
     * callers check each one before use.
     */
    public static class ToolUrlBean {

        private String apply;
        private String lucky;
        private String dailyRepurchase;
        private String contract;
        private String community;
        private String rule;
        private String hbcIntroduce;


        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public String getLucky() {
            return lucky;
        }

        public void setLucky(String lucky) {
            this.lucky = lucky;
        }

        public String getDailyRepurchase() {
            return dailyRepurchase;
        }

        public void setDailyRepurchase(String dailyRepurchase) {
            this.dailyRepurchase = dailyRepurchase;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getHbcIntroduce() {
            return hbcIntroduce;
        }

        public void setHbcIntroduce(String hbcIntroduce) {
            this.hbcIntroduce = hbcIntroduce;
        }
    }

    /**
     * Returns the stored ToolUrlBean itself, so changes to its links are seen through this
     * response.
     */
    public ToolUrlBean getToolUrl() {
        return toolUrl;
    }

    public void setToolUrl(ToolUrlBean toolUrl) {
        this.toolUrl = toolUrl;
    }

    public String getTotalInviteLeaderIncome() {
        return totalInviteLeaderIncome;
    }

    public void setTotalInviteLeaderIncome(String totalInviteLeaderIncome) {
        this.totalInviteLeaderIncome = totalInviteLeaderIncome;
    }

    public String getTotalKpi() {
        return totalKpi;
    }

    public void setTotalKpi(String totalKpi) {
        this.totalKpi = totalKpi;
    }

    public String getCommissionUnit() {
        return commissionUnit;
    }

    public void setCommissionUnit(String commissionUnit) {
        this.commissionUnit = commissionUnit;
    }

    public String getTotalCommissionUsdt() {
        return totalCommissionUsdt;
    }

    public void setTotalCommissionUsdt(String totalCommissionUsdt) {
        this.totalCommissionUsdt = totalCommissionUsdt;
    }

    public String getTotalRepurchase() {
        return totalRepurchase;
    }

    public void setTotalRepurchase(String totalRepurchase) {
        this.totalRepurchase = totalRepurchase;
    }


    /**
     * Kept as a String with no check that it is at least releaseTotal; this class checks no
     * relation between the two totals.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getReleaseTotal() {
        return releaseTotal;
    }

    public void setReleaseTotal(String releaseTotal) {
        this.releaseTotal = releaseTotal;
    }

    public String getCurrentKpi() {
        return currentKpi;
    }

    public void setCurrentKpi(String currentKpi) {
        this.currentKpi = currentKpi;
    }

    public String getMonthlyKpi() {
        return monthlyKpi;
    }

    public void setMonthlyKpi(String monthlyKpi) {
        this.monthlyKpi = monthlyKpi;
    }

    public String getKpiUnit() {
        return kpiUnit;
    }

    public void setKpiUnit(String kpiUnit) {
        this.kpiUnit = kpiUnit;
    }

    public String getTodayKpi() {
        return todayKpi;
    }

    public void setTodayKpi(String todayKpi) {
        this.todayKpi = todayKpi;
    }


    public int getInviteIndirectVaildCount() {
        return inviteIndirectVaildCount;
    }

    public void setInviteIndirectVaildCount(int inviteIndirectVaildCount) {
        this.inviteIndirectVaildCount = inviteIndirectVaildCount;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the raw code; no mapping of the numbers in the field comment to text happens in this
     * class.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getInviteLevel() {
        return inviteLevel;
    }

    public void setInviteLevel(int inviteLevel) {
        this.inviteLevel = inviteLevel;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteVaildCount() {
        return inviteVaildCount;
    }

    public void setInviteVaildCount(int inviteVaildCount) {
        this.inviteVaildCount = inviteVaildCount;
    }
}
