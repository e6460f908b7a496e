package io.bhex.sdk.trade.margin;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

/**
 * The margin account's endpoints (here: its orders, as TradeApi has them for spot).
 */
public class MarginApi {

    /**
     * 杠杆当前委托
     */
    public static void RequestOpenOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        HttpUtils.getInstance().request(TradeApi.orderListParams(Urls.API_MARGIN_ORDER_OPEN_ORDERS, request).build(),
                OpenOrderResponse.class, listener);
    }

    /**
     * 杠杆历史委托
     */
    public static void RequestHistoryEntrustOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        HttpUtils.getInstance().request(TradeApi.orderListParams(Urls.API_MARGIN_ORDER_HISTORY_ORDERS, request).build(),
                OpenOrderResponse.class, listener);
    }

    /**
     * 杠杆历史成交
     */
    public static void RequestHistoryTrades(String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_TRADES)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, OrderDealDetailResponse.class, listener);
    }

    public static void RequestCancelOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_CANCEL)
                .addParam("order_id", orderId)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    public static void RequestCancelAllOrders(SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_CANCEL_ALL)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }
}
