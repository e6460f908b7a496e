package io.bhex.app.account.presenter;

import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;

/**
 * The finished spot orders (filled or cancelled).
 */
public class HistoryEntrustOrderFragmentPresenter extends FilterOrdersPresenter<FilterOrdersPresenter.OrdersUI> {

    @Override
    protected void requestOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // Filtering and paging come from FilterOrdersPresenter. Only the history endpoint differs.
        TradeApi.RequestHistoryOrders(request, listener);
    }
}
