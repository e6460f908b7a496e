package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * The security screen's logic: fetches the user's latest info (bindings, anti-phishing code).
 */
public class SecurityPresenter extends BasePresenter<SecurityPresenter.SecurityUI> {

    public interface SecurityUI extends AppUI {
        void getUserInfoSuccess(UserInfoBean userInfo);
    }

    /**
     * Each call asks the server again. A failed code leaves the screen as it is.
     */
    public void getUserInfo() {
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().getUserInfoSuccess(response);
                }
            }
        });
    }
}
