/*
 * Fetches captain info and passes a successful response to the UI. onResume triggers the fetch
 * only for logged-in users. getCaptainInfo itself is public and has no login check, so any direct
 * caller must do that check first.
 */
package io.bhex.app.captain.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

public class CaptainInfoPresenter extends BasePresenter<CaptainInfoPresenter.CaptainInfoUI> {

    public void getCaptainInfo(){
        CaptainApi.getCaptainInfo(new SimpleResponseListener<CaptainInfoResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog shown here is dismissed in onFinish.
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();

            }

            @Override
            public void onSuccess(CaptainInfoResponse response) {
                super.onSuccess(response);
                // A non-success code leaves the screen unchanged. No error handler is overridden,
                // so errors get only the base listener's handling.
                if (CodeUtils.isSuccess(response)){
                    getUI().showCaptainInfo(response);
                }
            }
        });
    }

    public interface CaptainInfoUI extends AppUI{
        void showCaptainInfo(CaptainInfoResponse info);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserInfo.isLogin()){
            return;
        }

        getCaptainInfo();

    }
}
