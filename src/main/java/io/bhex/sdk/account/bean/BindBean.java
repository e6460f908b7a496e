package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of the first login step: which second factors the account has, and the request id that
 * the second step sends back.
 */
public class BindBean extends BaseResponse {

    /**
     * Sent back as LoginRequestBean.requestId in the second step.
     */
    private String requestId;
    private boolean bindGA;
    private boolean bindMobile;
    private boolean bindEmail;

    public String getRequestId() {
        return requestId;
    }

    public boolean isBindGA() {
        return bindGA;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isBindEmail() {
        return bindEmail;
    }
}
