package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * An order's messages, oldest first (the server answers a bare array, read as "array").
 */
public class OtcMessageResponse extends BaseResponse {

    private List<MessageBean> array;

    public List<MessageBean> getArray() {
        return array;
    }

    /**
     * msgType 1 text, 2 image (message is its path), 101 and 102 the same as appeal proof; a
     * system message has a msgCode (see OtcSysMsgRes). accountId is the sender.
     */
    public static class MessageBean extends BaseResponse {
        private String id;
        /**
         * Compare with the user's own account id to tell sent messages from received ones.
         */
        private String accountId;
        /**
         * Check msgType before using message: for 2 it is an image path, not text.
         */
        private int msgType;
        /**
         * Meaningful only for system messages; look the code up in OtcSysMsgRes.
         */
        private int msgCode;
        private String message;
        private long createDate;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
