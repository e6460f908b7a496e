/*
 * Wraps a list of repurchase records for a partner. Each row pairs a numeric type code with a
 * token, an amount and several times. The creation time arrives as a long, while underweightTime
 * and lastTime are Strings, so callers convert them differently before showing or comparing them.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

//合伙人加仓记录
public class PartnerRepurchaseRecordResponse extends BaseResponse {

    /**
     * id : 15
     * type : 1
     * repurchaseId : 12
     * tokenId : BHK
     * underweightTime : 1559222400000
     * amount : 1000.0
     * lastTime : 1559716568000
     * longCreateTime : 1559716568000
     */

    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    public static class ArrayBean {

        private String id;

        /**
         * Codes outside those listed are kept as they are; an absent value reads as 0, which
         * matches neither listed code.
         */
        private int type;    //类型:1-每日加仓,2-复购加仓


        private String tokenId;
        /**
         * A String, so the amount keeps the exact digits that were set, and callers must parse it
         * for arithmetic.
         */
        private String amount;
        /**
         * The only numeric time in the row, usable for arithmetic or sorting without parsing.
         */
        private long longCreateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUnderweightTime() {
            return underweightTime;
        }

        public void setUnderweightTime(String underweightTime) {
            this.underweightTime = underweightTime;
        }

        /**
         * Both fields are declared after their accessors; field order has no effect in Java.
         */
        private String underweightTime;
        private String lastTime;

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public long getLongCreateTime() {
            return longCreateTime;
        }

        public void setLongCreateTime(long longCreateTime) {
            this.longCreateTime = longCreateTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getRepurchaseId() {
            return repurchaseId;
        }

        public void setRepurchaseId(String repurchaseId) {
            this.repurchaseId = repurchaseId;
        }

        /**
         * Kept as a String like id, and declared after its accessors.
         */
        private String repurchaseId;
    }
}
