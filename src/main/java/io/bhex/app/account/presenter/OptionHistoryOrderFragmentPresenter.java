/*
 * Fetches option order history in pages for a list screen and accumulates the orders in
 * currentOrders. A refresh resets the cursor and swaps in the new page. A load-more uses the order
 * id of the last order as the cursor and appends. Nothing is requested when logged out or offline.
 * Each successful page refreshes the whole list and sets loadEnd when fewer than 20 orders arrive,
 * otherwise loadMoreComplete.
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
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OptionHistoryOrderFragmentPresenter extends BaseListFreshPresenter<OptionHistoryOrderFragmentPresenter.OptionHistoryOrderFragmentUI> {

    private static final String LOGTAG = OptionHistoryOrderFragmentPresenter.class.getSimpleName();
    /**
     * Orders loaded so far, oldest page first; the last order's id is the paging cursor.
     */
    private List<OrderBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(final boolean isLoadMore) {
        // Logged out: a load-more is closed with loadMoreComplete, and a refresh just returns.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // Offline: a toast is the only feedback, and no request is made.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        // mPageId is kept by the base presenter between requests
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                // Skipped when no orders are loaded, leaving mPageId unchanged.
                mPageId = currentOrders.get(currentOrders.size() - 1).getOrderId();
            }
        } else {
            mPageId = "";
        }

        // A refresh sends "". A load-more sends mPageId only when it is non-empty.
        String pageId = isLoadMore && !TextUtils.isEmpty(mPageId) ? mPageId : "";
        OptionApi.RequestOptionHistoryOrders("", pageId, new SimpleResponseListener<OpenOrderResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(OpenOrderResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<OrderBean> newOrders = response.getArray();
                    if (newOrders != null) {
                        if (isLoadMore) {
                            if (newOrders != null) {
                                currentOrders.addAll(newOrders);
                            }
                        } else {
                            if (newOrders != null) {
                                currentOrders.clear();
                                // The reply list replaces the held list on refresh, and load-more
                                // pages are appended onto it.
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // For example, 20 orders returned gives loadMoreComplete, while 3 orders
                        // gives loadEnd.
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // A successful reply with no array leaves the list and only releases the
                        // footer.
                        getUI().loadMoreComplete();
                    }
                } else {
                    // Any failed check, on refresh or load-more, reports loadMoreFailed.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    public interface OptionHistoryOrderFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        /**
         * showOrders gets the complete accumulated list each time.
         */
        void showOrders(List<OrderBean> orders);
    }
}
