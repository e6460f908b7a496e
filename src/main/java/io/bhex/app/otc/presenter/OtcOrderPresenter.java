package io.bhex.app.otc.presenter;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcOrderListResponse;

/**
 * One tab of the user's orders, by the fragment's "orderStatus" argument: "0" the orders going
 * on, listed whole; "1" those ended, page by page. The list is loaded again each time the tab
 * resumes, so changes made on an order's screen show on return.
 */
public class OtcOrderPresenter extends BaseFragmentPresenter<OtcOrderPresenter.OtcOrderUI> {

    /**
     * Size of one page of ended orders; a page shorter than this marks the end, e.g. 13 of 20.
     */
    private static final int PAGE_SIZE = 20;
    /** The orders going on come in one request of at most this many. */
    private static final int ALL_SIZE = 100;

    /**
     * The default "0" also holds when the fragment has no arguments.
     */
    private String orderStatus = "0";
    private int page = 1;
    private List<OtcOrderInfoResponse> orders = new ArrayList<>();

    public interface OtcOrderUI extends AppUI {
        void showOrderList(List<OtcOrderInfoResponse> orders);

        void loadEnd();

        void loadMoreComplete();

        void loadMoreFailed();
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcOrderUI ui) {
        super.onUIReady(act, ui);
        if (getFragment().getArguments() != null) {
            orderStatus = getFragment().getArguments().getString("orderStatus", "0");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOrders();
    }

    /** Only the ended orders are paged. */
    public boolean getIsNeedLoadMore() {
        return "1".equals(orderStatus);
    }

    public void refreshOrders() {
        getOrders(false);
    }

    public void loadMore() {
        getOrders(true);
    }

    private void getOrders(final boolean isLoadMore) {
        // A refresh always asks for page 1; a load more asks for the next page not yet loaded.
        final int requestPage = isLoadMore ? page : 1;
        final int size = getIsNeedLoadMore() ? PAGE_SIZE : ALL_SIZE;
        OtcOrderApi.getOrderList(orderStatus, requestPage, size, UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcOrderListResponse>() {
            @Override
            public void onError(Throwable error) {
                // Any failure, of a refresh or a load more, reports loadMoreFailed, and page is
                // left unchanged so the same page is asked for next.
                super.onError(error);
                getUI().loadMoreFailed();
            }

            @Override
            public void onSuccess(OtcOrderListResponse response) {
                if (!CodeUtils.isSuccess(response, true) || response.getArray() == null) {
                    getUI().loadMoreFailed();
                    return;
                }
                // Set only on success: a refresh of page 1 makes page 2, so the next load more
                // asks for 2, then 3.
                page = requestPage + 1;
                if (isLoadMore) {
                    orders.addAll(response.getArray());
                } else {
                    // A refresh replaces the list with a fresh copy instead of appending to it.
                    orders = new ArrayList<>(response.getArray());
                }
                getUI().showOrderList(orders);
                // For the orders going on, the size is 100, so fewer than 100 ends the list after
                // a single request.
                if (response.getArray().size() < size) {
                    getUI().loadEnd();
                } else {
                    getUI().loadMoreComplete();
                }
            }
        }));
    }
}
