/*
 * Submits an appeal against an order and tells the UI when it is accepted. A progress dialog is
 * shown from the request's start until it finishes.
 */
package io.bhex.app.otc.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.app.otc.bean.AppealTypeBean;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.OtcOrderApi;

public class OtcAppealPresenter extends BasePresenter<OtcAppealPresenter.OtcAppealUI> {

    /**
     * Sends the chosen type and the entered content.
     */
    public void orderAppeal(String orderId, AppealTypeBean appealTypeBean, String appealContent) {
        // appealTypeBean must be non-null; only its integer type is sent, and its theme text is
        // not.
        OtcOrderApi.orderAppeal(orderId, appealTypeBean.getAppealType(), appealContent, new SimpleResponseListener<ResultResponse>() {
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
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // Only a response passing CodeUtils.isSuccess reaches appealSubmitSuccess; there
                // is no further response.isSuccess() check here.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().appealSubmitSuccess();
                }
            }
        });
    }

    /**
     * The screen implements this to react once the appeal has been accepted.
     */
    public interface OtcAppealUI extends AppUI {

        void appealSubmitSuccess();
    }
}
