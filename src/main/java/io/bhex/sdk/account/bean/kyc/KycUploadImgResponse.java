package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of an identity photo upload: the address the verification is submitted with.
 */
public class KycUploadImgResponse extends BaseResponse {

    /**
     * Submitted with the verification in place of the photo.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
