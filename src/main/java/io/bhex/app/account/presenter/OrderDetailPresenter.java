/*
 * Shows an order passed in the launching intent and loads its trade fills page by page through
 * TradeApi. onUIReady reads the "order" extra, fills the header and requests the first page.
 * loadMore fetches the next page, using the trade id of the last loaded fill as the cursor. Fills
 * are kept in currentOrders, and a page of fewer than 20 rows ends paging. Requests are sent
 * without login or network checks, and a reply that fails its check triggers no UI change.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;
import android.text.TextUtils;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailPresenter.OrderDetailUI> {
    /**
     * Fills loaded so far; the trade id of the final row becomes the next cursor.
     */
    private List<OrderDealDetailResponse.DealOrderBean> currentOrders = new ArrayList<>();
    private OrderBean order;
    /**
     * Passed to every request, so onUIReady must assign it before the first fetch.
     */
    private String orderId = "";

    /**
     * The paging cursor, held here. A refresh does not clear it but sends "" anyway.
     */
    private String orderPageId;

    public void getDealDetail(final boolean isLoadMore) {
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                // With no fills loaded, the earlier orderPageId is kept.
                orderPageId = currentOrders.get(currentOrders.size() - 1).getTradeId();
            }
        }
        String pageId;
        // A refresh, or a load-more without a cursor, sends "". Otherwise the last trade id is
        // sent.
        if (!isLoadMore || TextUtils.isEmpty(orderPageId)) {
            pageId = "";
        } else {
            pageId = orderPageId;
        }

        TradeApi.RequestOrderMatchInfo(orderId, pageId, new SimpleResponseListener<OrderDealDetailResponse>() {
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
                                // On the first page the reply list itself becomes currentOrders,
                                // and later pages are appended to it.
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // For example, a 20-row page gives loadMoreComplete, while a 6-row page
                        // gives loadEnd.
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // Success without an array leaves the rows and only releases the footer.
                        getUI().loadMoreComplete();
                    }
                }
            }
        });
    }

    public void loadMore() {
        getDealDetail(true);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, OrderDetailUI ui) {
        super.onUIReady(activity, ui);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing "order" extra means no header and no request.
            order = (OrderBean) intent.getSerializableExtra("order");
            if (order != null) {
                // orderId is assigned before getDealDetail(false), which sends it.
                orderId = order.getOrderId();
                getUI().showHeaderOrders(order);
                getDealDetail(false);
            }
        }
    }

    /**
     * The screen shows the header order and the accumulated fills, and implements the load-more
     * callbacks this presenter calls.
     */
    public interface OrderDetailUI extends AppUI {

        void showHeaderOrders(OrderBean order);

        void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders);

        void loadMoreComplete();


        void loadMoreFailed();

        void loadEnd();
    }
}
