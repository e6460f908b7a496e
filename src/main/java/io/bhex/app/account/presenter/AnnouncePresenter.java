/*
 * Fetches the announcement list as soon as the UI is ready and passes it to the screen. onUIReady
 * starts a single request, which first checks connectivity and shows a toast instead when offline.
 * While the request runs, a progress dialog is shown from onBefore and closed in onFinish. Only a
 * successful response with a non-null array reaches showAnnouncements.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.utils.UtilsApi;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;

import java.util.List;

public class AnnouncePresenter extends BasePresenter<AnnouncePresenter.AnnounceUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AnnounceUI ui) {
        super.onUIReady(activity, ui);

        getAnnouncements();
    }

    private void getAnnouncements() {
        // When offline, no progress dialog appears, because the method returns before the request
        // and its onBefore.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        UtilsApi.RequestAnnouncements(new SimpleResponseListener<AnnouncementsResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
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
            public void onSuccess(AnnouncementsResponse announcementsResponse) {
                super.onSuccess(announcementsResponse);
                if (CodeUtils.isSuccess(announcementsResponse, true)) {
                    List<AnnouncementsResponse.AnnounceBean> announceList = announcementsResponse.getArray();
                    // A null array leaves the UI untouched, but an empty list is still passed on.
                    if (announceList != null) {
                        getUI().showAnnouncements(announceList);
                    }
                }
            }
        });
    }

    public interface AnnounceUI extends AppUI {
        void showAnnouncements(List<AnnouncementsResponse.AnnounceBean> announcements);
    }
}
