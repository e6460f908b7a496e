/*
 * Wraps a list of KPI rows, each with an id, a USDT KPI amount and a time, all stored as Strings.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

//集市KPI列表
public class CaptainKpiListListResponse extends BaseResponse {

    /**
     * Null if unset; the getter hands back this same list, not a copy.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    public static class ArrayBean {

        /**
         * id : 35
         * time : 1559588740000
         * kpiUsdt : 20.00
         */
        private String id;
        private String kpiUsdt;
        /**
         * Stored as a String even though it holds a time, so sorting or formatting needs the
         * caller to parse it to a number first.
         */
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKpiUsdt() {
            return kpiUsdt;
        }

        public void setKpiUsdt(String kpiUsdt) {
            this.kpiUsdt = kpiUsdt;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }



    }
}
