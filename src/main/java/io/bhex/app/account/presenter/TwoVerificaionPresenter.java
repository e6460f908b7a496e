package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

/**
 * Sends the SMS or email code of a two-step verification: before login for the login's request
 * id, after login for an operation type. The order id of the code goes back to the screen.
 */
public class TwoVerificaionPresenter extends BasePresenter<TwoVerificaionPresenter.TwoVerificaionUI> {

    public interface TwoVerificaionUI extends AppUI {
        void setAuthTv(String text);

        void setAuthTvStatus(boolean isClickable);

        void updateOrderId(String orderId);
    }

    /**
     * The countdown runs 60 s and ticks once a second. The label shows whole seconds left, so
     * 42500 ms shows "42" followed by the after-second text.
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getUI().setAuthTv(millisUntilFinished / 1000 + getString(R.string.after_second));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button can be tapped again and gets back its original
            // label.
            getUI().setAuthTvStatus(true);
            getUI().setAuthTv(getString(R.string.string_get_auth_code));
        }
    };

    /**
     * Both paths share one listener, so they get the same progress dialog and countdown.
     */
    public void verifyBeforLogin(boolean isEmail, String requestId) {
        AccountInfoApi.requestVerifyCodeOfLogin(isEmail, requestId, codeListener);
    }

    public void verifyAfterLogin(boolean isEmail, String token, String type) {
        AccountInfoApi.requestVerifyCode(isEmail, type, token, codeListener);
    }

    private final SimpleResponseListener<OrderIdParamResponse> codeListener = new SimpleResponseListener<OrderIdParamResponse>() {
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
            // Only a successful response disables the button and starts the countdown. After a
            // failure the button stays tappable for a retry.
            if (CodeUtils.isSuccess(response, true)) {
                getUI().updateOrderId(response.getOrderId());
                getUI().setAuthTvStatus(false);
                timer.start();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any tick or finish from reaching the UI after the presenter is
        // destroyed.
        timer.cancel();
    }
}
