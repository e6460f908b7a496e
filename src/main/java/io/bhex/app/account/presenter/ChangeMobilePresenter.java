/*
 * Drives a screen that replaces the account's mobile number. It collects one-time codes from the
 * email, the current number and the new number, then submits them with an authenticator code. Each
 * of the three send methods stores the order id the server returns in its own field. It also
 * starts its own 60-second countdown that disables and relabels the matching resend control.
 * requestChangeMobile passes all three stored ids, so the related send calls need to have
 * succeeded first. All timers are cancelled in onDestroy.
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

public class ChangeMobilePresenter extends BasePresenter<ChangeMobilePresenter.ChangeMobileUI> {
    /**
     * Order ids from sendEmailCode, requestOldMobileCode and requestMobileCode, in that order.
     * Each is empty until its request succeeds and changes on every later success.
     */
    private String orderIdOfEmail  = "";
    private String orderIdOfMobile  = "";
    private String orderIdOfNewMobile  = "";

    //增加一个定时器倒计时
    private CountDownTimer timerOfEmail = new CountDownTimer(60000, 1000) {
        // Countdown for the email code, driving the UI slot chosen by mail = true.
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; 30999 ms remaining displays as 30 plus the localized
            // suffix.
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
        // Countdown for the current-number code, driving the mail = false slot.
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

    //增加一个定时器倒计时
    private CountDownTimer timerOfNewMobile = new CountDownTimer(60000, 1000) {
        // Countdown for the new-number code, using the single-argument UI methods.
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(millisUntilFinished / 1000 + a().getResources().getString(R.string.after_second));
        }
        @Override
        public void onFinish() {
            // Re-enables the new-number control only after the full minute has passed.
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getResources().getString(R.string.string_get_auth_code));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling all three stops callbacks from reaching the UI after the presenter is
        // destroyed.
        timerOfEmail.cancel();
        timerOfMobile.cancel();
        timerOfNewMobile.cancel();
    }

    public interface ChangeMobileUI extends AppUI {
        void setAuthTvStatus(boolean status);
        void setAuthTv(String content);
        /**
         * mail picks the email control (true) or the current-mobile control (false).
         */
        void setAuthTvStatus(boolean mail, boolean status);
        void setAuthTv(boolean mail, String content);
    }

    /**
     * Returns true when every field the mode requires is filled, and false as soon as one is
     * empty.
     */
    public boolean checkInputContentIsEmpty(boolean isNewMobileMode,InputView phoneAuthInput, InputView phoneNumOldEdit,
                                            InputView phoneNumNewEdit, InputView phoneNewAuthInput,InputView mailAuthInput) {
        String phoneNumOldEditContent = phoneNumOldEdit.getInputString();
        String phoneNumNewEditContent = phoneNumNewEdit.getInputString();
        String mailAuthInputContent = phoneAuthInput.getInputString();
        String phoneAuthInputContent = mailAuthInput.getInputString();
        String newPhoneAuthInputContent = phoneNewAuthInput.getInputString();
        // the set of required fields depends on the mode
        if (isNewMobileMode) {
            // New-mobile mode requires phoneAuthInput, phoneNewAuthInput, phoneNumNewEdit and
            // mailAuthInput; phoneNumOldEdit may stay blank.
            if (TextUtils.isEmpty(mailAuthInputContent)
                    || TextUtils.isEmpty(newPhoneAuthInputContent)
                    || TextUtils.isEmpty(phoneNumNewEditContent)
                    || TextUtils.isEmpty(phoneAuthInputContent)) {
                return false;
            }
        } else {
            // Otherwise phoneAuthInput, phoneNumOldEdit, phoneNumNewEdit and phoneNewAuthInput are
            // required, and mailAuthInput is not checked.
            if (TextUtils.isEmpty(mailAuthInputContent)
                    || TextUtils.isEmpty(phoneNumOldEditContent)
                    || TextUtils.isEmpty(phoneNumNewEditContent)
                    || TextUtils.isEmpty(newPhoneAuthInputContent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Submits both numbers, their codes, the email code and the authenticator code, together with
     * the three stored order ids. An id whose send call never succeeded goes out as an empty
     * string.
     */
    public void requestChangeMobile(String oldMobCodeToken, String oldMobileNum, String newMobileNum,
                                    String newMobileCodeToken, String emailAuth, String gaAuth) {

        SecurityApi.changeMobile(orderIdOfMobile, oldMobileNum, oldMobCodeToken, newMobileNum, orderIdOfNewMobile, newMobileCodeToken, orderIdOfEmail, emailAuth, gaAuth, new SimpleResponseListener<ResultResponse>(){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Failures reported through onError show a bind error toast.
                ToastUtils.showShort(a(), getString(R.string.string_bind_mobile_error));
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // Unlike the code requests, this dialog has an empty title and message.
                getUI().showProgressDialog("","");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }


            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // Only an accepted response shows the success toast and closes the activity.
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showShort(a(), getString(R.string.string_bind_mobile_success));
                    a().finish();
                }
            }
        });

    }

    /**
     * Requests a code for the new number, passing its area code, synParam and a fixed app id
     * string.
     */
    public void requestMobileCode(String areaCode, String mobileNum, String synParam) {
        SecurityApi.requestNewMobileVerifyCodeOfChangeMobile(mobileNum, synParam, "APP_ID_PLACEHOLDER", areaCode, new SimpleResponseListener<OrderIdParamResponse>(){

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
                    // Set only after success, so a failed request keeps the previous id and leaves
                    // the control as it was.
                    orderIdOfNewMobile = response.getOrderId();
                    getUI().setAuthTvStatus(false);
                    // Keeps the new-number control disabled for 60 seconds.
                    timerOfNewMobile.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Requests a code for the current number; the call carries only the listener.
     */
    public void requestOldMobileCode() {
        SecurityApi.requestMobileVerifyCodeOfChangeMobile(new SimpleResponseListener<OrderIdParamResponse>(){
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
                    // Disables the current-mobile control (mail = false) while timerOfMobile runs.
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
     * Requests an email code for this change. Success fills orderIdOfEmail and disables the mail =
     * true control for the length of timerOfEmail.
     */
    public void sendEmailCode() {
        SecurityApi.requestEmailVerifyCodeOfChangeMobile(new SimpleResponseListener<OrderIdParamResponse>(){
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
                    orderIdOfEmail = response.getOrderId();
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
