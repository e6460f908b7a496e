/*
 * Loads the option trade history for a list screen one page at a time, keeping every loaded row in
 * currentOrders. A refresh clears the cursor and replaces the list. A load-more uses the trade id
 * of the last row as the cursor and appends the reply. Requests go out only for a logged-in user
 * with a connected network, and no progress dialog is shown. A reply with fewer than 20 rows ends
 * paging.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.OptionApi;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class OptionHistoryDealRecordFragmentPresenter extends BaseListFreshPresenter<OptionHistoryDealRecordFragmentPresenter.OptionHistoryDealRecordFragmentUI> {

    private static final String LOGTAG = OptionHistoryDealRecordFragmentPresenter.class.getSimpleName();
    /**
     * Accumulated trade rows; the trade id of the last element is the cursor for the next page.
     */
    private List<OrderDealDetailResponse.DealOrderBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(final boolean isLoadMore) {
        // Logged out: only a load-more is answered, with loadMoreComplete, so its footer stops
        // spinning.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // Offline: a toast only, with no request and no UI list callback.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        // mPageId is kept by the base presenter between requests
        if (isLoadMore) {
            // An empty list keeps the earlier mPageId.
            if (currentOrders != null && !currentOrders.isEmpty()) {
                mPageId = currentOrders.get(currentOrders.size() - 1).getTradeId();
            }
        } else {
            mPageId = "";
        }

        // Equals "" for every refresh, and for a load-more that has no cursor yet.
        String pageId = isLoadMore && !TextUtils.isEmpty(mPageId) ? mPageId : "";
        // The first argument is passed as an empty string; only the cursor changes between calls.
        OptionApi.RequestOptionDealRecord("", pageId, new SimpleResponseListener<OrderDealDetailResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(OrderDealDetailResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<OrderDealDetailResponse.DealOrderBean> newOrders = response.getArray();
                    if (newOrders != null) {
                        if (isLoadMore) {
                            if (newOrders != null) {
                                currentOrders.addAll(newOrders);
                            }
                        } else {
                            if (newOrders != null) {
                                currentOrders.clear();
                                // On refresh the reply list replaces currentOrders, and later
                                // pages are added to it.
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // For example, a 20-row page gives loadMoreComplete, while 12 rows gives
                        // loadEnd.
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // Success with a null array: the shown list stays as it is and the footer
                        // is released.
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed check reports loadMoreFailed whether or not this was a load-more.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    /**
     * showOrders is given the full accumulated list after each successful page.
     */
    public interface OptionHistoryDealRecordFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders);

    }
}
