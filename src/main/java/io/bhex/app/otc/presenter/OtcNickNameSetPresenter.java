package io.bhex.app.otc.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.otc.OtcUserApi;

/**
 * Sets the OTC nickname; once the server takes it the screen closes.
 */
public class OtcNickNameSetPresenter extends BasePresenter<OtcNickNameSetPresenter.OtcNickNameSetUI> {

    public interface OtcNickNameSetUI extends AppUI {
    }

    public void setNickName(String nickName) {
        OtcUserApi.setNickName(nickName, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                // The dialog spans the request, and onFinish dismisses it whatever the answer.
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // Both the code and the result flag must pass; otherwise the screen stays open for
                // another try.
                if (CodeUtils.isSuccess(response, true) && response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.string_set_success));
                    a().finish();
                }
            }
        }));
    }
}
