/*
 * Fetches invite info through InviteApi.getInviteInfo once the view is bound and passes a
 * successful response to the view. A progress dialog is shown while the request runs.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.invite.InviteApi;
import io.bhex.sdk.invite.bean.FriendRegInfoResponse;

public class InvitationRewardPresenter extends BasePresenter<InvitationRewardPresenter.InvitationRewardUI> {

    public void getShareInfo() {
        InviteApi.getInviteInfo(new SimpleResponseListener<FriendRegInfoResponse>() {
            @Override
            public void onSuccess(FriendRegInfoResponse response) {
                super.onSuccess(response);
                // Responses that fail the code check are dropped, leaving the view as it was;
                // errors add nothing beyond the base listener.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showShareInfo(response);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            // The dialog opens in onBefore and closes in onFinish, bracketing the request.
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }

            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }
        });
    }


    @Override
    public void onUIReady(BaseCoreActivity activity, InvitationRewardUI ui) {
        super.onUIReady(activity, ui);
        // Runs on each onUIReady, so every bind triggers a fresh fetch.
        getShareInfo();
    }

    public interface InvitationRewardUI extends AppUI {
        void showShareInfo(FriendRegInfoResponse shareInfo);
    }
}
