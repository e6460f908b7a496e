package io.bhex.sdk.account.bean;

/**
 * First step of password login: the account (email, "<areaCode>.<mobile>" or user id), the
 * password and the captcha answer.
 */
public class LoginVerifyRequest {
    /**
     * A mobile account is the area code, a dot, then the number, e.g. "86." followed by the
     * digits.
     */
    public String account;
    public String pwd;
    public String captcha_response;
    public String captcha_id;
}
