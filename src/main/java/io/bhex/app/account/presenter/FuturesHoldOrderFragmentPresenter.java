package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.futures.FuturesApi;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;

import java.util.List;

/**
 * The futures positions held, all in one list (no further pages).
 */
public class FuturesHoldOrderFragmentPresenter extends PagedListPresenter<FuturesPositionOrder,
        FuturesPositionOrderResponse, FuturesHoldOrderFragmentPresenter.FuturesHoldOrderFragmentUI> {

    @Override
    protected void request(String pageId, SimpleResponseListener<FuturesPositionOrderResponse> listener) {
        // pageId is not used. All positions come in one response.
        FuturesApi.RequestPositions(listener);
    }

    @Override
    protected List<FuturesPositionOrder> itemsOf(FuturesPositionOrderResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(FuturesPositionOrder item) {
        // Rows are keyed by position id.
        return item.getPositionId();
    }

    @Override
    protected void show(List<FuturesPositionOrder> items) {
        getUI().showOrders(items);
    }

    public interface FuturesHoldOrderFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<FuturesPositionOrder> orders);
    }
}
