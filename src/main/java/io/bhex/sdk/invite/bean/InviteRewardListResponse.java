/*
 * Reply to getInviteRewardList, holding two running totals and one page of reward records. The
 * totals are doubles, while each record's bonusAmount is a string. The totals are set directly
 * rather than summed from recordList, so they need not equal the sum of the records on the page
 * held.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class InviteRewardListResponse extends BaseResponse {

    private double totalBonusCoins;
    private double totalBonusPoints;
    /**
     * Null when never set, so check it before iterating. Its order is whatever order the reply
     * used.
     */
    private List<RewardBean> recordList;

    public List<RewardBean> getRecordList() {
        return recordList;
    }

    public double getTotalBonusCoins() {
        return totalBonusCoins;
    }

    public double getTotalBonusPoints() {
        return totalBonusPoints;
    }

    public void setRecordList(List<RewardBean> recordList) {
        this.recordList = recordList;
    }

    public void setTotalBonusCoins(double totalBonusCoins) {
        this.totalBonusCoins = totalBonusCoins;
    }

    public void setTotalBonusPoints(double totalBonusPoints) {
        this.totalBonusPoints = totalBonusPoints;
    }

    /**
     * One reward entry in which every field, including the amount and time, is a raw string. id
     * and userId are text as well, so compare them as strings.
     */
    public static class RewardBean {

        private String bonusAmount;
        private String id;
        private String statisticsTime;
        private String token;
        private String userId;

        public String getBonusAmount() {
            return bonusAmount;
        }

        public String getId() {
            return id;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
