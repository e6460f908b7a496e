package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.invite.InviteApi;
import io.bhex.sdk.invite.bean.InviteLederInfoResponse;
import io.bhex.sdk.invite.bean.LeaderRewardListResponse;

/**
 * The captain's invitation screen: the captain's invite info and the repurchase rewards, read
 * pageSize rows at a time.
 */
public class LeaderInvitationPresenter extends BasePresenter<LeaderInvitationPresenter.LeaderInvitationUI> {

    private final RewardPages<LeaderRewardListResponse.RewardBean> pages;

    /**
     * pageSize is both the number of rows asked for per request and the length below which a page
     * counts as the last.
     */
    public LeaderInvitationPresenter(int pageSize) {
        pages = new RewardPages<>(pageSize);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, LeaderInvitationUI ui) {
        super.onUIReady(activity, ui);
        getLeaderInviteInfo();
        // The first reward load is a refresh, so it replaces any rows held.
        getLeaderRewardList(false);
    }

    public void getLeaderInviteInfo() {
        InviteApi.getLeaderInviteInfo(new SimpleResponseListener<InviteLederInfoResponse>() {
            @Override
            public void onSuccess(InviteLederInfoResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showInviteLederInfo(response);
                }
            }
        });
    }

    public void getLeaderRewardList(final boolean isLoadMore) {
        LeaderRewardListResponse.RewardBean last = pages.last(isLoadMore);
        // The cursor is the id of the last row held. An empty string asks for the first page, as
        // on a refresh or with no rows yet.
        InviteApi.getLeaderRewardList(last == null ? "" : last.getId(), pages.pageSize(),
                new SimpleResponseListener<LeaderRewardListResponse>() {
                    @Override
                    public void onSuccess(LeaderRewardListResponse response) {
                        super.onSuccess(response);
                        pages.deliver(getUI(), response, response.getArray(), isLoadMore);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Any error ends in loadMoreFailed, on a refresh as well as on a
                        // load-more.
                        getUI().loadMoreFailed();
                    }
                });
    }

    public interface LeaderInvitationUI extends AppUI, RewardPages.UI<LeaderRewardListResponse.RewardBean> {
        void showInviteLederInfo(InviteLederInfoResponse response);
    }
}
