/*
 * Sets an anti-phishing code after email verification. requestEmailVerifyCode asks the server to
 * send an email code. On success it stores the returned order id, disables the get-code control
 * and starts a 60-second countdown that relabels the control each second and enables it again at
 * the end. requestSetAntiPhishingCode refuses with a toast while no order id is stored; on success
 * it shows a toast and closes the activity. The countdown is cancelled in onDestroy.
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

public class AntiPhishingCodePresenter extends BasePresenter<AntiPhishingCodePresenter.AntiPhishingCodeUI> {

    /**
     * Holds the order id from the last successful email-code request; until one arrives,
     * requestSetAntiPhishingCode stops with a toast.
     */
    private String orderIdOfEmail = "";

    /**
     * Returns true when both inputs hold text and false if either is empty; for example, "abc" and
     * "" give false.
     */
    public boolean checkInputContentIsEmpty(InputView inputViewOne, InputView inputViewTwo) {

        String inputOneString = inputViewOne.getInputString();
        String inputTwoString = inputViewTwo.getInputString();

        if (TextUtils.isEmpty(inputOneString) || TextUtils.isEmpty(inputTwoString)) {
            return false;
        }
        return true;
    }

    public void requestEmailVerifyCode() {
        SecurityApi.sendAntiPhishingCodeVerifyCode(true, new SimpleResponseListener<OrderIdParamResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(OrderIdParamResponse orderIdParamResponse) {
                super.onSuccess(orderIdParamResponse);

                if (CodeUtils.isSuccess(orderIdParamResponse, true)) {
                    orderIdOfEmail = orderIdParamResponse.getOrderId();
                    // The control is disabled before the timer starts, and the timer's onFinish
                    // enables it again.
                    getUI().setAuthTvStatus(false);
                    timerOfEmail.start();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", getString(R.string.string_loading_hint_text));
            }
        });
    }

    public void requestSetAntiPhishingCode(String prefixText, String code) {
        if (TextUtils.isEmpty(orderIdOfEmail)) {
            ToastUtils.showShort(a(), getString(R.string.string_verify_code_invalid));
            return;
        }

        SecurityApi.setAntiPhishingCode(prefixText, orderIdOfEmail, code, new SimpleResponseListener<ResultResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This failure toast appears only in onError; an unsuccessful result code goes
                // through onSuccess, where nothing runs beyond the CodeUtils.isSuccess check.
                ToastUtils.showShort(a(), getString(R.string.string_set_failed));
            }

            @Override
            public void onSuccess(ResultResponse resultResponse) {
                super.onSuccess(resultResponse);

                if (CodeUtils.isSuccess(resultResponse, true)) {
                    ToastUtils.showShort(a(), getString(R.string.string_set_success));
                    a().finish();
                }
            }
        });
    }

    /**
     * Created along with the presenter and shared by every email-code request; it runs for 60000
     * ms and ticks every 1000 ms.
     */
    private CountDownTimer timerOfEmail = new CountDownTimer(60 * 1000, 1 * 1000) {

        @Override
        public void onTick(long millsUntilFinish) {
            // Integer division drops the remainder, so 42999 ms left shows 42, followed by the
            // after_second text.
            getUI().setAuthTv(millsUntilFinish / 1000 + a().getResources().getString(R.string.after_second));
        }

        @Override
        public void onFinish() {
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getResources().getString(R.string.string_get_auth_code));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the timer's onFinish from calling into the UI once
        // the presenter is destroyed.
        timerOfEmail.cancel();
    }

    public interface AntiPhishingCodeUI extends AppUI {

        void setAuthTvStatus(boolean isEnable);

        void setAuthTv(String text);
    }
}
