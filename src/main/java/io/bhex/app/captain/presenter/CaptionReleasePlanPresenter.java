/*
 * Loads the release plan for one reward and shows it once, when the UI becomes ready. The reward
 * id comes from the UI itself through getRewardId, so the screen needs it set before onUIReady
 * runs.
 */
package io.bhex.app.captain.presenter;

import android.text.TextUtils;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.ReleasePlanListResponse;

public class CaptionReleasePlanPresenter extends BasePresenter<CaptionReleasePlanPresenter.CaptionReleasePlanUI> {

    public interface CaptionReleasePlanUI extends AppUI {
        void showReleasePlan(ReleasePlanListResponse result);

        String getRewardId();
    }

    public void getReleasePlanList() {
        if (!UserInfo.isLogin()) {
            return;
        }
        // A null or empty reward id skips the request; getRewardId is called again below to get
        // the value that is sent.
        if (TextUtils.isEmpty(getUI().getRewardId())) {
            return;
        }
        CaptainApi.getHobbitReleasePlanList(getUI().getRewardId(), new SimpleResponseListener<ReleasePlanListResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ReleasePlanListResponse response) {
                super.onSuccess(response);
                // Only a response that passes the code check reaches the UI; errors send nothing
                // to it.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showReleasePlan(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, CaptionReleasePlanUI ui) {
        super.onUIReady(activity, ui);
        getReleasePlanList();
    }
}
