package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.mockwebserver.MockResponse;

/**
 * The user's assets (total, spot, futures, options, option positions, finance), answered for the
 * session's user from AssetState, and the rates that value them.
 */
public class AssetHandler {

    private final ServerState state;

    public AssetHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/asset/total", this::total);
        server.register("api/v1/asset/balances", this::balances);
        server.register("api/v1/futures/asset/balances", request -> rows(request, "futures"));
        server.register("api/v1/option/asset/balances", request -> rows(request, "option"));
        server.register("api/v1/option/positions", this::optionPositions);
        server.register("api/v1/finance/asset/list", request -> rows(request, "finance"));
        server.register("api/v1/quote/rates", this::rates);
    }

    private ServerState.User user(ExchangeRequest request) {
        return state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
    }

    private static MockResponse noLogin() {
        return Reply.error(Reply.NO_LOGIN, "Please log in first");
    }

    /**
     * Each account's value in the unit, and their sum.
     */
    private MockResponse total(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        AssetState assets = state.assets();
        String id = user.userId();
        BigDecimal coin = assets.value(assets.rows(id, "spot"), "tokenId", "free", "locked");
        BigDecimal futures = assets.value(assets.rows(id, "futures"), "tokenId",
                "availableMargin", "positionMargin", "orderMargin");
        BigDecimal option = assets.value(assets.rows(id, "option"), "tokenId", "available", "locked", "margin");
        BigDecimal finance = assets.value(assets.rows(id, "finance"), "token", "total");
        JsonObject body = new JsonObject();
        body.addProperty("unit", assets.unit());
        body.addProperty("totalAsset", coin.add(futures).add(option).add(finance).toPlainString());
        body.addProperty("coinAsset", coin.toPlainString());
        body.addProperty("futuresCoinAsset", futures.toPlainString());
        body.addProperty("optionAsset", option.toPlainString());
        body.addProperty("financeAsset", finance.toPlainString());
        return Reply.ok(body);
    }

    /**
     * Spot balances, each with its total (free + locked).
     */
    private MockResponse balances(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        JsonArray rows = state.assets().rows(user.userId(), "spot");
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            row.addProperty("total", AssetState.decimal(row, "free")
                    .add(AssetState.decimal(row, "locked")).toPlainString());
        }
        JsonObject body = new JsonObject();
        body.add("balance", rows);
        return Reply.ok(body);
    }

    private MockResponse rows(ExchangeRequest request, String account) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        return Reply.ok(state.assets().rows(user.userId(), account));
    }

    /**
     * Option positions, valued at their current price: changed = (price - averagePrice) *
     * position, changedRate in percent of the cost, positionRights = price * position.
     */
    private MockResponse optionPositions(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        JsonArray rows = state.assets().rows(user.userId(), "optionPositions");
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            BigDecimal position = AssetState.decimal(row, "position");
            BigDecimal price = AssetState.decimal(row, "price");
            BigDecimal average = AssetState.decimal(row, "averagePrice");
            BigDecimal changed = price.subtract(average).multiply(position);
            BigDecimal cost = average.multiply(position.abs());
            BigDecimal rate = cost.signum() == 0 ? BigDecimal.ZERO
                    : changed.multiply(new BigDecimal(100)).divide(cost, 2, RoundingMode.HALF_UP);
            row.addProperty("changed", changed.stripTrailingZeros().toPlainString());
            row.addProperty("changedRate", rate.toPlainString());
            row.addProperty("positionRights", price.multiply(position).stripTrailingZeros().toPlainString());
        }
        return Reply.ok(rows);
    }

    /**
     * For each token asked (comma separated "tokens"), its rate into each target asked
     * ("legalCoins"); unknown tokens and targets are left out.
     */
    private MockResponse rates(ExchangeRequest request) {
        AssetState assets = state.assets();
        JsonArray data = new JsonArray();
        for (String token : request.param("tokens").split(",")) {
            if (token.isEmpty()) {
                continue;
            }
            JsonObject rates = new JsonObject();
            for (String target : request.param("legalCoins").split(",")) {
                BigDecimal rate = target.isEmpty() ? null : assets.rate(token, target);
                if (rate != null) {
                    rates.addProperty(target, rate.toPlainString());
                }
            }
            if (rates.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("token", token);
                item.add("rates", rates);
                data.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.ok(body);
    }
}
