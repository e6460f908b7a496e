package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The broker's announcements (the server's JSON array).
 */
public class AnnouncementsResponse extends BaseResponse {

    /**
     * This field has no initializer, so it stays null unless the parsed answer holds an array.
     */
    private List<AnnounceBean> array;

    public List<AnnounceBean> getArray() {
        return array;
    }

    public static class AnnounceBean {

        private String title;
        /**
         * Epoch milliseconds as text.
         */
        private String publishTime;
        /**
         * True when the announcement is a page of its own, at directUrl.
         */
        private boolean isDirect;
        private String directUrl;

        public String getTitle() {
            return title;
        }

        /**
         * This is text and not a number, so it must be parsed before times are compared.
         */
        public String getPublishTime() {
            return publishTime;
        }

        /**
         * The getter name is built from the field name as it stands.
         */
        public boolean isIsDirect() {
            return isDirect;
        }

        public String getDirectUrl() {
            return directUrl;
        }
    }
}
