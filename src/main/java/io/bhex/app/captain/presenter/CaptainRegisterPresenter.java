/*
 * Backs the captain application screen. On resume, for a logged-in user only, it loads the captain
 * info and the user's balance of one fixed token. applyCaptain submits the name and message the
 * user entered. All results go to CaptainRegisterUI, and setToStandardStatus styles a status label
 * as either meeting the standard or not.
 */
package io.bhex.app.captain.presenter;

import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainApplyStatusResponse;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AssetDataResponse;

public class CaptainRegisterPresenter extends BasePresenter<CaptainRegisterPresenter.CaptainRegisterUI> {

    /**
     * Callbacks for the captain info, the apply result and the asset balance.
     */
    public interface CaptainRegisterUI extends AppUI {
        void showCaptainInfo(CaptainInfoResponse info);

        void captainRegisterAction(CaptainApplyStatusResponse result);

        void showUserAsset(AssetDataResponse result);
    }

    /**
     * This request has no progress dialog and no code check; the response goes to the UI as
     * received, so failed responses reach it too.
     */
    private void getUserAsset(String tokenId) {
        AssetApi.RequestTokenIdAsset(tokenId, new SimpleResponseListener<AssetDataResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(AssetDataResponse response) {
                super.onSuccess(response);
                getUI().showUserAsset(response);
            }
        });
    }

    /**
     * The progress dialog covers the request, and the response is passed on without a code check,
     * leaving the UI to read its status.
     */
    public void applyCaptain(String name, String message) {
        CaptainApi.applyCaptain(name, message, new SimpleResponseListener<CaptainApplyStatusResponse>() {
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
                getUI().captainRegisterAction(response);
            }
        });
    }


    /**
     * This method is public and has no login check of its own; onResume calls it only after
     * confirming login.
     */
    public void getCaptainInfo() {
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
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user triggers neither request.
        if (!UserInfo.isLogin()){
            return;
        }
        getCaptainInfo();
        getUserAsset("HBC");
    }

    /**
     * true gives a green circle background, green text and the up-to-standard string; false gives
     * the red set and the not-up-to-standard string.
     */
    public void setToStandardStatus(boolean isUp, TextView tvStatus){
        if (isUp){
            tvStatus.setBackgroundResource(R.drawable.captain_circle_green);
            tvStatus.setTextColor(getResources().getColor(R.color.captain_green));
            tvStatus.setText(getString(R.string.captain_up_to_standard));
        }else {
            tvStatus.setBackgroundResource(R.drawable.captain_circle_red);
            tvStatus.setTextColor(getResources().getColor(R.color.captain_red));
            tvStatus.setText(getString(R.string.captain_not_up_to_standard));
        }
    }

}
