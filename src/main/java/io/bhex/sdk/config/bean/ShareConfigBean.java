package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Share settings: the link that shared pictures carry as a QR code.
 */
public class ShareConfigBean extends BaseResponse {

    /**
     * Null or empty leaves nothing to encode into the QR code.
     */
    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }
}
