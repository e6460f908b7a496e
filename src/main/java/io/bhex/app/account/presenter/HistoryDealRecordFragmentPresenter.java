package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * The user's spot fills, paged by trade id.
 */
public class HistoryDealRecordFragmentPresenter extends PagedListPresenter<OrderDealDetailResponse.DealOrderBean,
        OrderDealDetailResponse, HistoryDealRecordFragmentPresenter.DealRecordUI> {

    @Override
    protected void request(String pageId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        TradeApi.RequestHistoryTrades(pageId, listener);
    }

    @Override
    protected List<OrderDealDetailResponse.DealOrderBean> itemsOf(OrderDealDetailResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(OrderDealDetailResponse.DealOrderBean item) {
        // Fills are keyed by trade id, because one order can have several fills.
        return item.getTradeId();
    }

    @Override
    protected void show(List<OrderDealDetailResponse.DealOrderBean> items) {
        getUI().showOrders(items);
    }

    public interface DealRecordUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders);
    }
}
