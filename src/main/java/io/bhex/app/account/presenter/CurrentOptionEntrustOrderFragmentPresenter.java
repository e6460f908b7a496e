package io.bhex.app.account.presenter;

import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.OptionApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;

/**
 * The open option orders, of every option; the options screen has no filter and no cancel-all.
 */
public class CurrentOptionEntrustOrderFragmentPresenter extends CurrentEntrustOrderFragmentPresenter {

    @Override
    protected void requestOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // The first argument is empty and only the page id is taken from the filter. Tokens,
        // status and price mode are not sent, so orders for every option come back.
        OptionApi.RequestOptionOpenOrders("", request.orderPageId, listener);
    }

    @Override
    protected void requestCancel(String orderId, SimpleResponseListener<ResultResponse> listener) {
        OptionApi.RequestOptionCancelOrder(orderId, listener);
    }

    /**
     * Empty: a revoke-all event sends no request while this list is visible.
     */
    @Override
    protected void requestCancelAll(SimpleResponseListener<ResultResponse> listener) {
    }
}
