/*
 * Models an invite info reply that splits into two levels: a top-level invite code and rule link,
 * and a nested InviteInfoDTOBean holding the per-user counts, rates, bonus amounts and invite
 * level. Callers reach the nested values through getInviteInfoDTO, so a reply without that object
 * leaves only the top-level strings usable.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class InviteInfoResponse extends BaseResponse {

    private String inviteCode;
    /**
     * Null when never set. Check it before reading counts, because every count getter lives on
     * this nested object.
     */
    private InviteInfoDTOBean inviteInfoDTO;
    private String ruleUrl;

    public String getInviteCode() {
        return inviteCode;
    }

    public InviteInfoDTOBean getInviteInfoDTO() {
        return inviteInfoDTO;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteInfoDTO(InviteInfoDTOBean inviteInfoDTO) {
        this.inviteInfoDTO = inviteInfoDTO;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    /**
     * Holds the counts as ints, which read 0 when unset. The rates and bonus figures are strings
     * with no number format enforced, so callers must parse directRate, indirectRate, bonusPoint
     * and bonusCoin before any arithmetic.
     */
    public static class InviteInfoDTOBean {

        private int inviteCount;
        private int inviteVaildCount;
        private String directRate;
        private String bonusPoint;
        private String bonusCoin;
        private int inviteLevel;
        /**
         * Kept as a string, so it should be compared as text rather than as a number.
         */
        private String userId;
        private int inviteDirectVaildCount;
        private int inviteIndirectVaildCount;
        private String indirectRate;

        public String getBonusCoin() {
            return bonusCoin;
        }

        public String getBonusPoint() {
            return bonusPoint;
        }

        public String getDirectRate() {
            return directRate;
        }

        public String getIndirectRate() {
            return indirectRate;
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

        public int getInviteLevel() {
            return inviteLevel;
        }

        public int getInviteVaildCount() {
            return inviteVaildCount;
        }

        public String getUserId() {
            return userId;
        }

        public void setBonusCoin(String bonusCoin) {
            this.bonusCoin = bonusCoin;
        }

        public void setBonusPoint(String bonusPoint) {
            this.bonusPoint = bonusPoint;
        }

        public void setDirectRate(String directRate) {
            this.directRate = directRate;
        }

        public void setIndirectRate(String indirectRate) {
            this.indirectRate = indirectRate;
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

        public void setInviteLevel(int inviteLevel) {
            this.inviteLevel = inviteLevel;
        }

        public void setInviteVaildCount(int inviteVaildCount) {
            this.inviteVaildCount = inviteVaildCount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
