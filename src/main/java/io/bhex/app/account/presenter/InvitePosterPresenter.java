package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.invite.InviteApi;
import io.bhex.sdk.invite.bean.InviteResponse;

/**
 * Asks the server for the user's invitation poster.
 */
public class InvitePosterPresenter extends BasePresenter<InvitePosterPresenter.InvitePosterUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, InvitePosterUI ui) {
        super.onUIReady(activity, ui);
        // The poster is asked for once each time the screen becomes ready. If that fails, nothing
        // is shown and there is no retry.
        InviteApi.invite(new SimpleResponseListener<InviteResponse>() {
            @Override
            public void onSuccess(InviteResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showPoster(response);
                }
            }
        });
    }

    public interface InvitePosterUI extends AppUI {
        void showPoster(InviteResponse poster);
    }
}
