package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.invite.InviteApi;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;

/**
 * The user's invitation rewards, 20 a page, newest first.
 */
public class RewardListPresenter extends BaseFragmentPresenter<RewardListPresenter.RewardListUI> {

    /**
     * Each request asks for 20 rows, and a page of fewer than 20 is the last.
     */
    private final RewardPages<InviteRewardListResponse.RewardBean> pages = new RewardPages<>(20);

    @Override
    public void onUIReady(BaseCoreActivity activity, RewardListUI ui) {
        super.onUIReady(activity, ui);
        getRewardList(false);
    }

    public void getRewardList(final boolean isLoadMore) {
        InviteRewardListResponse.RewardBean last = pages.last(isLoadMore);
        // The cursor is the last row's id, or empty for a refresh or when no rows are held.
        InviteApi.getInviteRewardList(last == null ? "" : last.getId(), pages.pageSize(),
                new SimpleResponseListener<InviteRewardListResponse>() {
                    @Override
                    public void onSuccess(InviteRewardListResponse response) {
                        super.onSuccess(response);
                        // Rows come from getRecordList, not getArray as in the other reward lists.
                        pages.deliver(getUI(), response, response.getRecordList(), isLoadMore);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A failed refresh is also reported as loadMoreFailed.
                        getUI().loadMoreFailed();
                    }
                });
    }

    public interface RewardListUI extends AppUI, RewardPages.UI<InviteRewardListResponse.RewardBean> {
    }
}
