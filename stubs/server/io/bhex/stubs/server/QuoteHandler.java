package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * The market (io.bhex.sdk.quote.QuoteApi): symbol lists, 24h tickers and the session user's
 * favourites, from QuoteState.
 */
public class QuoteHandler {

    private final ServerState state;

    public QuoteHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/quote/symbols", r -> Reply.ok(state.quote().symbolLists()));
        server.register("api/v1/quote/ticker", this::ticker);
        server.register("api/v1/favorite/list", this::favorites);
    }

    /**
     * symbol is one symbol id or several joined with ","; unknown ids are left out.
     */
    private MockResponse ticker(ExchangeRequest request) {
        JsonArray data = new JsonArray();
        for (String symbolId : request.param("symbol").split(",")) {
            JsonObject ticker = state.quote().ticker(symbolId.trim());
            if (ticker != null) {
                data.add(ticker);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.ok(body);
    }

    private MockResponse favorites(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        JsonObject body = new JsonObject();
        body.add("data", state.quote().favorites(user.userId()));
        return Reply.ok(body);
    }
}
