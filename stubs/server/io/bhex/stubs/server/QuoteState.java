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
     * has no figures. The last price moves over time around the seed's: by up to 0.5% either way
     * in a minute's cycle, at the pair's price precision (high and low follow it).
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
        JsonObject symbol = symbol(symbolId);
        int scale = symbol == null ? close.scale()
                : Math.max(0, new BigDecimal(symbol.get("minPricePrecision").getAsString()).stripTrailingZeros().scale());
        double phase = 2 * Math.PI * (System.currentTimeMillis() % 60000) / 60000.0 + symbolId.hashCode();
        close = close.multiply(BigDecimal.valueOf(1 + 0.005 * Math.sin(phase))).setScale(scale, RoundingMode.HALF_UP);
        ticker.addProperty("c", close.toPlainString());
        ticker.addProperty("h", close.max(new BigDecimal(figures.get("h").getAsString())).toPlainString());
        ticker.addProperty("l", close.min(new BigDecimal(figures.get("l").getAsString())).toPlainString());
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

    /**
     * Adds the pair to the user's favourites (last); false when there is no such pair.
     */
    public synchronized boolean addFavorite(String userId, String symbolId) {
        if (symbol(symbolId) == null) {
            return false;
        }
        JsonArray ids = favorites.getAsJsonArray(userId);
        if (ids == null) {
            ids = new JsonArray();
            favorites.add(userId, ids);
        }
        for (JsonElement id : ids) {
            if (id.getAsString().equals(symbolId)) {
                return true;
            }
        }
        ids.add(symbolId);
        return true;
    }

    public synchronized void removeFavorite(String userId, String symbolId) {
        JsonArray ids = favorites.getAsJsonArray(userId);
        if (ids != null) {
            for (int i = ids.size() - 1; i >= 0; i--) {
                if (ids.get(i).getAsString().equals(symbolId)) {
                    ids.remove(i);
                }
            }
        }
    }
}
