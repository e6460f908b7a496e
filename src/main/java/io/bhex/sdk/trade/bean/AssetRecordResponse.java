package io.bhex.sdk.trade.bean;

import java.io.Serializable;
import java.util.List;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * One page of an account's balance flow for a token (the server's JSON array), newest first.
 */
public class AssetRecordResponse extends BaseResponse {

    /**
     * Null unless the response holds the array. An empty list is a page with no rows.
     */
    private List<RecordBean> array;

    public List<RecordBean> getArray() {
        return array;
    }

    public static class RecordBean implements Serializable {
        private String id;
        private String tokenName;
        private String flowType;
        /**
         * change and total are decimal text as sent; total is the balance the row reports.
         */
        private String change;
        private String total;
        /**
         * created is a long, unlike the text times of OrderBean; it is 0 when the JSON lacks it.
         */
        private long created;

        public String getId() {
            return id;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getFlowType() {
            return flowType;
        }

        public String getChange() {
            return change;
        }

        public String getTotal() {
            return total;
        }

        public long getCreated() {
            return created;
        }
    }
}
