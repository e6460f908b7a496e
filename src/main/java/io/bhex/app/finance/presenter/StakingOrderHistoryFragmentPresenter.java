package io.bhex.app.finance.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the user's staking orders; the cursor is the orderId of the last order held.
 */
public class StakingOrderHistoryFragmentPresenter extends BaseListFreshPresenter<StakingOrderHistoryFragmentPresenter.StakingOrderHistoryOrderUI> {

    /** Orders a page. */
    private static final int PAGE_SIZE = 10;

    /**
     * All orders loaded so far, in order; a first-page load clears them.
     */
    private final List<StakingOrderListResponse.ArrayBean> currentOrders = new ArrayList<>();

    public interface StakingOrderHistoryOrderUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<StakingOrderListResponse.ArrayBean> orders);
    }

    @Override
    public void getData(final boolean isLoadMore) {
        // When logged out, no request is sent; a pending load-more is closed instead.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // The cursor is the orderId of the last order held. A load-more with nothing held asks for
        // the first page.
        if (isLoadMore && !currentOrders.isEmpty()) {
            mPageId = currentOrders.get(currentOrders.size() - 1).getOrderId();
        } else {
            mPageId = "";
        }
        FinanceApi.RequestStakingOrders(mPageId, PAGE_SIZE, UISafeKeeper.guard(getUI(), new SimpleResponseListener<StakingOrderListResponse>() {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(StakingOrderListResponse response) {
                if (!CodeUtils.isSuccess(response, true)) {
                    getUI().loadMoreFailed();
                    return;
                }
                // A null array counts as an empty page, which then ends paging.
                List<StakingOrderListResponse.ArrayBean> page = response.getArray() == null
                        ? new ArrayList<StakingOrderListResponse.ArrayBean>() : response.getArray();
                if (!isLoadMore) {
                    currentOrders.clear();
                }
                currentOrders.addAll(page);
                // A copy is passed, so the UI's list and currentOrders never share changes.
                getUI().showOrders(new ArrayList<>(currentOrders));
                // a short page is the last one
                if (page.size() < PAGE_SIZE) {
                    // For example, 7 orders of 10 end paging. A last page of exactly 10 costs one
                    // more request, which comes back short.
                    getUI().loadEnd();
                } else {
                    getUI().loadMoreComplete();
                }
            }
        }));
    }
}
