package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The market, seeded from seed.json's "quote": coin pairs and option pairs with the quote tokens
 * their tabs show, the explore tokens, each symbol's 24h figures (open, last, high, low,
 * volumes) and the users' favourite symbols (by user id).
 */
public class QuoteState {

    private final JsonArray quoteTokens;
    private final JsonArray optionQuoteTokens;
    private final JsonArray exploreTokens;
    private final JsonArray symbols;
    private final JsonArray optionSymbols;
    private final JsonObject tickers;
    private final JsonObject favorites;

    QuoteState(JsonObject seed) {
        quoteTokens = seed.getAsJsonArray("quoteTokens");
        optionQuoteTokens = seed.getAsJsonArray("optionQuoteTokens");
        exploreTokens = seed.getAsJsonArray("exploreTokens");
        symbols = seed.getAsJsonArray("symbols");
        optionSymbols = seed.getAsJsonArray("optionSymbols");
        tickers = seed.getAsJsonObject("tickers");
        favorites = seed.getAsJsonObject("favorites");
    }

    /**
     * The lists as io.bhex.sdk.quote.bean.NewCoinPairListBean reads them (a copy).
     */
    public synchronized JsonObject symbolLists() {
        JsonObject body = new JsonObject();
        body.add("symbol", symbols.deepCopy());
        body.add("customQuoteToken", quoteTokens.deepCopy());
        body.add("optionSymbol", optionSymbols.deepCopy());
        body.add("optionQuoteToken", optionQuoteTokens.deepCopy());
        body.add("exploreToken", exploreTokens.deepCopy());
        return body;
    }

    /**
     * The coin or option pair with this id (a copy), or null.
     */
    public synchronized JsonObject symbol(String symbolId) {
        for (JsonArray list : new JsonArray[]{symbols, optionSymbols}) {
            for (JsonElement element : list) {
                JsonObject symbol = element.getAsJsonObject();
                if (symbol.get("symbolId").getAsString().equals(symbolId)) {
                    return symbol.deepCopy();
                }
            }
        }
        return null;
    }

    /**
     * The symbol's ticker as TickerBean reads it, with m = (c - o) / o, or null when the symbol
     * has no figures.
     */
    public synchronized JsonObject ticker(String symbolId) {
        JsonObject figures = tickers.getAsJsonObject(symbolId);
        if (figures == null) {
            return null;
        }
        JsonObject ticker = figures.deepCopy();
        ticker.addProperty("s", symbolId);
        BigDecimal open = new BigDecimal(figures.get("o").getAsString());
        BigDecimal close = new BigDecimal(figures.get("c").getAsString());
        BigDecimal change = open.signum() == 0 ? BigDecimal.ZERO
                : close.subtract(open).divide(open, 4, RoundingMode.HALF_UP);
        ticker.addProperty("m", change.toPlainString());
        ticker.addProperty("t", System.currentTimeMillis());
        return ticker;
    }

    /**
     * The user's favourite pairs, in the order they were added (copies).
     */
    public synchronized JsonArray favorites(String userId) {
        JsonArray list = new JsonArray();
        JsonArray ids = favorites.getAsJsonArray(userId);
        if (ids == null) {
            return list;
        }
        for (JsonElement id : ids) {
            JsonObject symbol = symbol(id.getAsString());
            if (symbol != null) {
                list.add(symbol);
            }
        }
        return list;
    }
}
