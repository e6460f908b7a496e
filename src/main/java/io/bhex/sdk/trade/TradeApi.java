package io.bhex.sdk.trade;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import io.bhex.sdk.trade.bean.PlanOrderResponse;

/**
 * The spot order endpoints: open and finished orders, fills, cancelling. Pages are 20 items,
 * newest first; a page after a given order or trade id is the next one.
 */
public class TradeApi {

    /**
     * The parameters of an order list: the filter of the request and its page cursor.
     */
    public static BParamsBuilder<PostParams> orderListParams(String url, OpenOrderRequest request) {
        // Shared by the spot, margin and plan-order lists, so a key renamed here changes all of
        // them. orderStatus goes out as "side", priceMode as "type", and orderPageId as the
        // "from_order_id" cursor. The builder is returned unbuilt, so a caller can add keys before
        // build().
        return BParamsBuilder.post()
                .url(url)
                .addParam("base_token", request.baseToken)
                .addParam("quote_token", request.quoteToken)
                .addParam("side", request.orderStatus)
                .addParam("type", request.priceMode)
                .addParam("from_order_id", request.orderPageId);
    }

    /**
     * 当前委托
     */
    public static void RequestOpenOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // The request's empty fields match all, so a fresh OpenOrderRequest asks for the first
        // page of every pair.
        HttpUtils.getInstance().request(orderListParams(Urls.API_ORDER_OPEN_ORDERS, request).build(), OpenOrderResponse.class, listener);
    }

    /**
     * 历史委托
     */
    public static void RequestHistoryOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // Same filter and cursor as the open orders; only the url differs.
        HttpUtils.getInstance().request(orderListParams(Urls.API_ORDER_HISTORY_ORDERS, request).build(), OpenOrderResponse.class, listener);
    }

    /**
     * 历史成交: the user's fills, the page after fromTradeId (empty for the first page).
     */
    public static void RequestHistoryTrades(String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        // from_trade_id is the last trade id already held; each call returns the page after it.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ORDER_TRADES)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, OrderDealDetailResponse.class, listener);
    }

    /**
     * 订单成交明细: the fills of one spot or margin order.
     */
    public static void RequestOrderMatchInfo(String orderId, String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        // order_id narrows the fills to that order, and from_trade_id pages through them when
        // there are more than one page.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ORDER_MATCH_INFO)
                .addParam("order_id", orderId)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, OrderDealDetailResponse.class, listener);
    }

    /**
     * 撤单
     */
    public static void RequestCancelOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ORDER_CANCEL)
                .addParam("order_id", orderId)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * 全部撤单: every open spot order of every pair.
     */
    public static void RequestCancelAllOrders(SimpleResponseListener<ResultResponse> listener) {
        // No pair or side is sent, so nothing narrows what is cancelled.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ORDER_CANCEL_ALL)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * 历史计划委托 of the account type (ACCOUNT_TYPE), with the filter and cursor of the request.
     */
    public static void RequestHistoryPlanOrders(int accountType, OpenOrderRequest request, SimpleResponseListener<PlanOrderResponse> listener) {
        // account_type is added after the shared list keys; it is sent as the int given.
        PostParams params = orderListParams(Urls.API_PLAN_ORDER_HISTORY_ORDERS, request)
                .addParam("account_type", accountType)
                .build();
        HttpUtils.getInstance().request(params, PlanOrderResponse.class, listener);
    }
}
