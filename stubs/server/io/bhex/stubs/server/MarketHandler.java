package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The markets beside the symbol lists: favourites added and removed (QuoteState), order books,
 * latest trades, futures indices and funding rates, option orders (MarketState), and the quote
 * subscription: a WebSocket that pushes the subscribed tickers every second.
 */
public class MarketHandler {

    private static final long PUSH_INTERVAL_MS = 1000;

    private final ServerState state;
    private final MarketState market;
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "quote-push");
        thread.setDaemon(true);
        return thread;
    });

    public MarketHandler(ServerState state) {
        this.state = state;
        this.market = new MarketState(state.seed("market"));
    }

    public MarketState market() {
        return market;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/favorite/create", r -> favorite(r, true));
        server.register("api/v1/favorite/cancel", r -> favorite(r, false));
        server.register("api/v1/quote/depth", this::depth);
        server.register("api/v1/quote/trades", r -> list(market.trades(r.param("symbol"))));
        server.register("api/v1/futures/indices", this::index);
        server.register("api/v1/futures/funding_rates", r -> list(market.fundingRates()));
        server.register("api/v1/option/order/create", this::createOptionOrder);
        server.register("ws/quote", r -> new MockResponse().withWebSocketUpgrade(new TickerPush()));
    }

    private static MockResponse list(JsonArray array) {
        JsonObject body = new JsonObject();
        body.add("array", array);
        return Reply.ok(body);
    }

    private MockResponse favorite(ExchangeRequest request, boolean add) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        String symbolId = request.param("symbolId");
        if (add && !state.quote().addFavorite(user.userId(), symbolId)) {
            return Reply.error(Reply.BAD_PARAM, "No such symbol: " + symbolId);
        }
        if (!add) {
            state.quote().removeFavorite(user.userId(), symbolId);
        }
        return Reply.ok(new JsonObject());
    }

    private MockResponse depth(ExchangeRequest request) {
        int limit;
        try {
            limit = Integer.parseInt(request.param("limit"));
        } catch (NumberFormatException e) {
            limit = 20;
        }
        return Reply.ok(market.depth(request.param("symbol"), Math.max(1, limit)));
    }

    private MockResponse index(ExchangeRequest request) {
        JsonObject index = market.index(request.param("symbol"));
        return index == null ? Reply.error(Reply.BAD_PARAM, "No index for " + request.param("symbol")) : Reply.ok(index);
    }

    /**
     * An option order of the session user: an option pair, side BUY or SELL, a positive quantity
     * and, for LIMIT, a positive price (MARKET has none).
     */
    private MockResponse createOptionOrder(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        String symbolId = request.param("symbol_id");
        JsonObject symbol = state.quote().symbol(symbolId);
        String side = request.param("side");
        String type = request.param("type");
        if (symbol == null || symbol.get("coinType").getAsInt() != 2) {
            return Reply.error(Reply.BAD_PARAM, "No such option: " + symbolId);
        }
        if (!"BUY".equals(side) && !"SELL".equals(side) || !"LIMIT".equals(type) && !"MARKET".equals(type)) {
            return Reply.error(Reply.BAD_PARAM, "Bad side or type");
        }
        if (!positive(request.param("quantity")) || "LIMIT".equals(type) && !positive(request.param("price"))) {
            return Reply.error(Reply.BAD_PARAM, "Bad price or quantity");
        }
        return Reply.ok(market.placeOptionOrder(user.userId(), symbolId, side, type,
                request.param("price"), request.param("quantity")));
    }

    private static boolean positive(String value) {
        try {
            return new BigDecimal(value).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * One subscriber: {"event":"sub","symbol":"301.BTCUSDT,..."} starts the pushes of those
     * tickers ({"topic":"realtimes","data":[...]}); another sub replaces them; closing ends them.
     */
    private class TickerPush extends WebSocketListener {
        private ScheduledFuture<?> pushes;

        @Override
        public synchronized void onMessage(final WebSocket webSocket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (!"sub".equals(message.get("event").getAsString())) {
                return;
            }
            final String[] symbols = message.get("symbol").getAsString().split(",");
            stop();
            pushes = pusher.scheduleAtFixedRate(() -> {
                JsonArray data = new JsonArray();
                for (String symbol : symbols) {
                    JsonObject ticker = state.quote().ticker(symbol.substring(symbol.indexOf('.') + 1).trim());
                    if (ticker != null) {
                        data.add(ticker);
                    }
                }
                JsonObject push = new JsonObject();
                push.addProperty("topic", "realtimes");
                push.add("data", data);
                webSocket.send(push.toString());
            }, 0, PUSH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            stop();
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            stop();
        }

        private synchronized void stop() {
            if (pushes != null) {
                pushes.cancel(false);
                pushes = null;
            }
        }
    }
}
