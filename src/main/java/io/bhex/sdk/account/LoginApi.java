package io.bhex.sdk.account;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.Utils.CookieUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.QuickAuthCreateResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * Login, user info and logout. The session is the server's cookie, kept by HttpUtils' cookie
 * jar; the user's info is kept by UserManager.
 */
public class LoginApi {

    /**
     * First step of password login. The server answers which second factors the account has;
     * with none, the session is already set.
     */
    public static void RequestLoginVerify(LoginVerifyRequest request, SimpleResponseListener<BindBean> listener) {
        // If a second factor is needed, the next calls are AccountInfoApi.requestVerifyCodeOfLogin
        // and RequestLogin, both with this step's request id.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_LOGIN_VERIFY_URL)
                .addParam("account", request.account)
                .addParam("pwd", request.pwd)
                .addParam("captcha_response", request.captcha_response)
                .addParam("captcha_id", request.captcha_id)
                .build();
        HttpUtils.getInstance().request(params, BindBean.class, listener);
    }

    /**
     * Second step of password login, with the first step's request id and the two-step code.
     */
    public static void RequestLogin(LoginRequestBean request, SimpleResponseListener<UserInfoBean> listener) {
        // order_id is the one requestVerifyCodeOfLogin answered with.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_LOGIN_URL)
                .addParam("request_id", request.requestId)
                .addParam("auth_type", request.authType)
                .addParam("order_id", request.orderId)
                .addParam("verify_code", request.verifyCode)
                .build();
        HttpUtils.getInstance().request(params, UserInfoBean.class, listener);
    }

    /**
     * Refreshes the user: it is stored or cleared as in the login variant, but the login callback
     * never runs.
     */
    public static void GetUserInfo(SimpleResponseListener<UserInfoBean> listener) {
        requestUserInfo(listener, false);
    }

    /**
     * The last step of every login on the login screen: fetches the user of the new session.
     * Once it has succeeded, the callback of the LoginAndGoin that opened the login screen runs.
     */
    public static void GetUserInfo(String loginName, SimpleResponseListener<UserInfoBean> listener) {
        requestUserInfo(listener, true);
    }

    private static void requestUserInfo(final SimpleResponseListener<UserInfoBean> listener, final boolean afterLogin) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_INFO_URL)
                .build();
        // The caller's listener is wrapped so the stored user is updated before the caller sees
        // the reply.
        HttpUtils.getInstance().request(params, UserInfoBean.class, new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onBefore() {
                listener.onBefore();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // A reply with an error code also arrives in onSuccess; CodeUtils decides from the
                // reply's code.
                boolean success = CodeUtils.isSuccess(userInfoBean);
                if (success) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                } else if (CodeUtils.isLogonExpires(userInfoBean)) {
                    // Only an expired login drops the stored user; other failure codes leave it in
                    // place.
                    UserManager.getInstance().clearUserInfo();
                }
                // The caller is told after UserManager has the user, so its handler can read the
                // saved user.
                listener.onSuccess(userInfoBean);
                // The login callback runs last, after the caller's own onSuccess, and only for the
                // login-screen variant.
                if (success && afterLogin) {
                    UserInfo.notifyLoginSucceed();
                }
            }

            @Override
            public void onError(Throwable error) {
                // A network error changes nothing that is stored.
                listener.onError(error);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * Quick login by SMS code (type "mobile"), after AccountInfoApi.requestMobileVerifyCodeOfQuickLogin
     * gave the order id.
     */
    public static void requestQuickAuthCreate(String type, String nationalCode, String mobile, String verifyCode,
                                              String orderId, SimpleResponseListener<QuickAuthCreateResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_QUICK_AUTH_CREATE_URL)
                .addParam("type", type)
                .addParam("national_code", nationalCode)
                .addParam("mobile", mobile)
                .addParam("verify_code", verifyCode)
                .addParam("order_id", orderId)
                .build();
        HttpUtils.getInstance().request(params, QuickAuthCreateResponse.class, listener);
    }

    /**
     * Finishes a quick login that asked for the password.
     */
    public static void requestQuickAuthComfirm(String requestId, String password, SimpleResponseListener<UserInfoBean> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_QUICK_AUTH_CONFIRM_URL)
                .addParam("request_id", requestId)
                .addParam("password", password)
                .build();
        HttpUtils.getInstance().request(params, UserInfoBean.class, listener);
    }

    /**
     * Forgotten password, first step: a code to the account's email (isEmail) or to the mobile
     * "+nationalCode account".
     */
    public static void sendFindPasswdVerifyCode(boolean isEmail, String nationalCode, String account, String captchaResponse,
                                                String captchaId, SimpleResponseListener<OrderIdParamResponse> listener) {
        // The same type, nationalCode and account must go to findPasswdCheck together with this
        // reply's order id.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FIND_PWD_SEND_VERIFY_CODE)
                .addParam("type", isEmail ? "email" : "mobile")
                .addParam("national_code", nationalCode)
                .addParam("account", account)
                .addParam("captcha_response", captchaResponse)
                .addParam("captcha_id", captchaId)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Forgotten password, second step: the code of orderId; the reply's request id goes with the
     * new password.
     */
    public static void findPasswdCheck(boolean isEmail, String nationalCode, String account, String orderId, String verifyCode,
                                       SimpleResponseListener<FindPwdCheckResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FIND_PWD_CHECK)
                .addParam("type", isEmail ? "email" : "mobile")
                .addParam("national_code", nationalCode)
                .addParam("account", account)
                .addParam("order_id", orderId)
                .addParam("verify_code", verifyCode)
                .build();
        HttpUtils.getInstance().request(params, FindPwdCheckResponse.class, listener);
    }

    /**
     * Forgotten password, last step: the new password for the check's request id.
     */
    public static void resetPasswd(String requestId, String password, SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FIND_PWD_RESET)
                .addParam("request_id", requestId)
                .addParam("password", password)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Ends the session on the server; the local login and cookies are dropped once the server has
     * answered, whatever the answer.
     */
    public static void logout(final SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_LOGOUT_URL)
                .build();
        // Wrapped so the local logout happens on error too; a failed call must not leave the user
        // logged in here.
        HttpUtils.getInstance().request(params, ResultResponse.class, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                listener.onBefore();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // Cleared before the caller is told, so its handler already sees no user.
                clearLogin();
                listener.onSuccess(response);
            }

            @Override
            public void onError(Throwable error) {
                // The user is also logged out locally when the server never answered.
                clearLogin();
                listener.onError(error);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * The same two steps as BhexSdk.NoCookieNotity, without opening the login screen.
     */
    private static void clearLogin() {
        UserManager.getInstance().clearUserInfo();
        // logout is given no context, so the Application is used.
        CookieUtils.getInstance().clearCookies(CApplication.getInstance());
    }
}
