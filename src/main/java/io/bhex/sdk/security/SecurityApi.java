package io.bhex.sdk.security;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.security.bean.GAInfoResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * The logged-in user's security settings: anti-phishing code, Google Authenticator, bound mobile
 * and email, scan login. Each change goes with verify codes; a code request answers with the
 * order id that is sent back with its code.
 */
public class SecurityApi {

    /**
     * Every code request here goes through this call with a null third argument. isEmail picks the
     * email (true) or the mobile (false), and type names the action, e.g. "change_ga".
     */
    private static void sendVerifyCode(boolean isEmail, String type, SimpleResponseListener<OrderIdParamResponse> listener) {
        AccountInfoApi.requestVerifyCode(isEmail, type, null, listener);
    }

    public static void sendAntiPhishingCodeVerifyCode(boolean isEmail, SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(isEmail, "anti_phishing_code", listener);
    }

    /**
     * orderId is the one in the reply to sendAntiPhishingCodeVerifyCode, and verifyCode is the
     * code that request sent.
     */
    public static void setAntiPhishingCode(String antiPhishingCode, String orderId, String verifyCode,
                                           SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_SET_ANTI_PHISHING_CODE)
                .addParam("anti_phishing_code", antiPhishingCode)
                .addParam("order_id", orderId)
                .addParam("verify_code", verifyCode)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * The new key to bind Google Authenticator with.
     */
    public static void getChangeGAInfo(SimpleResponseListener<GAInfoResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_GA_INFO)
                .build();
        HttpUtils.getInstance().request(params, GAInfoResponse.class, listener);
    }

    /**
     * Its reply's order id and the code it sends are changeGA's first two arguments.
     */
    public static void sendChangeGAVerifyCode(boolean isEmail, SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(isEmail, "change_ga", listener);
    }

    /**
     * Binds the new key: the email or mobile code of orderId, the current authenticator's code and
     * the new key's code.
     */
    public static void changeGA(String orderId, String verifyCode, String oldGACode, String newGACode,
                                SimpleResponseListener<ResultResponse> listener) {
        // origin_ga_code takes the current authenticator's code and ga_code the new key's.
        // Swapping the two arguments sends each to the other field.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CHANGE_GA)
                .addParam("order_id", orderId)
                .addParam("verify_code", verifyCode)
                .addParam("origin_ga_code", oldGACode)
                .addParam("ga_code", newGACode)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Code to the current mobile. Its order id and code go to changeMobile as orderIdOfMobile and
     * mobileCode.
     */
    public static void requestMobileVerifyCodeOfChangeMobile(SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(false, "change_mobile", listener);
    }

    /**
     * Code to the bound email for a mobile change. It goes to changeMobile as orderIdOfEmail and
     * emailCode.
     */
    public static void requestEmailVerifyCodeOfChangeMobile(SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(true, "change_mobile", listener);
    }

    /**
     * Sends a code to the new mobile "+nationalCode mobile", after the human check gave
     * captchaResponse.
     */
    public static void requestNewMobileVerifyCodeOfChangeMobile(String mobile, String captchaResponse, String captchaId,
                                                                String nationalCode, SimpleResponseListener<OrderIdParamResponse> listener) {
        // national_code and mobile are sent as two separate values, as given. Nothing here adds a
        // plus sign or strips a leading zero. The reply's order id is changeMobile's
        // orderIdOfNewMobile.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_SEND_NEW_MOBILE_VERIFY_CODE)
                .addParam("national_code", nationalCode)
                .addParam("mobile", mobile)
                .addParam("captcha_response", captchaResponse)
                .addParam("captcha_id", captchaId)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Binds the new mobile: the code of the current mobile, the new mobile's code, and the GA code
     * or (without GA) the email code; each code with its order id.
     */
    public static void changeMobile(String orderIdOfMobile, String mobileCode, String nationalCode, String newMobile,
                                    String orderIdOfNewMobile, String newMobileCode, String orderIdOfEmail, String emailCode,
                                    String gaCode, SimpleResponseListener<ResultResponse> listener) {
        // original_* carry the current mobile's pair, order_id/verify_code the new mobile's,
        // email_* the email pair. Each order id must match the code beside it. All nine values are
        // added as given.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CHANGE_MOBILE)
                .addParam("original_order_id", orderIdOfMobile)
                .addParam("original_verify_code", mobileCode)
                .addParam("national_code", nationalCode)
                .addParam("mobile", newMobile)
                .addParam("order_id", orderIdOfNewMobile)
                .addParam("verify_code", newMobileCode)
                .addParam("email_order_id", orderIdOfEmail)
                .addParam("email_verify_code", emailCode)
                .addParam("ga_code", gaCode)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Code to the current email. Its order id and code go to changeEmail as orderIdOfEmail and
     * emailCode.
     */
    public static void requestEmailVerifyCodeOfChangeEmail(SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(true, "change_email", listener);
    }

    /**
     * Code to the bound mobile for an email change. It goes to changeEmail as orderIdOfMobile and
     * mobileCode.
     */
    public static void requestMobileVerifyCodeOfChangeEmail(SimpleResponseListener<OrderIdParamResponse> listener) {
        sendVerifyCode(false, "change_email", listener);
    }

    public static void requestNewEmailVerifyCodeOfChangeEmail(String email, String captchaResponse, String captchaId,
                                                              SimpleResponseListener<OrderIdParamResponse> listener) {
        // No national code here: the email is sent as given. The reply's order id is changeEmail's
        // orderIdOfNewEmail.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_SEND_NEW_EMAIL_VERIFY_CODE)
                .addParam("email", email)
                .addParam("captcha_response", captchaResponse)
                .addParam("captcha_id", captchaId)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Binds the new email: the code of the current email, the new email's code, and the GA code
     * or (without GA) the mobile code; each code with its order id.
     */
    public static void changeEmail(String orderIdOfEmail, String emailCode, String newEmail, String orderIdOfNewEmail,
                                   String newEmailCode, String orderIdOfMobile, String mobileCode, String gaCode,
                                   SimpleResponseListener<ResultResponse> listener) {
        // Same layout as changeMobile, except that the extra pair is
        // mobile_order_id/mobile_verify_code instead of the email pair.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CHANGE_EMAIL)
                .addParam("original_order_id", orderIdOfEmail)
                .addParam("original_verify_code", emailCode)
                .addParam("email", newEmail)
                .addParam("order_id", orderIdOfNewEmail)
                .addParam("verify_code", newEmailCode)
                .addParam("mobile_order_id", orderIdOfMobile)
                .addParam("mobile_verify_code", mobileCode)
                .addParam("ga_code", gaCode)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Lets the device that shows the login QR code in as this user.
     */
    public static void authScanLogin(String qrCode, SimpleResponseListener<ResultResponse> listener) {
        // The code is sent as read, under the name "qrcode". Nothing here checks its form.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_SCAN_LOGIN_AUTH)
                .addParam("qrcode", qrCode)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }
}
