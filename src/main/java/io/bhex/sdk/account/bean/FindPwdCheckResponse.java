package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of the find-password check: the request id the new password goes with, and whether a
 * second factor must be passed first.
 */
public class FindPwdCheckResponse extends BaseResponse {

    /**
     * Goes with the new password, and with the second factor when need2FA is set.
     */
    private String requestId;
    private boolean need2FA;

    public String getRequestId() {
        return requestId;
    }

    public boolean isNeed2FA() {
        return need2FA;
    }
}
