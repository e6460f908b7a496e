/*
 * Refetches captain info on every resume and hands a successful response to the exit result
 * screen. Logged-out users trigger no request. A progress dialog covers the request from onBefore
 * to onFinish.
 */
package io.bhex.app.captain.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

public class CaptainExitResultPresenter extends BasePresenter<CaptainExitResultPresenter.CaptainExitResultUI> {
    private void getCaptainInfo(){

        if (!UserInfo.isLogin()){
            return;
        }

        CaptainApi.getCaptainInfo(new SimpleResponseListener<CaptainInfoResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors get only the base listener's handling, and the dialog is still closed in
                // onFinish.
                super.onError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();

            }

            @Override
            public void onSuccess(CaptainInfoResponse response) {
                super.onSuccess(response);
                // This uses the one-argument isSuccess. A failed code shows nothing here and
                // leaves the screen as it was.
                if (CodeUtils.isSuccess(response)){
                    getUI().showCaptainInfo(response);
                }
            }
        });
    }
    public interface CaptainExitResultUI extends AppUI{
        void showCaptainInfo(CaptainInfoResponse info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on resume, returning to this screen reloads the captain info each
        // time.
        getCaptainInfo();
    }
}
