/*
 * Drives the add or edit receipt channel screen. When the UI becomes ready it requests the OTC
 * user info and the OTC config, and hands the user info and the config's bank list to the UI.
 * setReceiptChannel forwards the entered fields to the pay channel API and shows a progress dialog
 * while the request runs. On a successful answer it shows a toast and finishes the activity.
 * uploadImage forwards an image path and the caller's callback to the message API. The user-info
 * request and image uploads are skipped entirely when the user is not logged in.
 */
package io.bhex.app.otc.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.otc.OtcApi;
import io.bhex.sdk.otc.OtcMessageApi;
import io.bhex.sdk.otc.OtcPayChannelApi;
import io.bhex.sdk.otc.OtcUserApi;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;

public class OtcAddReceiptChannelPresenter extends BasePresenter<OtcAddReceiptChannelPresenter.OtcAddReceiptChannelUI> {

    public interface OtcAddReceiptChannelUI extends AppUI {
        void showOtcUserInfo(OtcUserInfo userInfo);
        void showBankList(List<OtcConfigResponse.BankBean> list);
    }

    /**
     * When logged out nothing is requested, so showOtcUserInfo is never called for this screen.
     */
    private void getOtcUserInfo() {
        if (!UserInfo.isLogin()) {
            return;
        }
        OtcUserApi.getOtcUserInfo(new SimpleResponseListener<OtcUserInfo>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(OtcUserInfo response) {
                super.onSuccess(response);
                // Only a response passing CodeUtils.isSuccess reaches the UI; otherwise nothing is
                // shown.
                if (CodeUtils.isSuccess(response)) {
                    getUI().showOtcUserInfo(response);
                }
            }
        });
    }

    /**
     * Unlike the user-info request, this runs whether or not the user is logged in.
     */
    public void getOtcConfig() {
        OtcApi.getConfig(new SimpleResponseListener<OtcConfigResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(OtcConfigResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<OtcConfigResponse.BankBean> list = response.getBank();
                    // A null bank list is skipped and the UI keeps what it had; an empty list is
                    // still passed on.
                    if (list != null) {
                        getUI().showBankList(list);
                    }
                }
            }
        });
    }

    /**
     * Every argument goes unchanged to OtcPayChannelApi.setReceiptChannel; this presenter only
     * manages the dialog and the outcome.
     */
    public void setReceiptChannel(boolean isAdd, OtcPaymentChannelBean otcPaymentChannel, String name , int type, String id
            , String bankName, String realName, String qrcode, String visible) {
        OtcPayChannelApi.setReceiptChannel(isAdd, otcPaymentChannel, name , type, id
                , bankName, realName, qrcode, visible, new SimpleResponseListener<ResultResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This dismisses the dialog opened in onBefore.
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // Two checks apply: CodeUtils.isSuccess must pass, then response.isSuccess()
                // chooses between the success toast with closing the activity and the failure
                // toast.
                if (CodeUtils.isSuccess(response, true)) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.string_otc_submit_success));
                        a().finish();
                    } else {
                        ToastUtils.showShort(getString(R.string.string_otc_submit_failed));
                    }
                }
            }
        });
    }

    /**
     * When logged out the callback is never invoked, so a caller must not wait on it.
     */
    public void uploadImage(String imgPath, SimpleResponseListener<OtcUploadImgResponse> callback) {
        if (!UserInfo.isLogin()) {
            return;
        }
        OtcMessageApi.uploadImage(imgPath, callback);
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcAddReceiptChannelUI ui) {
        super.onUIReady(act, ui);
        // Both requests start together, and their answers may reach the UI in either order.
        getOtcUserInfo();
        getOtcConfig();
    }
}
