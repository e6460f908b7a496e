package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * An uploaded image: its path, relative to UrlsConfig.API_OTC_URL.
 */
public class OtcUploadImgResponse extends BaseResponse {

    /**
     * Send this relative path unchanged in messages and proof; prefix UrlsConfig.API_OTC_URL to
     * load the image.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
