/*
 * Shows margin history orders one page at a time, using the id of the last loaded order as the
 * cursor. currentOrders holds every row loaded so far and orderPageId holds the cursor. A refresh
 * or a filter change resets both and reloads the first page, while loadMore appends the next page.
 * The presenter listens on EventBus between onResume and onPause, and it acts on filter events
 * only while the fragment is visible.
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
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.margin.MarginApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarginCloseFragmentPresenter extends BaseFragmentPresenter<MarginCloseFragmentPresenter.CloseOrderUI> {

    private List<OrderBean> currentOrders = new ArrayList<>();
    private List<OrderBean> filterOrders = new ArrayList<>();
    /**
     * An empty cursor means the first page. It is set from the last loaded order only when loading
     * more.
     */
    private String orderPageId = "";
    /**
     * Starts as an empty filter. Its tokens, status and price mode are copied into every request.
     */
    private OrderFilterEvent currentFilter = new OrderFilterEvent();
    /**
     * Kept current by onVisibleChanged, so filter events are dropped while the fragment is hidden.
     */
    private boolean isVisible;


    /**
     * Clears the shown list before the reload, so old rows do not stay on screen while the
     * filtered first page is loading.
     */
    private void filterOrder(OrderFilterEvent filterEvent) {

        currentFilter = filterEvent;

        orderPageId = "";

        if (!currentOrders.isEmpty()) {
            currentOrders.clear();
            getUI().showOrders(currentOrders);
        }

        getHistoryEntrustOrders(false);

    }

    private boolean isMatchOrder(OrderBean orderBean, OrderFilterEvent filterEvent) {
        if (!TextUtils.isEmpty(filterEvent.baseToken)) {
            if (!orderBean.getBaseTokenName().equalsIgnoreCase(filterEvent.baseToken)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(filterEvent.quoteToken)) {
            if (!orderBean.getQuoteTokenName().equalsIgnoreCase(filterEvent.quoteToken)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(filterEvent.orderStatus)) {
            if (!orderBean.getSide().equalsIgnoreCase(filterEvent.orderStatus)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(filterEvent.priceMode)) {
            if (!orderBean.getType().equalsIgnoreCase(filterEvent.priceMode)) {
                return false;
            }
        }

        return true;
    }

    public void getHistoryEntrustOrders(final boolean isLoadMore) {

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        // The cursor becomes the id of the last loaded order: after 20 rows it is the 20th order's
        // id, and the server returns rows after it.
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                //游标
                orderPageId = currentOrders.get(currentOrders.size() - 1).getOrderId();
            }
        }

        OpenOrderRequest openOrderReq = new OpenOrderRequest();
        openOrderReq.baseToken = currentFilter.baseToken;
        openOrderReq.quoteToken = currentFilter.quoteToken;
        openOrderReq.orderStatus = currentFilter.orderStatus;
        openOrderReq.priceMode = currentFilter.priceMode;
        // A refresh never sends the cursor, even if orderPageId still holds an old value, so it
        // always fetches the first page.
        if (isLoadMore) {
            if (!TextUtils.isEmpty(orderPageId)) {
                //游标赋值
                openOrderReq.orderPageId = orderPageId;
            }
        }

        MarginApi.RequestHistoryEntrustOrders(openOrderReq, new SimpleResponseListener<OpenOrderResponse>() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUI().loadMoreComplete();
            }

            @Override
            public void onSuccess(OpenOrderResponse openOrderResponse) {
                super.onSuccess(openOrderResponse);
                if (CodeUtils.isSuccess(openOrderResponse, true)) {
                    List<OrderBean> orderBeans = openOrderResponse.getArray();

                    {
                        if (orderBeans != null) {
                            //加载更多
                            if (isLoadMore) {
                                if (orderBeans != null) {
                                    currentOrders.addAll(orderBeans);
                                }
                            } else {
                                //刷新和搜索
                                if (orderBeans != null) {
                                    // A refresh replaces the list with the response's own list
                                    // object, and later pages are appended to that object.
                                    currentOrders.clear();
                                    currentOrders = orderBeans;
                                }
                            }

                            //showOrders
                            getUI().showOrders(currentOrders);

                            //订单加载结束提示
                            if (orderBeans.size() < 20) {
                                getUI().loadEnd();
                            } else {
                                getUI().loadMoreComplete();
                            }

                        } else {
                            // A null array ends the load-more spinner without marking the end.
                            getUI().loadMoreComplete();
                        }
                    }

                } else {
                    // A response with a failure code calls loadMoreFailed; a network failure goes
                    // through onError and only ends the spinner.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    public void loadMore() {
        getHistoryEntrustOrders(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent event) {
        if (isVisible) {
            filterOrder(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so each resume is matched
        // by one pause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, CloseOrderUI closeOrderUI) {
        super.onUIReady(baseCoreActivity, closeOrderUI);
        // The first page is loaded as soon as the UI is attached, using the default empty filter.
        getHistoryEntrustOrders(false);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.isVisible = visible;
    }

    public interface CloseOrderUI extends AppUI {

        void showOrders(List<OrderBean> orderBeans);

        void loadMoreComplete();

        void loadMoreFailed();

        void loadEnd();
    }
}
