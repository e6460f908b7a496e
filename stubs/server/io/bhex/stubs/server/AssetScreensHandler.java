package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import okhttp3.mockwebserver.MockResponse;

/**
 * The asset detail screens: each account's balance flow of a token, from seed.json's
 * "assetScreens" records (per user, per account, newest first), 'limit' a page after 'from_id';
 * and the HBC reduction requests (per user: the day's limit "total" and the "records"), capped by
 * the limit and by what the captain's activity account can reduce.
 */
public class AssetScreensHandler {

    private final ServerState state;

    public AssetScreensHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/futures/asset/balance_flow", request -> flow(request, "futures"));
        server.register("api/v1/option/asset/balance_flow", request -> flow(request, "option"));
        server.register("api/v1/captain/underweight/apply", this::underWeight);
        server.register("api/v1/captain/underweight/records", this::underWeightRecords);
    }

    private JsonObject seed() {
        return state.seed("assetScreens");
    }

    private MockResponse flow(ExchangeRequest request, String account) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        JsonObject records = seed().getAsJsonObject("records").getAsJsonObject(user.userId());
        JsonArray page = new JsonArray();
        if (records == null || !records.has(account)) {
            return Reply.ok(page);
        }
        String token = request.param("token_id");
        String fromId = request.param("from_id");
        int limit = Integer.parseInt(request.param("limit"));
        boolean started = fromId.isEmpty();
        for (JsonElement element : records.getAsJsonArray(account)) {
            JsonObject row = element.getAsJsonObject();
            if (!started) {
                started = row.get("id").getAsString().equals(fromId);
                continue;
            }
            if (row.get("tokenName").getAsString().equals(token) && page.size() < limit) {
                page.add(row);
            }
        }
        return Reply.ok(page);
    }

    private synchronized MockResponse underWeight(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        JsonObject mine = seed().getAsJsonObject("underweight").getAsJsonObject(user.userId());
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (NumberFormatException e) {
            return Reply.error("30002", "Invalid amount");
        }
        BigDecimal cap = mine == null ? BigDecimal.ZERO : AssetState.decimal(mine, "total").min(reducible(user.userId()));
        if (amount.signum() <= 0 || amount.compareTo(cap) > 0) {
            return Reply.error("30002", "The amount is over what can be reduced");
        }
        JsonArray records = mine.getAsJsonArray("records");
        BigDecimal reduced = amount;
        for (JsonElement element : records) {
            reduced = reduced.add(AssetState.decimal(element.getAsJsonObject(), "amount"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(records.size() + 1));
        record.addProperty("time", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date()));
        record.addProperty("total", mine.get("total").getAsString());
        record.addProperty("totalReduction", reduced.toPlainString());
        record.addProperty("rate", "0");
        record.addProperty("amount", amount.toPlainString());
        record.addProperty("realAmount", "0");
        record.addProperty("status", 0);
        JsonArray newest = new JsonArray();
        newest.add(record);
        newest.addAll(records);
        mine.add("records", newest);
        return Reply.ok(new JsonObject());
    }

    /** What the user's activity account can reduce of HBC (the captain section's balance). */
    private BigDecimal reducible(String userId) {
        JsonObject captain = state.seed("captain").getAsJsonObject("users").getAsJsonObject(userId);
        if (captain != null && captain.has("activityAssets")) {
            for (JsonElement element : captain.getAsJsonArray("activityAssets")) {
                JsonObject row = element.getAsJsonObject();
                if ("HBC".equals(row.get("tokenId").getAsString())) {
                    return AssetState.decimal(row, "underweightAvailable");
                }
            }
        }
        return BigDecimal.ZERO;
    }

    private synchronized MockResponse underWeightRecords(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        JsonObject mine = seed().getAsJsonObject("underweight").getAsJsonObject(user.userId());
        JsonArray records = mine == null ? new JsonArray() : mine.getAsJsonArray("records");
        return Reply.ok(CaptainState.page(records, request.param("fromId"), Integer.parseInt(request.param("limit"))));
    }
}
