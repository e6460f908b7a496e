package io.bhex.app.otc.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.otc.OtcPayChannelApi;
import io.bhex.sdk.otc.OtcUserApi;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;

/**
 * Loads what the OTC settings rows show: the user (mobile, fund password, identity), the OTC
 * profile (nickname) and the payment channels, each time the screen shows, so steps done on
 * the screens it opens show on return.
 */
public class OtcSettingsPresenter extends BasePresenter<OtcSettingsPresenter.OtcSettingsUI> {

    public interface OtcSettingsUI extends AppUI {
        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void showOtcUserInfo(OtcUserInfo otcUserInfo);

        void showPayChannelList(OtcPayChannelListResponse response);
    }

    @Override
    public void onResume() {
        // User info and channels are requested together; the OTC profile waits for the user
        // answer.
        super.onResume();
        getUserInfo();
        OtcPayChannelApi.getPayChannelList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcPayChannelListResponse>() {
            @Override
            public void onSuccess(OtcPayChannelListResponse response) {
                if (CodeUtils.isSuccess(response)) {
                    getUI().showPayChannelList(response);
                }
            }
        }));
    }

    /** The OTC profile, asked after the user's answer so that its identity state lands last. */
    private void getOtcUserInfo() {
        OtcUserApi.getOtcUserInfo(UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcUserInfo>() {
            @Override
            public void onSuccess(OtcUserInfo response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showOtcUserInfo(response);
                }
            }
        }));
    }

    /**
     * Public so a screen can reload the user alone; each call asks for the OTC profile again
     * afterwards.
     */
    public void getUserInfo() {
        LoginApi.GetUserInfo(UISafeKeeper.guard(getUI(), new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                if (CodeUtils.isSuccess(response)) {
                    getUI().getUserInfoSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Started from onFinish rather than onSuccess, so it does not depend on the user
                // answer passing.
                getOtcUserInfo();
            }
        }));
    }
}
