package io.bhex.app.account.presenter;

import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import io.bhex.sdk.trade.margin.MarginApi;

/**
 * The fills of the margin account.
 */
public class MarginHistoryDealRecordFragmentPresenter extends HistoryDealRecordFragmentPresenter {

    @Override
    protected void request(String pageId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        // Only the source differs: pageId and listener pass unchanged to the margin history
        // request.
        MarginApi.RequestHistoryTrades(pageId, listener);
    }
}
