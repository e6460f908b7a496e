package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The logged-in user as the server sends it; UserManager keeps the last one.
 */
public class UserInfoBean extends BaseResponse {

    /**
     * The field names are the JSON keys, both of the server's reply and of the copy UserManager
     * stores.
     */
    private String userId;
    private String nickname;
    private String email;
    private String mobile;
    /**
     * 1: registered with a mobile number, 2: with an email.
     */
    private int registerType;
    private boolean bindGA;
    private boolean bindPassword;
    private boolean bindTradePwd;
    private String antiPhishingCode;
    /**
     * VERIFY_STATUS values.
     */
    private int verifyStatus;
    private int kycVerifyStatus;
    /**
     * The KYC level as shown, e.g. "1".
     */
    private String displayLevel;
    private boolean openMargin;
    /**
     * Null or empty when the user has no labels.
     */
    private List<CustomLabelListBean> customLabelList;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRegisterType() {
        return registerType;
    }

    public boolean isBindGA() {
        return bindGA;
    }

    public boolean isBindPassword() {
        return bindPassword;
    }

    public boolean isBindTradePwd() {
        return bindTradePwd;
    }

    public String getAntiPhishingCode() {
        return antiPhishingCode;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getKycVerifyStatus() {
        return kycVerifyStatus;
    }

    public String getDisplayLevel() {
        return displayLevel;
    }

    public boolean isOpenMargin() {
        return openMargin;
    }

    /**
     * A label the exchange has put on the user, shown as a tag.
     */
    public static class CustomLabelListBean {

        private String labelValue;

        public String getLabelValue() {
            return labelValue;
        }
    }
}
