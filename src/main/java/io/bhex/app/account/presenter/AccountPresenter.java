/*
 * Drives the account screen. Each resume refreshes whether the user-level row is visible, using
 * the app config, and fetches the user profile when logged in. Control runs as a chain: the
 * profile request's onFinish callback starts the captain-info request, and that request returns
 * early if the user is no longer logged in. A successful profile is saved to UserManager and
 * shown. A NO_LOGIN code instead asks the UI to reset to the logged-out state, and captain info
 * with a successful code goes to showCaptainInfo.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.ERROR_CODE;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.data_manager.AppConfigManager;

public class AccountPresenter extends BasePresenter<AccountPresenter.AccountUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AccountUI ui) {
        super.onUIReady(activity, ui);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the login check, so user-level visibility is updated for logged-out users
        // too.
        updateShowUserLevel();

        if (UserInfo.isLogin()) {
            getUserInfo();
        }
    }

    public void getUserInfo() {
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccess, so the captain request does not depend
                // on the profile result code passing its check.
                getCaptainInfo();
            }
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);
                if (CodeUtils.isSuccess(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                    getUI().showUserInfo(userInfoBean);
                }else{
                    // Only the NO_LOGIN code resets the UI; any other failing code leaves the
                    // screen as it is.
                    if (userInfoBean.getCode().equals(ERROR_CODE.NO_LOGIN.getCode())) {
                        getUI().resetUnloginStatus();
                    }
                }
            }
        });
    }

    private void getCaptainInfo(){
        // Checks login again because this runs from the profile callback, and the login state may
        // have changed since onResume.
        if(!UserInfo.isLogin()){
            return;
        }

        CaptainApi.getCaptainInfo(new SimpleResponseListener<CaptainInfoResponse>(){
            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog shown here is closed in this listener's onFinish.
                getUI().showProgressDialog();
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
            public void onSuccess(CaptainInfoResponse captainInfoResponse) {
                super.onSuccess(captainInfoResponse);
                if(CodeUtils.isSuccess(captainInfoResponse)){
                    getUI().showCaptainInfo(captainInfoResponse);
                }
            }
        });
    }

    private void updateShowUserLevel() {
        FunctionsBean functionsBean = AppConfigManager.GetInstance().getFunctions();
        // A missing functions config counts as the feature being off, so the user-level row is
        // hidden.
        if (functionsBean != null) {
            getUI().updateUserLevelVisible(functionsBean.isUserLevel());
        } else {
            getUI().updateUserLevelVisible(false);
        }
    }

    /**
     * Callbacks the presenter drives; showUserInfo and showCaptainInfo receive only responses
     * whose code passed CodeUtils.isSuccess.
     */
    public interface AccountUI extends AppUI {
        void showUserInfo(UserInfoBean userInfoBean);

        void showCaptainInfo(CaptainInfoResponse captainInfoResponse);

        void updateUserLevelVisible(boolean show);

        void resetUnloginStatus();
    }
}
