/*
 * Carries a list of finance orders as public fields with no accessors, so callers read and write
 * them directly.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FinanceOrderListResponse extends BaseResponse {

    /**
     * Null until assigned.
     */
    public List<FinanceOrderBean> array;

    public static class FinanceOrderBean {
        public String accountId;
        public String createdAt;
        public String id;
        public String orgId;
        public String amount;
        public String productId;
        public String statisticsTime;
        public String status;
        public String token;
        /**
         * The only int here; status and the timestamps are Strings, kept as received.
         */
        public int type;
        public String updatedAt;
        public String userId;
    }
}
