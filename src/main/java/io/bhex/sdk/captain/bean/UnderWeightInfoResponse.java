/*
 * Reports the current add-position figures for one token. Top-level totals sit on the outer
 * object, the user's own figures for the day are in a nested UserUnderweightBean, and there are
 * two flags plus a status string. Amounts, ids and times are Strings that callers must parse, and
 * the flags are booleans that read false when unset. Of these types, only the nested bean's
 * declaration names Serializable.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;

//更新加仓收益返回
public class UnderWeightInfoResponse extends BaseResponse {

    /**
     * orgId : 1
     * tokenId : 1
     * time : 1557391518000
     * total : 2000.000000
     * releaseTotal : 1000
     * userTotal : 1000
     * userUnderweight : {"id":"0","userTotal":"1000","total":"0","totalReduction":"0","rate":"0","time":"1557391518000"}
     */

    private String orgId;
    private String tokenId;
    private String time;
    private String total;
    private String releaseTotal;
    private String userTotal;
    /**
     * Null when the payload has no nested object, so callers should check it before reading its
     * fields.
     */
    private UserUnderweightBean userUnderweight; //用户个性化当天加仓的数据
    /**
     * The accessors keep each field's is prefix, giving isIsBuy and isIsLeader as getter names.
     */
    public boolean isIsBuy() {
        return isBuy;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public boolean isIsLeader() {
        return isLeader;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    /**
     * Declared after its accessors; it is false when unset, so an absent value reads as not a
     * leader.
     */
    private boolean isLeader;

    /**
     * Defaults to false when unset, so a missing value reads as not purchasable.
     */
    private boolean isBuy;//true 可购买  false 不可购买
    /**
     * Unlike the flags, this is a free String with no codes given here, and it is null when unset.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public String getUserTotal() {
        return userTotal;
    }

    public void setUserTotal(String userTotal) {
        this.userTotal = userTotal;
    }


    public UserUnderweightBean getUserUnderweight() {
        return userUnderweight;
    }

    public void setUserUnderweight(UserUnderweightBean userUnderweight) {
        this.userUnderweight = userUnderweight;
    }



    /**
     * Implements Serializable so the day's user data can go through Java serialization without the
     * outer response.
     */
    public static class UserUnderweightBean  implements Serializable {
        /**
         * id : 0
         * userTotal : 1000
         * total : 0
         * totalReduction : 0
         * rate : 0
         * time : 1557391518000
         */

        private String id;
        private String userTotal;
        private String total;
        /**
         * Kept apart from total as its own String; this class does not compute one from the other.
         */
        private String totalReduction;

        /**
         * Stored as text, with no scaling to a fraction or percent done here.
         */
        private String rate;
        /**
         * A String like the outer time, so both need parsing before they can be compared.
         */
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserTotal() {
            return userTotal;
        }

        public void setUserTotal(String userTotal) {
            this.userTotal = userTotal;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalReduction() {
            return totalReduction;
        }

        public void setTotalReduction(String totalReduction) {
            this.totalReduction = totalReduction;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
