/*
 * Drives the captain home screen and shows its results through CaptainUI. On every resume it asks
 * for the captain's info and for the activity asset balances, so the data is fetched again each
 * time the screen comes back. Each request wraps itself in the UI's progress dialog, shown in
 * onBefore and dismissed in onFinish, so two requests in flight each open and close it. The screen
 * calls exitCaptain itself, and when the server accepts the exit it opens the exit result screen.
 */
package io.bhex.app.captain.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;
import io.bhex.sdk.captain.bean.CaptainApplyStatusResponse;
import io.bhex.sdk.captain.bean.CaptainExitStatusResponse;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

public class CaptainPresenter extends BasePresenter<CaptainPresenter.CaptainUI> {

    /**
     * Callbacks the screen implements to receive one token's balance and the captain info.
     */
    public interface CaptainUI extends AppUI {

        void updateAccountAsset(ActivityAssetListResponse.BalanceBean balance);

        void showCaptainInfo(CaptainInfoResponse info);
    }

    /**
     * Fetches the application status under the progress dialog; a logged-out user makes no
     * request.
     */
    private void getCaptainApllyStatus() {
        if (!UserInfo.isLogin()) {
            return;
        }

        CaptainApi.getCaptainApplyStatus(new SimpleResponseListener<CaptainApplyStatusResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(CaptainApplyStatusResponse response) {
                super.onSuccess(response);
                if (!(CodeUtils.isSuccess(response))) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Logged-out users make no request; the info reaches the UI only when the response passes the
     * code check.
     */
    private void getCaptainInfo() {
        if (!UserInfo.isLogin()) {
            return;
        }

        CaptainApi.getCaptainInfo(new SimpleResponseListener<CaptainInfoResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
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
                if (CodeUtils.isSuccess(response)) {
                    getUI().showCaptainInfo(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Unlike the info and balance requests, this one runs without a login check.
     */
    public void exitCaptain() {

        CaptainApi.exitCaptain(new SimpleResponseListener<CaptainExitStatusResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(CaptainExitStatusResponse response) {
                super.onSuccess(response);
                // Navigation happens only when the code check passes; on failure or error the user
                // stays on this screen.
                if (CodeUtils.isSuccess(response, true)) {
                    IntentUtils.goCaptainExitResultActivity(getActivity());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getAccountAvail() {

        CaptainApi.getUnderWeightAvail(new SimpleResponseListener<ActivityAssetListResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ActivityAssetListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    // A null or empty list leaves the balance on screen unchanged.
                    if (response.getArray() == null || response.getArray().size() <= 0) {
                        return;
                    }

                    // Every entry whose token id matches the fixed one, ignoring case, is sent to
                    // the UI, so with several matches the last one sent is what stays shown.
                    for (ActivityAssetListResponse.BalanceBean bean : response.getArray()) {
                        if (bean.getTokenId().equalsIgnoreCase("HBC")) {
                            getUI().updateAccountAsset(bean);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start together, so their results can arrive in either order.
        getCaptainInfo();
        getAccountAvail();
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, CaptainUI ui) {
        // Nothing is loaded here beyond the base setup; all fetching happens in onResume.
        super.onUIReady(activity, ui);

    }
}
