package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.futures.FuturesApi;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

/**
 * The finished futures orders of every kind.
 */
public class FuturesHistoryOrderFragmentPresenter extends PagedListPresenter<FuturesOrderResponse,
        EntrustOrderResponse, FuturesHistoryOrderFragmentPresenter.FuturesHistoryOrderFragmentUI> {

    @Override
    protected void request(String pageId, SimpleResponseListener<EntrustOrderResponse> listener) {
        // No kind is sent, so the history mixes ordinary, plan and stop profit/loss orders.
        FuturesApi.RequestHistoryOrders(pageId, listener);
    }

    @Override
    protected List<FuturesOrderResponse> itemsOf(EntrustOrderResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(FuturesOrderResponse item) {
        // Rows are keyed by order id.
        return item.getOrderId();
    }

    @Override
    protected void show(List<FuturesOrderResponse> items) {
        getUI().showOrders(items);
    }

    public interface FuturesHistoryOrderFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<FuturesOrderResponse> orders);
    }
}
