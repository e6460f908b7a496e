/*
 * Carries the values a two-factor verification step submits: request and order ids, a trade
 * password, a verification code, a captcha id and response, and an auth type, all stored and
 * returned unchanged through accessor pairs.
 */
package io.bhex.sdk.trade.bean;

import java.io.Serializable;

/**
 * 2FA需要提交类对象
 */
public class TwoVerifyBean implements Serializable {
    /**
     * Field names keep snake_case except tradePwd, and the accessors follow each field name as
     * written, so any mapping by field or property name sees these exact spellings.
     */
    private String request_id;
    private String tradePwd;
    private String verify_code;
    private String captcha_id;
    private String captcha_response;
    /**
     * An int, so it reads 0 when never set.
     */
    private int auth_type;
    private String order_id;

    public int getAuth_type() {
        return auth_type;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getCaptcha_response() {
        return captcha_response;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public void setCaptcha_response(String captcha_response) {
        this.captcha_response = captcha_response;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
