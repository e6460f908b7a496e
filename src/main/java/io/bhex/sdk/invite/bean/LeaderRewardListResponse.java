package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * One page of the captain's repurchase rewards (the server's JSON array); the last reward's id is
 * the cursor of the next page.
 */
public class LeaderRewardListResponse extends BaseResponse {

    private List<RewardBean> array;

    /**
     * May be null or empty. The next page's cursor is getId() of the last element, so read it only
     * when the list has items.
     */
    public List<RewardBean> getArray() {
        return array;
    }

    public static class RewardBean {

        private String id;
        /**
         * The day, e.g. 2019-07-03.
         */
        private String time;
        /**
         * total and unit stay as the server's strings; the amount is never parsed here, so parse
         * it before any arithmetic.
         */
        private String total;
        private String unit;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getTotal() {
            return total;
        }

        public String getUnit() {
            return unit;
        }
    }
}
