/*
 * Wraps a list of repurchase rows. Each ArrayBean row holds a date, a total with its unit, four
 * income and expense figures, and a released total. Every field is a String, so no row enforces a
 * number format or any sum across its figures, and callers must parse values before doing
 * arithmetic.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

//集市复购列表
public class CaptainRepurchaseListResponse extends BaseResponse {

    /**
     * id : 4
     * time : 2019-07-03
     * total : 90.000000
     * unit : BHKE
     * averageIncome : 10.000000
     * excessIncome : 0.000000
     * inviteIncome : 0.000000
     * inviteExpenses : 0.000000
     * releaseTotal : 0.000000
     */

    private List<ArrayBean> array;

    /**
     * Returns the stored list itself, or null when no array was set.
     */
    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    public static class ArrayBean {
        private String id;


        /**
         * Plain text, so callers compare or sort dates as strings unless they parse them.
         */
        private String time;


        /**
         * Paired with unit below; the amount alone does not say which token it is counted in.
         */
        private String total;

        /**
         * Set per row, so rows in one list may carry different units.
         */
        private String unit;

        /**
         * These four figures are independent Strings; nothing here checks that they add up to
         * total or releaseTotal.
         */
        private String averageIncome;
        private String excessIncome;
        private String inviteIncome;
        private String inviteExpenses;

        private String releaseTotal;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAverageIncome() {
            return averageIncome;
        }

        public void setAverageIncome(String averageIncome) {
            this.averageIncome = averageIncome;
        }

        public String getExcessIncome() {
            return excessIncome;
        }

        public void setExcessIncome(String excessIncome) {
            this.excessIncome = excessIncome;
        }

        public String getInviteIncome() {
            return inviteIncome;
        }

        public void setInviteIncome(String inviteIncome) {
            this.inviteIncome = inviteIncome;
        }

        public String getInviteExpenses() {
            return inviteExpenses;
        }

        public void setInviteExpenses(String inviteExpenses) {
            this.inviteExpenses = inviteExpenses;
        }


        public String getReleaseTotal() {
            return releaseTotal;
        }

        public void setReleaseTotal(String releaseTotal) {
            this.releaseTotal = releaseTotal;
        }

    }
}
