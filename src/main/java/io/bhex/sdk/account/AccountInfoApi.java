package io.bhex.sdk.account;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * Account calls outside the login itself: verify codes sent to the user.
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
}
