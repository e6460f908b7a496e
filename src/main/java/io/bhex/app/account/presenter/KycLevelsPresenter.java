package io.bhex.app.account.presenter;

import android.text.TextUtils;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;

/**
 * Loads the user's KYC levels and submitted identity each time the screen shows, so a level
 * submitted on another screen shows its new status on return.
 */
public class KycLevelsPresenter extends BasePresenter<KycLevelsPresenter.KycLevelsUI> {

    /**
     * This runs on every resume, not only on first show, so both lists reload when the user
     * returns from submitting a level.
     */
    @Override
    public void onResume() {
        super.onResume();
        Refresh();
    }

    public void Refresh() {
        // The two requests are independent and either may answer first. A failed levels answer
        // leaves the shown levels as they were.
        AccountInfoApi.getKycLevels(new SimpleResponseListener<KycLevelsResponse>() {
            @Override
            public void onSuccess(KycLevelsResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showKycLevels(response);
                }
            }
        });
        AccountInfoApi.getUserVerifyInfo(new SimpleResponseListener<UserVerifyInfo>() {
            @Override
            public void onSuccess(UserVerifyInfo response) {
                // Nothing submitted yet: no identity line.
                boolean submitted = CodeUtils.isSuccess(response) && !TextUtils.isEmpty(response.getCardNo());
                // This passes null when the request failed or no card number is on file, so the UI
                // must accept null.
                getUI().showVerifyInfo(submitted ? response : null);
            }
        });
    }

    /**
     * Level three needs the bound mobile and email: the screen checks them on the fresh user.
     */
    public void getUserInfo() {
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().requestUserInfoSuccess(response);
                }
            }
        });
    }

    public interface KycLevelsUI extends AppUI {
        void showKycLevels(KycLevelsResponse response);

        /**
         * idCardInfo is null when nothing was submitted yet.
         */
        void showVerifyInfo(UserVerifyInfo idCardInfo);

        void requestUserInfoSuccess(UserInfoBean userInfoBean);
    }
}
