package io.bhex.sdk.trade.futures;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.futures.bean.DeliveryOrderResponse;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;

/**
 * The futures order endpoints. Pages are 20 items, newest first, the page after the given id.
 */
public class FuturesApi {

    /**
     * 合约当前委托 of one kind (ORDER_ENTRUST_TYPE's entrust type: LIMIT, STOP or STOP_PROFIT_LOSS).
     */
    public static void RequestOpenOrders(String type, String fromOrderId, SimpleResponseListener<EntrustOrderResponse> listener) {
        // Only the given kind comes back, so each kind's open list needs its own request.
        // fromOrderId is the last order id already held.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ORDER_OPEN_ORDERS)
                .addParam("type", type)
                .addParam("from_order_id", fromOrderId)
                .build();
        HttpUtils.getInstance().request(params, EntrustOrderResponse.class, listener);
    }

    /**
     * 合约历史委托, of every kind.
     */
    public static void RequestHistoryOrders(String fromOrderId, SimpleResponseListener<EntrustOrderResponse> listener) {
        // No type is sent, so the history mixes every kind in one list.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ORDER_HISTORY_ORDERS)
                .addParam("from_order_id", fromOrderId)
                .build();
        HttpUtils.getInstance().request(params, EntrustOrderResponse.class, listener);
    }

    /**
     * 合约持仓: all the positions held.
     */
    public static void RequestPositions(SimpleResponseListener<FuturesPositionOrderResponse> listener) {
        // No cursor is sent: every position comes in one answer.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_POSITIONS)
                .build();
        HttpUtils.getInstance().request(params, FuturesPositionOrderResponse.class, listener);
    }

    /**
     * 合约历史成交 (the fills, with the profit or loss of those that close a position).
     */
    public static void RequestTrades(String fromTradeId, SimpleResponseListener<DeliveryOrderResponse> listener) {
        // fromTradeId is the last trade id already held; each call returns the page after it.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ORDER_TRADES)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, DeliveryOrderResponse.class, listener);
    }

    /**
     * 合约撤单: the order of that type (LIMIT or STOP); clientOrderId names the request.
     */
    public static void RequestCancelOrder(String clientOrderId, String orderId, String type, SimpleResponseListener<ResultResponse> listener) {
        // type must match the order's kind (LIMIT or STOP), or the order is looked for among the
        // wrong kind. clientOrderId is sent as the caller gives it.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ORDER_CANCEL)
                .addParam("client_order_id", clientOrderId)
                .addParam("order_id", orderId)
                .addParam("type", type)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }
}
