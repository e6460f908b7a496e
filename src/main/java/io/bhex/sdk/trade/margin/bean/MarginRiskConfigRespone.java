/*
 * Returns a list of risk configuration entries, each with four threshold values named warnLine,
 * appendLine, stopLine and withdrawLine plus creation and update stamps. The thresholds are
 * Strings and nothing here orders or compares them, so any check of a safety value against them
 * must be done by callers after parsing.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginRiskConfigRespone extends BaseResponse {

    private List<DataBean> array;

    public List<DataBean> getArray() {
        return array;
    }

    public void setArray(List<DataBean> array) {
        this.array = array;
    }

    public static class DataBean {
        /**
         * Each threshold keeps whatever text was set, and is null when unset.
         */
        private String appendLine;
        /**
         * created is a long and updated an int, so the two are read through different types; both
         * stay 0 until set.
         */
        private long created;
        private String orgId;
        private String stopLine;
        private int updated;
        private String warnLine;
        private String withdrawLine;

        public String getAppendLine() {
            return appendLine;
        }

        public long getCreated() {
            return created;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getStopLine() {
            return stopLine;
        }

        public int getUpdated() {
            return updated;
        }

        public String getWarnLine() {
            return warnLine;
        }

        public String getWithdrawLine() {
            return withdrawLine;
        }

        public void setAppendLine(String appendLine) {
            this.appendLine = appendLine;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setStopLine(String stopLine) {
            this.stopLine = stopLine;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public void setWarnLine(String warnLine) {
            this.warnLine = warnLine;
        }

        public void setWithdrawLine(String withdrawLine) {
            this.withdrawLine = withdrawLine;
        }
    }
}
