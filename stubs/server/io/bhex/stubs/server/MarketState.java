package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * The market beside the quotes, seeded from seed.json's "market": each symbol's order book
 * (bids best first, asks best first, levels [price, quantity]), its latest trades, the futures
 * index prices and funding rates, and the option orders the users have placed (by user id).
 * A limit order placed rests in its symbol's book. The books and orders are kept in the seed's
 * section itself, so ServerState.seed("market") shows what the server holds now.
 */
public class MarketState {

    private final JsonObject books;
    private final JsonObject trades;
    private final JsonObject indices;
    private final JsonArray fundingRates;
    private final JsonObject optionOrders;

    MarketState(JsonObject seed) {
        if (!seed.has("books")) {
            seed.add("books", new JsonObject());
        }
        if (!seed.has("optionOrders")) {
            seed.add("optionOrders", new JsonObject());
        }
        books = seed.getAsJsonObject("books");
        optionOrders = seed.getAsJsonObject("optionOrders");
        trades = seed.has("trades") ? seed.getAsJsonObject("trades") : new JsonObject();
        indices = seed.has("indices") ? seed.getAsJsonObject("indices") : new JsonObject();
        fundingRates = seed.has("fundingRates") ? seed.getAsJsonArray("fundingRates") : new JsonArray();
    }

    /**
     * The symbol's book as DepthDataBean reads it, at most limit levels a side (a copy).
     */
    public synchronized JsonObject depth(String symbolId, int limit) {
        JsonObject book = books.getAsJsonObject(symbolId);
        JsonObject depth = new JsonObject();
        depth.addProperty("symbol", symbolId);
        depth.addProperty("time", System.currentTimeMillis());
        for (String side : new String[]{"bids", "asks"}) {
            JsonArray levels = new JsonArray();
            if (book != null && book.has(side)) {
                for (JsonElement level : book.getAsJsonArray(side)) {
                    if (levels.size() == limit) {
                        break;
                    }
                    levels.add(level.deepCopy());
                }
            }
            depth.add(side, levels);
        }
        return depth;
    }

    /**
     * The symbol's latest trades, newest first (a copy; none for an unknown symbol).
     */
    public synchronized JsonArray trades(String symbolId) {
        JsonArray list = trades.getAsJsonArray(symbolId);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /**
     * The index of a futures contract as IndicesBean reads it, or null.
     */
    public synchronized JsonObject index(String symbolId) {
        if (!indices.has(symbolId)) {
            return null;
        }
        JsonObject index = new JsonObject();
        index.addProperty("symbol", symbolId);
        index.addProperty("index", indices.get(symbolId).getAsString());
        index.addProperty("time", System.currentTimeMillis());
        return index;
    }

    public synchronized JsonArray fundingRates() {
        return fundingRates.deepCopy();
    }

    /**
     * Records an option order of the user; a LIMIT order also rests in the book, on the bids for
     * BUY and the asks for SELL, added to the level of its price.
     */
    public synchronized JsonObject placeOptionOrder(String userId, String symbolId, String side, String type,
                                                    String price, String quantity) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", UUID.randomUUID().toString());
        order.addProperty("symbolId", symbolId);
        order.addProperty("side", side);
        order.addProperty("type", type);
        order.addProperty("price", price);
        order.addProperty("origQty", quantity);
        order.addProperty("status", "NEW");
        order.addProperty("time", System.currentTimeMillis());
        if (!optionOrders.has(userId)) {
            optionOrders.add(userId, new JsonArray());
        }
        optionOrders.getAsJsonArray(userId).add(order);
        if ("LIMIT".equals(type)) {
            rest(symbolId, "BUY".equals(side), new BigDecimal(price), new BigDecimal(quantity));
        }
        return order.deepCopy();
    }

    private void rest(String symbolId, boolean bid, BigDecimal price, BigDecimal quantity) {
        if (!books.has(symbolId)) {
            JsonObject book = new JsonObject();
            book.add("bids", new JsonArray());
            book.add("asks", new JsonArray());
            books.add(symbolId, book);
        }
        JsonArray levels = books.getAsJsonObject(symbolId).getAsJsonArray(bid ? "bids" : "asks");
        int at = 0;
        for (; at < levels.size(); at++) {
            BigDecimal levelPrice = new BigDecimal(levels.get(at).getAsJsonArray().get(0).getAsString());
            int cmp = price.compareTo(levelPrice);
            if (cmp == 0) {
                JsonArray level = levels.get(at).getAsJsonArray();
                level.set(1, new com.google.gson.JsonPrimitive(new BigDecimal(level.get(1).getAsString()).add(quantity).toPlainString()));
                return;
            }
            if (bid ? cmp > 0 : cmp < 0) {
                break;
            }
        }
        JsonArray level = new JsonArray();
        level.add(price.toPlainString());
        level.add(quantity.toPlainString());
        JsonArray reordered = new JsonArray();
        for (int i = 0; i < levels.size(); i++) {
            if (i == at) {
                reordered.add(level);
            }
            reordered.add(levels.get(i));
        }
        if (at == levels.size()) {
            reordered.add(level);
        }
        books.getAsJsonObject(symbolId).add(bid ? "bids" : "asks", reordered);
    }

    /**
     * The user's option orders in the order placed (a copy).
     */
    public synchronized JsonArray optionOrders(String userId) {
        return optionOrders.has(userId) ? optionOrders.getAsJsonArray(userId).deepCopy() : new JsonArray();
    }
}
