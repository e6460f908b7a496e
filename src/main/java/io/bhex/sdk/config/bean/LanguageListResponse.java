package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The languages the exchange offers; the server answers a list, which HttpUtils wraps as "array".
 */
public class LanguageListResponse extends BaseResponse {

    private List<LanguageBean> array;

    public List<LanguageBean> getArray() {
        return array;
    }

    public static class LanguageBean {

        /**
         * The language's code, as opposed to name, which is shown to the user.
         */
        private String language;
        private String name;

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }
}
