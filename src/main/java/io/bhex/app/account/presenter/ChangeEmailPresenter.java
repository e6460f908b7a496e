/*
 * Drives a screen that moves an account to a new email address. It collects three one-time codes
 * and then submits them together. Each send method asks the server for a code, keeps the returned
 * order id in its own field, and starts a matching 60-second timer that disables that resend
 * control and shows the seconds left. requestChangeEmail later passes all three stored order ids
 * with the typed codes, so the send calls need to have succeeded before submission. The three
 * timers are cancelled when the presenter is destroyed.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.security.SecurityApi;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

public class ChangeEmailPresenter extends BasePresenter<ChangeEmailPresenter.ChangeEmailUI> {

    /**
     * Order ids returned by sendOldEmailCode, requestEmailVerifyCodeOfBindEmail and
     * sendMobileCode, in that order. Each stays empty until its request succeeds and is replaced
     * by every later success.
     */
    private String orderIdOfOldEmail  = "";
    private String orderIdOfEmail  = "";
    private String orderIdOfMobile  = "";

    //增加一个定时器倒计时
    private CountDownTimer timerOfNewEmail = new CountDownTimer(60000, 1000) {
        // Countdown for the new-email code, driving the single-argument UI methods; it runs 60
        // seconds and ticks once a second.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59 followed by the localized
            // seconds suffix.
            getUI().setAuthTv(millisUntilFinished / 1000 + a().getResources().getString(R.string.after_second));
        }
        @Override
        public void onFinish() {
            // The control is re-enabled and its default label restored only when the full minute
            // has run out.
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getResources().getString(R.string.string_get_auth_code));
        }
    };

    //增加一个定时器倒计时
    private CountDownTimer timerOfEmail = new CountDownTimer(60000, 1000) {
        // Countdown for the code sent by sendOldEmailCode, updating the UI slot chosen by isOld =
        // true.
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(true, millisUntilFinished / 1000 + a().getResources().getString(R.string.after_second));
        }
        @Override
        public void onFinish() {
            getUI().setAuthTvStatus(true, true);
            getUI().setAuthTv(true, getResources().getString(R.string.string_get_auth_code));
        }
    };

    //增加一个定时器倒计时
    private CountDownTimer timerOfMobile = new CountDownTimer(60000, 1000) {
        // Countdown for the code sent by sendMobileCode, updating the UI slot chosen by isOld =
        // false.
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(false, millisUntilFinished / 1000 + a().getResources().getString(R.string.after_second));
        }
        @Override
        public void onFinish() {
            getUI().setAuthTvStatus(false, true);
            getUI().setAuthTv(false, getResources().getString(R.string.string_get_auth_code));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and finish callbacks, which would otherwise keep calling
        // into the UI after destruction.
        timerOfNewEmail.cancel();
        timerOfEmail.cancel();
        timerOfMobile.cancel();
    }

    public interface ChangeEmailUI extends AppUI {
        /**
         * Control for the new-email code; false disables it while its countdown runs.
         */
        void setAuthTvStatus(boolean status);
        void setAuthTv(String content);
        /**
         * isOld selects the old-email control (true) or the mobile control (false).
         */
        void setAuthTvStatus(boolean isOld, boolean status);
        void setAuthTv(boolean isOld, String content);
    }

    /**
     * Returns true when every field the chosen mode requires is non-empty, and false as soon as
     * one is empty.
     */
    public boolean checkInputContentIsEmpty(boolean isNewMobileMode, InputView oldEmailAuthInput, InputView newEmailEndit,
                                            InputView oldMobileNumEdit, InputView newEmailAuthInput, InputView phoneAuthInput) {
        String oldEmailContent = newEmailEndit.getInputString();
        String mobileAreaCode = oldMobileNumEdit.getInputString();
        String phoneAuthContent = newEmailAuthInput.getInputString();
        String oldEmailAuthContent = phoneAuthInput.getInputString();
        String newmailAuthContent = oldEmailAuthInput.getInputString();
        // the set of required fields depends on the mode
        if (isNewMobileMode) {
            // New-mobile mode requires oldEmailAuthInput, newEmailEndit, phoneAuthInput and
            // oldMobileNumEdit; newEmailAuthInput may be left blank.
            if (TextUtils.isEmpty(newmailAuthContent)
                    || TextUtils.isEmpty(oldEmailContent)
                    || TextUtils.isEmpty(oldEmailAuthContent)
                    || TextUtils.isEmpty(mobileAreaCode)) {
                return false;
            }
        } else {
            // Otherwise oldEmailAuthInput, newEmailEndit, oldMobileNumEdit and newEmailAuthInput
            // are required, and phoneAuthInput is not checked.
            if (TextUtils.isEmpty(newmailAuthContent)
                    || TextUtils.isEmpty(oldEmailContent)
                    || TextUtils.isEmpty(mobileAreaCode)
                    || TextUtils.isEmpty(phoneAuthContent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Submits the typed codes with the three stored order ids, which pair each code with the
     * request that issued it. An id whose send call never succeeded goes out as an empty string.
     * No progress dialog is shown for this request.
     */
    public void requestChangeEmail(String oldEmailAuthCode, String newEmail, String newEmailAuthCode,
                                   String oldMobileAuthCode, String googleAuthCode) {
        SecurityApi.changeEmail(orderIdOfOldEmail, oldEmailAuthCode, newEmail, orderIdOfEmail, newEmailAuthCode, orderIdOfMobile, oldMobileAuthCode, googleAuthCode, new SimpleResponseListener<ResultResponse>(){

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // Only a response CodeUtils accepts closes the screen; any other response leaves
                // the activity open.
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showShort(a(), getString(R.string.string_bind_email_success));
                    a().finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Failures reported through onError show a generic failure toast.
                ToastUtils.showShort(a(), getString(R.string.string_bind_email_failed));
            }
        });
    }

    /**
     * Requests a code for the new address, passing the address, phoneticCode and a fixed app id
     * string.
     */
    public void requestEmailVerifyCodeOfBindEmail(String email, String phoneticCode) {
        SecurityApi.requestNewEmailVerifyCodeOfChangeEmail(email, phoneticCode, "APP_ID_PLACEHOLDER",new SimpleResponseListener<OrderIdParamResponse>(){

            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog opened here is closed in onFinish.
                getUI().showProgressDialog("",  getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderIdParamResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    // The order id and countdown are set only after success, so a failed request
                    // leaves the control and the stored id as they were.
                    orderIdOfEmail = response.getOrderId();
                    getUI().setAuthTvStatus(false);
                    // timerOfNewEmail re-enables the control after 60 seconds.
                    timerOfNewEmail.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Requests a code for the account's mobile number; the call carries only the listener.
     */
    public void sendMobileCode() {
        SecurityApi.requestMobileVerifyCodeOfChangeEmail(new SimpleResponseListener<OrderIdParamResponse>(){
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("",  getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderIdParamResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    orderIdOfMobile = response.getOrderId();
                    // Disables the mobile control (isOld = false) for the length of timerOfMobile.
                    getUI().setAuthTvStatus(false, false);
                    timerOfMobile.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

    /**
     * Requests a code for the current email address. Success fills orderIdOfOldEmail and starts
     * timerOfEmail on the isOld = true control.
     */
    public void sendOldEmailCode() {
        SecurityApi.requestEmailVerifyCodeOfChangeEmail(new SimpleResponseListener<OrderIdParamResponse>(){
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("",  getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderIdParamResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    orderIdOfOldEmail = response.getOrderId();
                    getUI().setAuthTvStatus(true, false);
                    timerOfEmail.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
