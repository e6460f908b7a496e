/*
 * Models a response holding a list of RecordItem entries, each a flat record with addresses,
 * quantities, status, fee and confirmation counts. The outer class only stores and hands back the
 * list. Each item mixes private fields behind accessors with public fields touched directly.
 * RecordItem is Serializable, so a single item can be passed whole through Java serialization,
 * while the response wrapper itself is not declared Serializable.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecordBeanResponse extends BaseResponse {

    /**
     * Null until setArray runs; the getter returns this same reference, so callers share one list.
     */
    private List<RecordItem> array;

    public List<RecordItem> getArray() {
        return array;
    }

    public void setArray(List<RecordItem> array) {
        this.array = array;
    }

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping a field changes it, and copies serialized before the change will no
     * longer read back.
     */
    public static class RecordItem implements Serializable {

        /**
         * Unlike the sibling beans, accountId, status and time are primitives, as is
         * canBeCancelled, so a value never set reads as 0 or false rather than null and cannot be
         * told apart from a real zero or false.
         */
        private long accountId;
        private String address;
        private String arriveQuantity;
        private String failedReason;
        private String failedReasonDesc;
        private String fromAddress;
        public String txid;
        private String id;
        private String orderId;
        private String quantity;
        private String remarks;
        /**
         * status is an int while statusCode and statusDesc are text; nothing here links them, and
         * each is set on its own.
         */
        private int status;
        private String statusCode;
        private long time;
        private String token;
        private boolean canBeCancelled; // 判断是否可撤单

        /**
         * From here down most fields are public without accessors, so they are reachable only
         * directly; statusDesc at the end is private again and goes through getStatusDesc and
         * setStatusDesc.
         */
        public String kernelId;
        /**tokenInfo*/
        public String tokenId;
        public String tokenName;
        /**
         * The two counts are separate ints with no relation kept by this class; both default to 0
         * when not set.
         */
        public int confirmNum;
        public int requiredConfirmNum;

        public boolean isSameBroker;
        public boolean isInternalTransfer;
        public long walletHandleTime;
        public String fee;
        public String feeTokenId;
        public String feeTokenName; //手续费币种
        public String addressExt;
        private String statusDesc;

        public long getAccountId() {
            return accountId;
        }

        public String getAddress() {
            return address;
        }

        public String getArriveQuantity() {
            return arriveQuantity;
        }

        public String getFailedReason() {
            return failedReason;
        }

        public String getFailedReasonDesc() {
            return failedReasonDesc;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public long getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArriveQuantity(String arriveQuantity) {
            this.arriveQuantity = arriveQuantity;
        }

        public void setFailedReason(String failedReason) {
            this.failedReason = failedReason;
        }

        public void setFailedReasonDesc(String failedReasonDesc) {
            this.failedReasonDesc = failedReasonDesc;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isCanBeCancelled() {
            return canBeCancelled;
        }

        public void setCanBeCancelled(boolean canBeCancelled) {
            this.canBeCancelled = canBeCancelled;
        }
    }
}
