/*
 * Drives a screen that rebinds the account's Google Authenticator. As soon as the UI is ready, it
 * fetches new binding info for display. The user then requests an email or mobile code; its order
 * id is kept in a single field, and a successful request starts a 60-second resend countdown.
 * requestBindGA refuses to submit until that order id exists. It then sends the id with the email,
 * authenticator and mobile codes and closes the screen on success.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.security.SecurityApi;
import io.bhex.sdk.security.bean.GAInfoResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

public class ChangeGAPresenter extends BasePresenter<ChangeGAPresenter.ChangeGAUI> {

    /**
     * Order id from the most recent successful requestVerifyCodeOfBindGA. Email and mobile
     * requests share it, so a later request replaces the earlier id.
     */
    private String orderId = "";

    //增加一个定时器倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // 60-second countdown with one-second ticks; each tick shows the whole seconds left, for
        // example 42 when 42500 ms remain.
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(millisUntilFinished / 1000 + a().getResources().getString(R.string.after_second));
        }
        @Override
        public void onFinish() {
            // Resets the control to enabled with its default label once the countdown ends.
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getResources().getString(R.string.string_get_auth_code));
        }
    };

    @Override
    public void onUIReady(BaseCoreActivity activity, ChangeGAUI ui) {
        super.onUIReady(activity, ui);
        // Loads new binding info as soon as the UI is available; nothing else in this presenter
        // triggers it.
        requestNewGAInfo();
    }

    private void requestNewGAInfo() {
        SecurityApi.getChangeGAInfo(new SimpleResponseListener<GAInfoResponse>(){
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(GAInfoResponse response) {
                super.onSuccess(response);
                // showGABindInfo is called only for a response CodeUtils accepts.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showGABindInfo(response);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer call into the UI after destruction.
        timer.cancel();
    }

    public interface ChangeGAUI extends AppUI {
        void setAuthTvStatus(boolean status);
        void setAuthTv(String content);
        void showGABindInfo(GAInfoResponse gaInfoResponse);
    }

    /**
     * Returns true only when all three codes are non-empty; any blank field gives false.
     */
    public boolean checkInputContentIsEmpty(InputView gaAuthInput,InputView mobileAuthInput,InputView emailAuthInput) {
        String gaAuth = gaAuthInput.getInputString();
        String mobileAuth = mobileAuthInput.getInputString();
        String emailAuth = emailAuthInput.getInputString();
        if (TextUtils.isEmpty(gaAuth) || TextUtils.isEmpty(mobileAuth) || TextUtils.isEmpty(emailAuth)) {
            return false;
        }
        return true;
    }

    public void requestBindGA(String emailAuth, String gaAuth, String mobileAuth) {
        // An empty orderId means no code request has succeeded yet. The bind is then refused
        // locally with an invalid-code toast, and no request is sent.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort(a(), getString(R.string.string_verify_code_invalid));
            return;
        }
        SecurityApi.changeGA(orderId, emailAuth, gaAuth, mobileAuth, new SimpleResponseListener<ResultResponse>(){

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
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // On an accepted response, a long toast confirms the bind and the activity
                // finishes.
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showLong(a(), getString(R.string.string_bing_ga_success));
                    a().finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Failures reported through onError show a long failure toast.
                ToastUtils.showLong(a(), getString(R.string.string_bing_ga_failed));
            }
        });
    }

    //申请邮箱或者手机验证码
    public void requestVerifyCodeOfBindGA(boolean isEmail, String udid) {
        // isEmail chooses whether the code goes to email or to mobile. Both paths store their
        // order id in the same field and drive the same timer.
        SecurityApi.sendChangeGAVerifyCode(isEmail, new SimpleResponseListener<OrderIdParamResponse>() {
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
                    // This is the id that requestBindGA later checks and submits.
                    orderId = response.getOrderId();
                    getUI().setAuthTvStatus(false);
                    timer.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
