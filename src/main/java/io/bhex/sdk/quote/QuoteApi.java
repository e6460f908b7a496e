package io.bhex.sdk.quote;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.UrlsConfig;
import io.bhex.sdk.quote.bean.DealPriceBean;
import io.bhex.sdk.quote.bean.DepthDataBean;
import io.bhex.sdk.quote.bean.FavoriteListBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.socket.NetWorkObserver;
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse;
import io.bhex.sdk.trade.bean.IndicesBean;

import com.google.gson.JsonObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Static wrappers for the quote endpoints: symbol lists, tickers and the user's favourites.
 */
public class QuoteApi {

    /**
     * The exchange's coin and option pairs with their quote tokens.
     */
    public static void RequestSymbols(SimpleResponseListener<NewCoinPairListBean> listener) {
        // No parameters; every coin and option pair comes back in one answer.
        GetParams params = BParamsBuilder.get()
                .url(Urls.API_QUOTE_SYMBOLS_URL)
                .build();
        HttpUtils.getInstance().request(params, NewCoinPairListBean.class, listener);
    }

    /**
     * The 24h tickers of symbols, a symbol id or several joined with ",", e.g. "BTCUSDT,ETHUSDT".
     */
    public static void RequestTicker(String exchangeId, String symbols, SimpleResponseListener<TickerListBean> listener) {
        // symbols is sent whole as one "symbol" parameter; it is never split here.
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
        // No user id is sent, so without a session cookie there is no user to answer for.
        GetParams params = BParamsBuilder.get()
                .url(Urls.API_FAVORITE_LIST_URL)
                .build();
        HttpUtils.getInstance().request(params, FavoriteListBean.class, listener);
    }

    /**
     * Adds the pair to the logged-in user's favourites.
     */
    public static void AddFavorite(String exchangeId, String symbolId, SimpleResponseListener<BaseResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.post()
                .url(Urls.API_FAVORITE_CREATE_URL)
                .addParam("exchangeId", exchangeId)
                .addParam("symbolId", symbolId)
                .build(), BaseResponse.class, listener);
    }

    /**
     * Removes the pair from the logged-in user's favourites.
     */
    public static void CancelFavorite(String exchangeId, String symbolId, SimpleResponseListener<BaseResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.post()
                .url(Urls.API_FAVORITE_CANCEL_URL)
                .addParam("exchangeId", exchangeId)
                .addParam("symbolId", symbolId)
                .build(), BaseResponse.class, listener);
    }

    /**
     * The symbol's order book, at most limit levels a side.
     */
    public static void RequestDepth(String exchangeId, String symbolId, int limit, SimpleResponseListener<DepthDataBean> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get()
                .url(Urls.API_QUOTE_DEPTH_URL)
                .addParam("exchangeId", exchangeId)
                .addParam("symbol", symbolId)
                .addParam("limit", limit)
                .build(), DepthDataBean.class, listener);
    }

    /**
     * The symbol's latest trades, newest first.
     */
    public static void RequestDealPrice(String exchangeId, String symbolId, SimpleResponseListener<DealPriceBean> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get()
                .url(Urls.API_QUOTE_TRADES_URL)
                .addParam("exchangeId", exchangeId)
                .addParam("symbol", symbolId)
                .build(), DealPriceBean.class, listener);
    }

    /**
     * The index price of a futures contract's underlying.
     */
    public static void RequestIndices(String symbolId, SimpleResponseListener<IndicesBean> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get()
                .url(Urls.API_FUTURES_INDICES_URL)
                .addParam("symbol", symbolId)
                .build(), IndicesBean.class, listener);
    }

    /**
     * The funding rates of the futures contracts.
     */
    public static void RequestFundingRates(SimpleResponseListener<FuturesFundingRatesResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get()
                .url(Urls.API_FUTURES_FUNDING_RATES_URL)
                .build(), FuturesFundingRatesResponse.class, listener);
    }

    /**
     * Created lazily in SubTickers and then kept; only touched under the class lock.
     */
    private static okhttp3.OkHttpClient socketClient;
    /**
     * The current subscription, or null. Callbacks compare against it to drop pushes from a socket
     * that has been replaced.
     */
    private static WebSocket tickerSocket;

    /**
     * Subscribes to the tickers of symbols ("exchangeId.symbolId" joined with ","): the server
     * pushes them over the quote WebSocket while subscribed, and each push reaches the observer on
     * the main thread. A new subscription ends the one before.
     */
    public static synchronized void SubTickers(String symbols, final NetWorkObserver<TickerListBean> observer) {
        // Closing the old socket first, under the class lock, leaves at most one subscription.
        // Late callbacks from the old socket then fail the tickerSocket check and are dropped.
        UnSubTickers();
        // The URL is rebuilt from the base URL on each call, so a changed base URL takes effect
        // with the next subscription.
        Request request = new Request.Builder().url(UrlsConfig.getBaseUrl() + Urls.WS_QUOTE_URL).build();
        final JsonObject sub = new JsonObject();
        // One message subscribes to every symbol; they all go in the single "symbol" field, joined
        // with ",".
        sub.addProperty("topic", "realtimes");
        sub.addProperty("event", "sub");
        sub.addProperty("symbol", symbols);
        if (socketClient == null) {
            // its own dispatcher: an open subscription is no call in flight
            socketClient = HttpUtils.getInstance().getHttpClient().newBuilder().dispatcher(new okhttp3.Dispatcher()).build();
        }
        tickerSocket = socketClient.newWebSocket(request, new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        // The subscription is sent only on open. After a failure nothing here
                        // reopens the socket; a fresh SubTickers does.
                        webSocket.send(sub.toString());
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        // Parsed on the socket's thread; only the observer call is posted to the
                        // main thread.
                        final TickerListBean bean = Convert.fromJson(text, TickerListBean.class);
                        CApplication.getMainHandler().post(() -> {
                            // Checked on the main thread, so pushes from a socket already replaced
                            // or closed never reach the observer.
                            if (webSocket == tickerSocket) {
                                observer.onShowUI(bean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        CApplication.getMainHandler().post(() -> {
                            if (webSocket == tickerSocket) {
                                // String.valueOf turns a null message into "null" instead of
                                // passing null to onError.
                                observer.onError(String.valueOf(t.getMessage()));
                            }
                        });
                    }
                });
    }

    /**
     * Ends the ticker subscription, if there is one.
     */
    public static synchronized void UnSubTickers() {
        if (tickerSocket != null) {
            // 1000 is the WebSocket normal-closure code. close only starts the handshake;
            // callbacks still arriving are dropped by the tickerSocket check.
            tickerSocket.close(1000, "unsub");
            // Nulling it marks that there is no subscription, so a second UnSubTickers does
            // nothing.
            tickerSocket = null;
        }
    }
}
