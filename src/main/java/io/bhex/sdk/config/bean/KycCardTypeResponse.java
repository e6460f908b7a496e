package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The identity card types; the server answers a list, which HttpUtils wraps as "array".
 */
public class KycCardTypeResponse extends BaseResponse {

    private List<IdCardTypeBean> array;

    public List<IdCardTypeBean> getArray() {
        return array;
    }

    /**
     * Types are told apart by key; value is the name to show.
     */
    public static class IdCardTypeBean {

        /**
         * 1 is the Chinese identity card.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
