package io.bhex.app.account.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.RegexUtils;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * Forgotten password: sends a code to the account's email or mobile, then checks the code; the
 * check's answer goes to the screen, which leads on to the new password.
 */
public class ForgetPasswdPresenter extends BasePresenter<ForgetPasswdPresenter.ForgetPasswdUI> {

    public interface ForgetPasswdUI extends AppUI {
        void setAuthTv(String text);

        void setAuthTvStatus(boolean status);

        void checkSuccess(boolean isEmail, String account, String verifyCode, FindPwdCheckResponse result);

        boolean isChinaMobile();
    }

    /**
     * The order id of the last code sent; the check needs it.
     */
    private String orderId = "";

    /**
     * The countdown runs 60 s and ticks every second. Integer division rounds down, so 59400 ms
     * left shows as 59.
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(millisUntilFinished / 1000 + getString(R.string.after_second));
        }

        @Override
        public void onFinish() {
            // When the 60 s are up, the button is enabled again and its label is restored.
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getString(R.string.string_get_auth_code));
        }
    };

    /**
     * A mainland China mobile number must be 11 digits starting with 1; the field shows why not.
     */
    private boolean checkAccount(boolean isEmail, BottomBorderInputView accountEt) {
        // Only mobile numbers with the China flag are checked. Emails and numbers for other
        // countries always pass.
        if (!isEmail && getUI().isChinaMobile() && !RegexUtils.checkMobile(accountEt.getInputString())) {
            accountEt.setError(getString(R.string.string_mobile_format_error));
            return false;
        }
        return true;
    }

    public void verifyFirstRequest(boolean isEmail, String nationalCode, BottomBorderInputView accountEt, String token) {
        if (!checkAccount(isEmail, accountEt)) {
            return;
        }
        LoginApi.sendFindPasswdVerifyCode(isEmail, nationalCode, accountEt.getInputString(), token, "YOUR_CAPTCHA_ID",
                new SimpleResponseListener<OrderIdParamResponse>() {
                    @Override
                    public void onBefore() {
                        getUI().showProgressDialog("", getString(R.string.string_loading_hint_text));
                    }

                    @Override
                    public void onFinish() {
                        getUI().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(OrderIdParamResponse response) {
                        if (CodeUtils.isSuccess(response, true)) {
                            // Each new code replaces the stored id, so only the id of the newest
                            // code is sent with the check.
                            orderId = response.getOrderId();
                            // The button is disabled before the timer starts, so no second code
                            // can be sent until the 60 s are over.
                            getUI().setAuthTvStatus(false);
                            timer.start();
                        }
                    }
                });
    }

    public void findPasswdCheck(final boolean isEmail, String nationalCode, BottomBorderInputView accountEt, BottomBorderInputView verifyEt) {
        if (!checkAccount(isEmail, accountEt)) {
            return;
        }
        // If no code has been sent there is no order id, so the check is refused without asking
        // the server.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort(a(), getString(R.string.string_verify_code_invalid));
            return;
        }
        // The values are read once, so checkSuccess receives exactly what was sent, even if the
        // fields change while the request is out.
        final String account = accountEt.getInputString();
        final String verifyCode = verifyEt.getInputString();
        LoginApi.findPasswdCheck(isEmail, nationalCode, account, orderId, verifyCode, new SimpleResponseListener<FindPwdCheckResponse>() {
            @Override
            public void onBefore() {
                getUI().showProgressDialog("", getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(FindPwdCheckResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().checkSuccess(isEmail, account, verifyCode, response);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise call getUI() after the screen is gone.
        timer.cancel();
    }
}
