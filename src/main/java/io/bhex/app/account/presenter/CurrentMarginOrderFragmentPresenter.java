package io.bhex.app.account.presenter;

import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.margin.MarginApi;

/**
 * The open orders of the margin account.
 */
public class CurrentMarginOrderFragmentPresenter extends CurrentEntrustOrderFragmentPresenter {

    /**
     * Filtering, paging and cancelling work as for spot. Only the endpoints differ, so this list
     * shows and cancels margin orders.
     */
    @Override
    protected void requestOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        MarginApi.RequestOpenOrders(request, listener);
    }

    @Override
    protected void requestCancel(String orderId, SimpleResponseListener<ResultResponse> listener) {
        MarginApi.RequestCancelOrder(orderId, listener);
    }

    @Override
    protected void requestCancelAll(SimpleResponseListener<ResultResponse> listener) {
        MarginApi.RequestCancelAllOrders(listener);
    }
}
