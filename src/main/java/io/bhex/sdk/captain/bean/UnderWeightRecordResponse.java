package io.bhex.sdk.captain.bean;

import java.io.Serializable;
import java.util.List;

import io.bhex.baselib.network.response.BaseResponse;

//减仓记录: the user's reduction requests, newest first
public class UnderWeightRecordResponse extends BaseResponse {

    /**
     * Rows come newest first, so the next page's fromId is the id of the last row.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    /**
     * Serializable, so a row can be put into an Intent or Bundle.
     */
    public static class ArrayBean implements Serializable {
        private String id;
        private String time; // yyyyMMdd
        private String total;
        private String totalReduction;
        private String rate;
        private String amount;
        private String realAmount;
        /**
         * Any other value, unknown ones included, reads as done.
         */
        private int status; // 0 to be allocated, 1 to be transferred, else done

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalReduction() {
            return totalReduction;
        }

        public String getRate() {
            return rate;
        }

        public String getAmount() {
            return amount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public int getStatus() {
            return status;
        }
    }
}
