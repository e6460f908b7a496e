package io.bhex.sdk.trade;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.bean.CreateOrderRequest;
import io.bhex.sdk.trade.bean.OrderBean;

/**
 * Option orders.
 */
public class OptionApi {

    /**
     * Places an option order: side BUY or SELL, type LIMIT (with the price) or MARKET.
     */
    public static void RequestOptionCreateOrder(CreateOrderRequest request, SimpleResponseListener<OrderBean> listener) {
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
}
