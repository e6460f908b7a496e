package io.bhex.sdk.quote;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.quote.bean.FavoriteListBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.TickerListBean;

/**
 * Static wrappers for the quote endpoints: symbol lists, tickers and the user's favourites.
 */
public class QuoteApi {

    /**
     * The exchange's coin and option pairs with their quote tokens.
     */
    public static void RequestSymbols(SimpleResponseListener<NewCoinPairListBean> listener) {
        GetParams params = BParamsBuilder.get()
                .url(Urls.API_QUOTE_SYMBOLS_URL)
                .build();
        HttpUtils.getInstance().request(params, NewCoinPairListBean.class, listener);
    }

    /**
     * The 24h tickers of symbols, a symbol id or several joined with ",", e.g. "BTCUSDT,ETHUSDT".
     */
    public static void RequestTicker(String exchangeId, String symbols, SimpleResponseListener<TickerListBean> listener) {
        GetParams params = BParamsBuilder.get()
                .url(Urls.API_QUOTE_TICKER_URL)
                .addParam("exchangeId", exchangeId)
                .addParam("symbol", symbols)
                .build();
        HttpUtils.getInstance().request(params, TickerListBean.class, listener);
    }

    /**
     * The logged-in user's favourite pairs (the session cookie tells the user).
     */
    public static void RequestFavorites(SimpleResponseListener<FavoriteListBean> listener) {
        GetParams params = BParamsBuilder.get()
                .url(Urls.API_FAVORITE_LIST_URL)
                .build();
        HttpUtils.getInstance().request(params, FavoriteListBean.class, listener);
    }
}
