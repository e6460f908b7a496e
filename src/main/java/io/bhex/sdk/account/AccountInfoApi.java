package io.bhex.sdk.account;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * Account calls outside the login itself: verify codes sent to the user, the area codes.
 */
public class AccountInfoApi {

    /**
     * Sends the quick-login SMS code to "+<nationalCode> <mobile>"; the reply's order id goes
     * with the code to LoginApi.requestQuickAuthCreate.
     */
    public static void requestMobileVerifyCodeOfQuickLogin(String mobile, String captchaResponse, String captchaId,
                                                           String nationalCode, SimpleResponseListener<OrderIdParamResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_QUICK_LOGIN_SEND_SMS_URL)
                .addParam("mobile", mobile)
                .addParam("national_code", nationalCode)
                .addParam("captcha_response", captchaResponse)
                .addParam("captcha_id", captchaId)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Sends the second-step code of a password login (request id from its first step) to the
     * account's email (isEmail) or mobile.
     */
    public static void requestVerifyCodeOfLogin(boolean isEmail, String requestId, SimpleResponseListener<OrderIdParamResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_LOGIN_SEND_VERIFY_CODE)
                .addParam("request_id", requestId)
                .addParam("receiver", isEmail ? "email" : "mobile")
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Sends a code to the logged-in user's own email (isEmail) or mobile, for the operation type.
     */
    public static void requestVerifyCode(boolean isEmail, String type, String captchaResponse,
                                         SimpleResponseListener<OrderIdParamResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_SEND_VERIFY_CODE)
                .addParam("receiver", isEmail ? "email" : "mobile")
                .addParam("type", type)
                .addParam("captcha_response", captchaResponse)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * The countries and their area codes.
     */
    public static void getMobileCodeList(SimpleResponseListener<MobileCodeListBean> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MOBILE_CODE_LIST)
                .build();
        HttpUtils.getInstance().request(params, MobileCodeListBean.class, listener);
    }
}
