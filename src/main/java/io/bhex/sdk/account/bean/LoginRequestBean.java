package io.bhex.sdk.account.bean;

/**
 * Second step of password login: the request id from the first step and the two-step code.
 */
public class LoginRequestBean {
    /**
     * The id from BindBean.getRequestId of the first step.
     */
    public String requestId;
    public int authType;
    public String orderId;
    public String verifyCode;
}
