package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.RegexUtils;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.LoginApi;

/**
 * Sets the new password of a forgotten-password request: 8 to 20 characters with letters and
 * digits, typed the same twice.
 */
public class ResetPasswdPresenter extends BasePresenter<ResetPasswdPresenter.ResetPasswdUI> {

    public interface ResetPasswdUI extends AppUI {
    }

    /**
     * orderId is the request id of the find-password check; the account itself is known to the
     * server from it.
     */
    public void resetPasswd(boolean isEmail, String account, String nationalCode, String orderId,
                            BottomBorderInputView passwdNew, BottomBorderInputView passwdNew2) {
        String pwd = passwdNew.getInputString();
        // The format check comes before the match check, and each stops at its own failure, so at
        // most one field shows an error.
        if (!RegexUtils.checkPasswd(pwd)) {
            passwdNew.setError(getString(R.string.string_passwd_format_error));
            return;
        }
        // This clears an earlier error once the field passes, so a corrected field stops showing
        // it.
        passwdNew.clearError();
        if (!pwd.equals(passwdNew2.getInputString())) {
            passwdNew2.setError(getString(R.string.string_passwd_not_match));
            return;
        }
        passwdNew2.clearError();
        // The progress dialog covers the request from onBefore to onFinish.
        LoginApi.resetPasswd(orderId, pwd, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                getUI().showProgressDialog("", getString(R.string.string_loading_hint_text));
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    // The screen finishes only on a success code; on failure the user stays on it
                    // to try again.
                    ToastUtils.showShort(a(), getString(R.string.string_passwd_reset_success));
                    a().finish();
                }
            }
        });
    }
}
