package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of a quick login by SMS code: either logged in, or the password is asked for with the
 * request id.
 */
public class QuickAuthCreateResponse extends BaseResponse {

    private String requestId;
    /**
     * When true, the login is not done yet: the password has to be checked with requestId.
     */
    private boolean needCheckPassword;

    public String getRequestId() {
        return requestId;
    }

    public boolean isNeedCheckPassword() {
        return needCheckPassword;
    }
}
