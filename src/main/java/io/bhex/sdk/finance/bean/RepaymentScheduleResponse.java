/*
 * Carries the payout schedule of one order: the orderId, productId and userId it belongs to, plus
 * a list of SchedulesBean entries. Each entry holds a rebate amount, date and rate, together with
 * its sort, status and token. All are plain fields with getters and setters and no logic.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class RepaymentScheduleResponse extends BaseResponse {

    private String orderId;
    private String productId;
    private String userId;
    /**
     * Null until set. getSchedules hands back this same list, so a caller that sorts or edits it
     * changes the response too.
     */
    private List<SchedulesBean> schedules;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSchedules(List<SchedulesBean> schedules) {
        this.schedules = schedules;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A static nested class, so entries exist without an outer response. Amounts, dates and rates
     * are Strings kept as stored.
     */
    public static class SchedulesBean {
        private String rebateAmount;
        private String rebateDate;
        private String rebateRate;
        /**
         * sort and status are ints that read 0 when never set. The list order is whatever was
         * stored; nothing here sorts it by sort.
         */
        private int sort;
        private int status;
        private String tokenId;
        private String tokenName;

        public String getRebateAmount() {
            return rebateAmount;
        }

        public String getRebateDate() {
            return rebateDate;
        }

        public String getRebateRate() {
            return rebateRate;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public void setRebateDate(String rebateDate) {
            this.rebateDate = rebateDate;
        }

        public void setRebateRate(String rebateRate) {
            this.rebateRate = rebateRate;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }
}
