package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.futures.FuturesApi;
import io.bhex.sdk.trade.futures.bean.DeliveryOrder;
import io.bhex.sdk.trade.futures.bean.DeliveryOrderResponse;

import java.util.List;

/**
 * The user's futures fills, paged by trade id.
 */
public class FuturesHistoryDealRecordFragmentPresenter extends PagedListPresenter<DeliveryOrder,
        DeliveryOrderResponse, FuturesHistoryDealRecordFragmentPresenter.FuturesHistoryDealRecordFragmentUI> {

    @Override
    protected void request(String pageId, SimpleResponseListener<DeliveryOrderResponse> listener) {
        FuturesApi.RequestTrades(pageId, listener);
    }

    @Override
    protected List<DeliveryOrder> itemsOf(DeliveryOrderResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(DeliveryOrder item) {
        // Fills are keyed by trade id, not order id, because one order can have several fills.
        return item.getTradeId();
    }

    @Override
    protected void show(List<DeliveryOrder> items) {
        getUI().showOrders(items);
    }

    public interface FuturesHistoryDealRecordFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<DeliveryOrder> orders);
    }
}
