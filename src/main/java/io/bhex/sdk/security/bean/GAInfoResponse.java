package io.bhex.sdk.security.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The new Google Authenticator key offered for (re)binding: the secret key as text, and its QR
 * image as Base64 bytes.
 */
public class GAInfoResponse extends BaseResponse {

    private String secretKey;
    /**
     * Text, not bytes. Decoding it, e.g. with the socket package's Base64, throws IOException on
     * malformed input.
     */
    private String qrcode;

    public String getSecretKey() {
        return secretKey;
    }

    public String getQrcode() {
        return qrcode;
    }
}
