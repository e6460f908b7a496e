/*
 * Drives the login screen: it checks the input fields, runs password login with an optional
 * two-step check, and runs phone quick login by SMS code. Password login starts in loginVerify. If
 * the account has a bound second factor, it opens the two-step screen with the returned request
 * id; otherwise it fetches the user info at once. login() then sends that request id with the auth
 * type, order id and code. Quick login needs quickLoginVerify to succeed first, because
 * requestQuickLogin reads the order id it stores. A password demand is answered through
 * requestQuickLoginComfirm, and each completed path ends in getUserInfo, which tells the UI that
 * login succeeded.
 */
package io.bhex.app.account.presenter;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.baselib.constant.AppData;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.exception.NetException;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.QuickAuthCreateResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.LOGIN_WAY;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginUI> {

    private Pattern phonePattern;
    /**
     * Counts down 60 seconds in 1-second ticks on the get-code label. It is started only after a
     * quick-login code request succeeds and is cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Holds the response of the last successful quick-login code request and stays null until one
     * succeeds. requestQuickLogin refuses to run without its order id.
     */
    private OrderIdParamResponse quickLoginVerifyOrderId;

    public LoginPresenter() {
        phonePattern = Pattern.compile("1[0-9]{10}");
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42,300 ms left shows as 42 followed by
                // the seconds suffix.
                getUI().setAuthTv(millisUntilFinished / 1000 + getActivity().getResources().getString(R.string.after_second));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is enabled again and reset to its get-code
                // text so another code can be requested.
                getUI().setAuthTvStatus(true);
                getUI().setAuthTv(getResources().getString(R.string.string_get_auth_code));
            }
        };
    }

    /**
     * Checks the account first and the password second, and returns at the first empty field so
     * only one error shows at a time. The account error text depends on the login way; a login way
     * that matches none of the four still returns false, with no error set.
     */
    public boolean checkInputContentLegality(String loginWay, String areaCode, BottomBorderInputView accountInput,
                                             BottomBorderInputView passwordInput) {

        String accountName = accountInput.getInputString();

        if (TextUtils.isEmpty(accountName)) {

            if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay())) {
                accountInput.setError(getResources().getString(R.string.string_hint_input_mobile_or_email));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay())) {
                accountInput.setError(getResources().getString(R.string.input_phone_number));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay())) {
                accountInput.setError(getResources().getString(R.string.input_phone_number));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_EMAIL.getLoginWay())) {
                accountInput.setError(getResources().getString(R.string.input_email));
            }

            return false;
        } else {
            // Clearing here removes an error left from an earlier failed attempt once the field
            // has been filled.
            accountInput.clearError();
        }

        String password = passwordInput.getInputString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getResources().getString(R.string.input_pwd));
            return false;
        } else {
            passwordInput.clearError();
        }

        return true;
    }

    /**
     * Same order as checkInputContentLegality: the phone is checked first, then the code, so an
     * empty phone hides any code error.
     */
    public boolean checkQuickLoginInputContentLegality(String loginWay, BottomBorderInputView phoneInput, BottomBorderInputView verifyInput) {

        String accountName = phoneInput.getInputString();

        if (TextUtils.isEmpty(accountName)) {

            phoneInput.setError(getResources().getString(R.string.input_phone_number));

            return false;
        } else {
            phoneInput.clearError();
        }

        String password = verifyInput.getInputString();
        if (TextUtils.isEmpty(password)) {
            verifyInput.setError(getResources().getString(R.string.input_verify));
            return false;
        } else {
            verifyInput.clearError();
        }

        return true;
    }

    /**
     * Every login path ends here. A success response shows a toast and calls loginSuccess on the
     * UI; setLoginSuccess passes an empty login name.
     */
    public void getUserInfo(String loginNume) {
        LoginApi.GetUserInfo(loginNume, new SimpleResponseListener<UserInfoBean>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort(getResources().getString(R.string.string_net_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);

                if (CodeUtils.isSuccess(userInfoBean, true)) {
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.string_login_success));

                    // If fingerprint lock is turned on, finger auth is marked as passed and the
                    // global HOME_LOCKED and isHome flags are cleared as part of this login.
                    if (UserManager.getInstance().isFingerSetOpenStatus()) {
                        UserManager.getInstance().updateFingerAuthStatus(true);
                        AppData.HOME_LOCKED = false;
                        AppData.isHome = false;
                    }

                    getUI().loginSuccess();
                }
            }
        });
    }

    /**
     * Second step of password login. Only the request id from loginVerify and the auth type, order
     * id and code from two-step verification go into the request; the account and password inputs
     * are only validated again, not sent.
     */
    public void login(String loginWay, String areaCode, BottomBorderInputView accountInput,
                      BottomBorderInputView passwordInput, String captcha_response,
                      String requestId, int authType, String orderId, String verifyCode) {

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        if (!checkInputContentLegality(loginWay, areaCode, accountInput, passwordInput)) {
            return;
        }

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        // The keyboard is hidden only after both checks pass, so it stays open while the user
        // fixes an empty field.
        getUI().hideKeyboard();

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.requestId = requestId;
        loginRequestBean.authType = authType;
        loginRequestBean.orderId = orderId;
        loginRequestBean.verifyCode = verifyCode;

        LoginApi.RequestLogin(loginRequestBean, UISafeKeeper.guard(getUI(), new SimpleResponseListener<UserInfoBean>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", getResources().getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Server errors show their code and message joined by a colon, for example code
                // 30001 gives "30001:" followed by the message. Any other failure shows the
                // generic server-error text.
                if (throwable instanceof NetException) {
                    NetException e = (NetException) throwable;
                    ToastUtils.showShort(getActivity(), e.getCode() + ":" + e.getShowMessage());
                } else {
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);

                if (CodeUtils.isSuccess(userInfoBean, true)) {
                    setLoginSuccess();
                }
            }
        }));
    }

    /**
     * First step of password login: it posts the account, password and captcha answer, and the
     * response decides whether two-step verification is needed.
     */
    public void loginVerify(String loginWay, String areaCode, BottomBorderInputView accountInput,
                            BottomBorderInputView passwordInput, String captcha_response) {

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        if (!checkInputContentLegality(loginWay, areaCode, accountInput, passwordInput)) {
            return;
        }

        String account = accountInput.getInputString();
        String password = passwordInput.getInputString();

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        getUI().hideKeyboard();

        LoginVerifyRequest loginRequestBean = new LoginVerifyRequest();

        // Mobile accounts are sent with the area code and a dot in front, so area code 86 and
        // account 12345 go out as "86.12345". Email and account-password logins send the account
        // unchanged.
        if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay())) {
            loginRequestBean.account = areaCode + "." + account;
        } else {
            loginRequestBean.account = account;
        }

        loginRequestBean.pwd = password;
        loginRequestBean.captcha_response = captcha_response;
        loginRequestBean.captcha_id = "YOUR_CAPTCHA_ID";
        LoginApi.RequestLoginVerify(loginRequestBean, new SimpleResponseListener<BindBean>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort(getResources().getString(R.string.string_net_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(BindBean bindBean) {
                super.onSuccess(bindBean);
                if (CodeUtils.isSuccess(bindBean, true)) {

                    // Any bound second factor (GA, email or mobile) routes to two-step
                    // verification, which needs a non-empty request id. Without one, only a retry
                    // toast is shown.
                    if (bindBean.isBindGA() || bindBean.isBindEmail() || bindBean.isBindMobile()) {
                        String requestId = bindBean.getRequestId();
                        if (!TextUtils.isEmpty(requestId)) {
                            // Passes the bound-factor flags to the two-step screen. The last flag
                            // is true for every login way except email, and the screen's result
                            // comes back under the UI's request code.
                            IntentUtils.goTwoVerify(getActivity(),
                                    getUI().getTwoVerifyRequestCode(),
                                    "fromlogin", requestId,
                                    "2",
                                    bindBean.isBindGA(),
                                    bindBean.isBindMobile(),
                                    bindBean.isBindEmail(),
                                    !loginWay.equals(LOGIN_WAY.LOGIN_WAY_EMAIL.getLoginWay())
                            );
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.string_login_exception_and_retry));
                        }
                    } else {
                        // No second factor is bound, so the typed account is used directly to load
                        // the user info and finish login.
                        getUserInfo(account);
                    }
                }
            }
        });
    }

    public void quickLoginVerify(TextView areaCode, BottomBorderInputView phoneInput, String captcha_response) {

        // The area code label text loses its plus sign, so "+86" is sent as "86".
        String areaCodeStr = areaCode.getText().toString().replace("+", "");
        String phone = phoneInput.getInputString();
        // Only an empty phone is rejected here; no format check is applied before the code is
        // requested.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.input_phone_number));
            return;
        }
        AccountInfoApi.requestMobileVerifyCodeOfQuickLogin(phone, captcha_response, "YOUR_CAPTCHA_ID", areaCodeStr, new SimpleResponseListener<OrderIdParamResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }


            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort(getResources().getString(R.string.string_net_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderIdParamResponse getVerifyResponse) {
                super.onSuccess(getVerifyResponse);
                if (CodeUtils.isSuccess(getVerifyResponse, true)) {
                    // Keeps the order id for requestQuickLogin, then disables the get-code label
                    // while the 60-second timer runs.
                    quickLoginVerifyOrderId = getVerifyResponse;
                    getUI().setAuthTvStatus(false);
                    timer.start();
                }
            }
        });
    }

    /**
     * Must follow a successful quickLoginVerify. A null response or an empty order id both show
     * the invalid-code toast and send nothing.
     */
    public void requestQuickLogin(TextView areaCode, String phoneInputString, String phoneVerify) {

        String areaCodeStr = areaCode.getText().toString().replace("+", "");

        if (quickLoginVerifyOrderId == null) {
            ToastUtils.showShort(getActivity().getResources().getString(R.string.string_verify_code_invalid));
            return;
        }

        String quickLoginVerifyId = quickLoginVerifyOrderId.getOrderId();

        if (TextUtils.isEmpty(quickLoginVerifyId)) {
            ToastUtils.showShort(getActivity().getResources().getString(R.string.string_verify_code_invalid));
            return;
        }

        LoginApi.requestQuickAuthCreate("mobile", areaCodeStr, phoneInputString, phoneVerify, quickLoginVerifyId, new SimpleResponseListener<QuickAuthCreateResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable instanceof NetException) {
                    NetException e = (NetException) throwable;
                    ToastUtils.showShort(getActivity(), e.getCode() + ":" + e.getShowMessage());
                } else {
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(QuickAuthCreateResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    // When the server asks for a password check, the UI gets the request id to
                    // collect the password. requestQuickLoginComfirm takes that request id and
                    // password to finish.
                    if (response.isNeedCheckPassword()) {
                        //弹出输入密码进行确权界面
                        getUI().needPasswdAndGoVerifyPasswd(response.getRequestId());
                    } else {
                        //登录成功,更新UI
                        setLoginSuccess();
                    }
                }
            }
        });
    }

    /**
     * Success paths finish through getUserInfo with an empty login name, so the UI hears of login
     * only after the user info request succeeds.
     */
    private void setLoginSuccess() {
        getUserInfo("");
    }

    /**
     * The dialog may be null; it is dismissed only when it is still showing and the confirm
     * request succeeds.
     */
    public void requestQuickLoginComfirm(final AlertDialog quickLoginDialog, String requestId, String passwd) {
        LoginApi.requestQuickAuthComfirm(requestId, passwd, new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable instanceof NetException) {
                    NetException e = (NetException) throwable;
                    ToastUtils.showShort(getActivity(), e.getCode() + ":" + e.getShowMessage());
                } else {
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);
                if (CodeUtils.isSuccess(userInfoBean, true)) {

                    if (quickLoginDialog != null && quickLoginDialog.isShowing()) {
                        quickLoginDialog.dismiss();
                    }

                    setLoginSuccess();
                }
            }
        });
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, LoginUI loginUI) {
        super.onUIReady(baseCoreActivity, loginUI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from reaching getUI() after the screen is gone.
        timer.cancel();
    }

    /**
     * Callbacks the login screen implements. The presenter drives progress dialogs, labels,
     * navigation and the success signal through them.
     */
    public interface LoginUI extends AppUI {

        String getMobileCode();

        int getTwoVerifyRequestCode();

        void loginSuccess();

        void loginFailed(String message);

        void hideKeyboard();

        void needPasswdAndGoVerifyPasswd(String requestId);

        void setAuthTv(String s);

        void setAuthTvStatus(boolean b);
    }
}
