/*
 * Presents a user's margin history orders and margin history plan orders as two paged lists. Each
 * list is fetched from the server and kept in memory for its view. Both loaders read the shared
 * currentFilter and skip the request when offline, logged out or without margin enabled. They page
 * forward by sending the id of the last order already held, and a response with fewer than 20
 * entries ends that list. Filter changes arrive as EventBus events between onResume and onPause,
 * are applied only while the fragment is visible, and reset and refetch both lists.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.event.OrderFilterEvent;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import io.bhex.sdk.trade.margin.MarginApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMarginFragmentPresenter extends BaseFragmentPresenter<HistoryMarginFragmentPresenter.HistoryEntrustOrderUI> {

    /**
     * History orders shown in the view. A first-page load replaces this list with the response
     * list and load more appends to it, so its last entry supplies the next page cursor.
     */
    private List<OrderBean> currentOrders = new ArrayList<>();
    private List<OrderBean> filterOrders = new ArrayList<>();
    /**
     * Page cursor for history orders: the id of the last order held. It is set only on load more
     * and cleared to empty when a new filter is applied.
     */
    private String orderPageId = "";
    /**
     * Filter whose token, status and price-mode fields are copied into every request of both
     * loaders. It starts as a default event and is replaced whole by filterOrder.
     */
    private OrderFilterEvent currentFilter = new OrderFilterEvent();
    /**
     * Mirrors the fragment's visibility from onVisibleChanged; filter events are ignored while it
     * is false.
     */
    private boolean isVisible;
    /**
     * History plan orders shown in the view; the id of its last entry is the cursor for the next
     * plan-order page.
     */
    private List<PlanOrderBean> historyPlanOrders = new ArrayList<>();

    /**
     * Runs on the main thread, so it may touch the UI directly. It is delivered only while the
     * presenter is registered between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent orderFilterEvent) {
        if (isVisible) {
            filterOrder(orderFilterEvent);
        }
    }

    /**
     * Stores the new filter, then resets and reloads both lists from their first page, since pages
     * fetched under the old filter no longer match it.
     */
    private void filterOrder(OrderFilterEvent orderFilterEvent) {
        currentFilter = orderFilterEvent;
        orderPageId = "";
        // Clearing and pushing the empty list first keeps old results off screen while the new
        // request is in flight; this step is skipped when nothing is shown.
        if (!currentOrders.isEmpty()) {
            currentOrders.clear();
            getUI().showOrders(currentOrders);
        }
        getHistoryEntrustOrders(false);

        if (!historyPlanOrders.isEmpty()) {
            historyPlanOrders.clear();
            getUI().showPlanOrders(historyPlanOrders);
        }
        getHistoryPlanOrders(false);
    }

    private boolean isMatchOrder(OrderBean orderBean, OrderFilterEvent orderFilterEvent) {
        if (!TextUtils.isEmpty(orderFilterEvent.baseToken)) {
            if (!orderBean.getBaseTokenName().equalsIgnoreCase(orderFilterEvent.baseToken)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(orderFilterEvent.quoteToken)) {
            if (!orderBean.getQuoteTokenName().equalsIgnoreCase(orderFilterEvent.quoteToken)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(orderFilterEvent.orderStatus)) {
            if (!orderBean.getSide().equalsIgnoreCase(orderFilterEvent.orderStatus)) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(orderFilterEvent.priceMode)) {
            if (orderBean.getType().equalsIgnoreCase(orderFilterEvent.priceMode)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads a page of margin history orders. With isLoadMore false it replaces the list; with true
     * it appends the page that follows the current last order.
     */
    public void getHistoryEntrustOrders(boolean isLoadMore) {
        // Each guard ends the view's load-more state only for a load-more call and redraws the
        // list as it is, without sending a request.
        if (!NetWorkStatus.isConnected(getContext())) {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.hint_network_not_connect));
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            getUI().showOrders(currentOrders);
            return;
        }
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            getUI().showOrders(currentOrders);
            return;
        }

        if (UserManager.getInstance().getUserInfo() == null || !UserManager.getInstance().getUserInfo().isOpenMargin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            getUI().showOrders(currentOrders);
            return;
        }

        // For example, with 20 orders held, the 20th order's id becomes the cursor, so the server
        // returns the orders after it.
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                orderPageId = currentOrders.get(currentOrders.size() - 1).getOrderId();
            }
        }
        OpenOrderRequest request = new OpenOrderRequest();
        request.baseToken = currentFilter.baseToken;
        request.quoteToken = currentFilter.quoteToken;
        request.orderStatus = currentFilter.orderStatus;
        request.priceMode = currentFilter.priceMode;
        // A first-page call never sends a cursor, even if orderPageId still holds one.
        if (isLoadMore && !TextUtils.isEmpty(orderPageId)) {
            request.orderPageId = orderPageId;
        }
        MarginApi.RequestHistoryEntrustOrders(request, new SimpleResponseListener<OpenOrderResponse>() {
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
                                // After this the field refers to the response's own list, so later
                                // load-more pages are appended into it.
                                currentOrders.clear();
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // A short page means there is nothing further: 12 orders gives loadEnd,
                        // while a full page of 20 leaves loading open for another page.
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed code check marks the load as failed, while a transport error below
                    // only ends the loading state.
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUI().loadMoreComplete();
            }
        });
    }


    public void loadMore() {
        getHistoryEntrustOrders(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registers for OrderFilterEvent on each resume, pairing with the unregister in onPause so
        // that events sent while paused are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        this.isVisible = isVisible;
    }

    /**
     * View contract with parallel callbacks for the two lists: the order methods drive the
     * history-order list and the plan-order methods drive the plan-order list.
     */
    public interface HistoryEntrustOrderUI extends AppUI {
        void showOrders(List<OrderBean> orders);

        void loadMoreComplete();

        void loadMoreFailed();

        void loadEnd();

        void showPlanOrders(List<PlanOrderBean> orders);

        void loadMorePlanOrderComplete();

        void loadMorePlanOrderFailed();

        void loadPlanOrderEnd();

    }

    @Override
    public void onUIReady(BaseCoreActivity activity, HistoryEntrustOrderUI ui) {
        super.onUIReady(activity, ui);
        // Only history orders are fetched here; plan orders are first fetched when a filter event
        // arrives.
        getHistoryEntrustOrders(false);
    }

    /**
     * Loads a page of margin history plan orders through the trade API with the margin account
     * type. It uses the same filter and last-id paging as getHistoryEntrustOrders.
     */
    public void getHistoryPlanOrders(boolean isLoadMore) {
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }

        if (UserManager.getInstance().getUserInfo() == null || !UserManager.getInstance().getUserInfo().isOpenMargin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }

        if (!NetWorkStatus.isConnected(getContext())) {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.hint_network_not_connect));
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        if (UserManager.getInstance().getUserInfo() == null || !UserManager.getInstance().getUserInfo().isOpenMargin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }


        // The cursor is a local here, computed on each call from the last plan order held.
        String orderId = "";
        if (isLoadMore) {
            if (historyPlanOrders != null && !historyPlanOrders.isEmpty()) {
                orderId = historyPlanOrders.get(historyPlanOrders.size() - 1).getOrderId();
            }
        }
        OpenOrderRequest request = new OpenOrderRequest();
        request.baseToken = currentFilter.baseToken;
        request.quoteToken = currentFilter.quoteToken;
        request.orderStatus = currentFilter.orderStatus;
        request.priceMode = currentFilter.priceMode;
        if (isLoadMore && !TextUtils.isEmpty(orderId)) {
            request.orderPageId = orderId;
        }
        TradeApi.RequestHistoryPlanOrders(ACCOUNT_TYPE.ASSET_MARGIN.getType(), request, new SimpleResponseListener<PlanOrderResponse>() {
            @Override
            public void onSuccess(PlanOrderResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<PlanOrderBean> newPlanOrders = response.getArray();
                    if (newPlanOrders != null) {
                        if (isLoadMore) {
                            if (newPlanOrders != null) {
                                historyPlanOrders.addAll(newPlanOrders);
                            }
                        } else {
                            if (newPlanOrders != null) {
                                historyPlanOrders.clear();
                                historyPlanOrders = newPlanOrders;
                            }
                        }
                        getUI().showPlanOrders(historyPlanOrders);
                        // Same end rule as the history orders: fewer than 20 plan orders ends
                        // paging.
                        if (newPlanOrders.size() < 20) {
                            getUI().loadPlanOrderEnd();
                        } else {
                            getUI().loadMorePlanOrderComplete();
                        }
                    } else {
                        getUI().loadMorePlanOrderComplete();
                    }
                } else {
                    getUI().loadMorePlanOrderFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error on a first-page load leaves the view's state untouched; only a
                // load-more call is marked failed.
                if (isLoadMore)
                    getUI().loadMorePlanOrderFailed();
            }
        });
    }
}
