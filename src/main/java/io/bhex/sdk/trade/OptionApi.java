package io.bhex.sdk.trade;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.CreateOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

/**
 * The option order endpoints. A symbolId narrows a list to one option (empty: all); pages are 20
 * items, newest first, the page after the given id.
 */
public class OptionApi {

    /**
     * Shared by the four list calls; only the cursor's parameter name differs (from_order_id,
     * from_trade_id, from_id). symbolId and cursor are sent as given, empty included. No limit is
     * sent, unlike the record calls' 20.
     */
    private static PostParams listParams(String url, String symbolId, String cursorName, String cursor) {
        return BParamsBuilder.post()
                .url(url)
                .addParam("symbol_id", symbolId)
                .addParam(cursorName, cursor)
                .build();
    }

    /**
     * 期权当前委托
     */
    public static void RequestOptionOpenOrders(String symbolId, String fromOrderId, SimpleResponseListener<OpenOrderResponse> listener) {
        HttpUtils.getInstance().request(listParams(Urls.API_OPTION_ORDER_OPEN_ORDERS, symbolId, "from_order_id", fromOrderId),
                OpenOrderResponse.class, listener);
    }

    /**
     * 期权历史委托
     */
    public static void RequestOptionHistoryOrders(String symbolId, String fromOrderId, SimpleResponseListener<OpenOrderResponse> listener) {
        HttpUtils.getInstance().request(listParams(Urls.API_OPTION_ORDER_HISTORY_ORDERS, symbolId, "from_order_id", fromOrderId),
                OpenOrderResponse.class, listener);
    }

    /**
     * 期权历史成交
     */
    public static void RequestOptionDealRecord(String symbolId, String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        HttpUtils.getInstance().request(listParams(Urls.API_OPTION_ORDER_TRADES, symbolId, "from_trade_id", fromTradeId),
                OrderDealDetailResponse.class, listener);
    }

    /**
     * 期权交割记录
     */
    public static void RequestOptionHistoryDeliveryRecord(String symbolId, String fromSettlementId, SimpleResponseListener<OptionDeliveryRecordResponse> listener) {
        HttpUtils.getInstance().request(listParams(Urls.API_OPTION_SETTLEMENTS, symbolId, "from_id", fromSettlementId),
                OptionDeliveryRecordResponse.class, listener);
    }

    /**
     * 期权订单成交明细
     */
    public static void RequestOptionOrderMatchInfo(String orderId, String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        // Narrows by one order rather than by symbol, so it does not use listParams.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_ORDER_MATCH_INFO)
                .addParam("order_id", orderId)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, OrderDealDetailResponse.class, listener);
    }

    /**
     * 期权撤单
     */
    public static void RequestOptionCancelOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_ORDER_CANCEL)
                .addParam("order_id", orderId)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Places an option order: side BUY or SELL, type LIMIT (with the price) or MARKET.
     */
    public static void RequestOptionCreateOrder(CreateOrderRequest request, SimpleResponseListener<OrderBean> listener) {
        // Both flags map straight to text. For example, isBuyMode false with isLimitedPrice true
        // gives SELL LIMIT with request.price. A market order always sends price "", whatever
        // request.price holds.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_CREATE_ORDER_URL)
                .addParam("exchange_id", request.exchangeId)
                .addParam("symbol_id", request.symbol)
                .addParam("side", request.isBuyMode ? "BUY" : "SELL")
                .addParam("type", request.isLimitedPrice ? "LIMIT" : "MARKET")
                .addParam("price", request.isLimitedPrice ? request.price : "")
                .addParam("quantity", request.amount)
                .addParam("client_order_id", String.valueOf(System.currentTimeMillis()))
                .build();
        HttpUtils.getInstance().request(params, OrderBean.class, listener);
    }

    /**
     * One page of an option token's balance records, after fromId ("" for the first page).
     */
    public static void RequestOptionAssetDetail(String tokenId, String fromId, SimpleResponseListener<AssetRecordResponse> listener) {
        // The page size is fixed at 20, as in RequestFuturesAssetDetail. fromId is sent as given.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_ASSET_RECORD)
                .addParam("token_id", tokenId)
                .addParam("from_id", fromId)
                .addParam("limit", 20)
                .build();
        HttpUtils.getInstance().request(params, AssetRecordResponse.class, listener);
    }
}
