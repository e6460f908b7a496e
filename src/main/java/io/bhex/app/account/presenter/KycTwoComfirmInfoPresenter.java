package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;

/**
 * Fetches the level-one identity to confirm and the level's current state.
 */
public class KycTwoComfirmInfoPresenter extends BasePresenter<KycTwoComfirmInfoPresenter.KycTwoComfirmInfoUI> {

    /**
     * This re-reads all levels and keeps the one with levelBean's level number, so the UI gets
     * that level's current state rather than the one the screen was opened with.
     */
    public void refreshKycLevelInfo(final KycLevelBean levelBean) {
        AccountInfoApi.getKycLevels(new SimpleResponseListener<KycLevelsResponse>() {
            @Override
            public void onSuccess(KycLevelsResponse response) {
                if (CodeUtils.isSuccess(response, true) && response.getArray() != null) {
                    for (KycLevelBean level : response.getArray()) {
                        // Levels are compared by number only. With no match, the UI is not called.
                        if (level.getKycLevel() == levelBean.getKycLevel()) {
                            getUI().updateKycLevelInfo(level);
                        }
                    }
                }
            }
        });
        AccountInfoApi.getUserVerifyInfo(new SimpleResponseListener<UserVerifyInfo>() {
            @Override
            public void onSuccess(UserVerifyInfo response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showVerifyInfo(response);
                }
            }
        });
    }

    public interface KycTwoComfirmInfoUI extends AppUI {
        void updateKycLevelInfo(KycLevelBean levelBean);

        void showVerifyInfo(UserVerifyInfo idCardInfo);
    }
}
