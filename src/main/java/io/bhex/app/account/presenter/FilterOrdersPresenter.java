package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.app.event.OrderFilterEvent;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A paged order list narrowed by the orders screen's filter: a filter posted while the list is
 * shown becomes its filter and the first page is loaded again with it.
 */
public abstract class FilterOrdersPresenter<V extends FilterOrdersPresenter.OrdersUI>
        extends PagedListPresenter<OrderBean, OpenOrderResponse, V> {

    /**
     * Each filter event replaces this object as a whole. Until the first event arrives, a newly
     * built default filter is used.
     */
    protected OrderFilterEvent currentFilter = new OrderFilterEvent();
    private boolean isVisible;

    protected abstract void requestOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener);

    @Override
    protected void request(String pageId, SimpleResponseListener<OpenOrderResponse> listener) {
        // A new request is built for each page, so every page uses the filter that is current when
        // that page is asked for.
        OpenOrderRequest request = new OpenOrderRequest();
        request.baseToken = currentFilter.baseToken;
        request.quoteToken = currentFilter.quoteToken;
        request.orderStatus = currentFilter.orderStatus;
        request.priceMode = currentFilter.priceMode;
        request.orderPageId = pageId;
        requestOrders(request, listener);
    }

    @Override
    protected List<OrderBean> itemsOf(OpenOrderResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(OrderBean item) {
        return item.getOrderId();
    }

    @Override
    protected void show(List<OrderBean> items) {
        getUI().showOrders(items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent filterEvent) {
        // Hidden lists ignore the event. A filter chosen on one tab neither reloads the other tabs
        // nor changes their filter.
        if (isVisible) {
            currentFilter = filterEvent;
            getData(false);
        }
    }

    protected boolean isVisible() {
        return isVisible;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        isVisible = visible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only between onResume and onPause pairs each register with one unregister;
        // EventBus throws if the same subscriber registers twice. Events posted while paused are
        // not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public interface OrdersUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<OrderBean> orders);
    }
}
