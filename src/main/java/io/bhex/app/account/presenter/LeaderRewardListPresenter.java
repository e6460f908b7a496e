package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

/**
 * The captain's repurchase rewards, 20 days a page.
 */
public class LeaderRewardListPresenter extends BaseFragmentPresenter<LeaderRewardListPresenter.RewardListUI> {

    /**
     * Each request asks for 20 rows, and a page of fewer than 20 ends the list.
     */
    private final RewardPages<CaptainRepurchaseListResponse.ArrayBean> pages = new RewardPages<>(20);

    @Override
    public void onUIReady(BaseCoreActivity activity, RewardListUI ui) {
        super.onUIReady(activity, ui);
        // When the screen is ready, the first page loads as a refresh.
        getRewardList(false);
    }

    public void getRewardList(final boolean isLoadMore) {
        CaptainRepurchaseListResponse.ArrayBean last = pages.last(isLoadMore);
        // An empty id asks for the first page; otherwise the page after the last row held.
        CaptainApi.getCaptainRepurchaseList(last == null ? "" : last.getId(), pages.pageSize(),
                new SimpleResponseListener<CaptainRepurchaseListResponse>() {
                    @Override
                    public void onSuccess(CaptainRepurchaseListResponse response) {
                        super.onSuccess(response);
                        pages.deliver(getUI(), response, response.getArray(), isLoadMore);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A refresh that fails is also reported as loadMoreFailed.
                        getUI().loadMoreFailed();
                    }
                });
    }

    public interface RewardListUI extends AppUI, RewardPages.UI<CaptainRepurchaseListResponse.ArrayBean> {
    }
}
