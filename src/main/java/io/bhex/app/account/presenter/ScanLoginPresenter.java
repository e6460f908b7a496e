package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.SecurityApi;

/**
 * Confirms a login by QR code for another device.
 */
public class ScanLoginPresenter extends BasePresenter<ScanLoginPresenter.ScanLoginUI> {

    public interface ScanLoginUI extends AppUI {
        void authSuccess();
    }

    /**
     * loginQRCode is sent unchanged. The progress dialog covers the request from onBefore to
     * onFinish.
     */
    public void authSacanLogin(String loginQRCode) {
        SecurityApi.authScanLogin(loginQRCode, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // authSuccess comes only on a success code.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().authSuccess();
                }
            }
        });
    }
}
