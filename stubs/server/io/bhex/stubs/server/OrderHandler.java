package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.mockwebserver.MockResponse;

/**
 * The session user's orders (OrderState): spot, margin and option orders with their fills, plan
 * orders, option deliveries, futures orders, positions and fills; cancelling. A spot, margin or
 * option order is stored with its symbolId only: its token names come from the quote's symbols,
 * and what is filled (executedQty, executedAmount, avgPrice) from its fills. Lists come in pages
 * of PAGE_SIZE, newest first, the page after the "from_..." id.
 */
public class OrderHandler {

    public static final int PAGE_SIZE = 20;
    /** io.bhex.sdk.enums.ACCOUNT_TYPE.ASSET_MARGIN */
    private static final String MARGIN_ACCOUNT_TYPE = "4";

    private final ServerState state;
    private final OrderState orders;

    public OrderHandler(ServerState state) {
        this.state = state;
        this.orders = new OrderState(state.seed("orders"));
    }

    private interface UserHandler {
        MockResponse handle(ExchangeRequest request, String userId);
    }

    private void register(ExchangeServer server, String path, UserHandler handler) {
        server.register(path, request -> {
            ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
            return user == null ? Reply.error(Reply.NO_LOGIN, "Please log in first") : handler.handle(request, user.userId());
        });
    }

    public void register(ExchangeServer server) {
        String[][] accounts = {{"spot", "api/v1/order/"}, {"margin", "api/v1/margin/order/"}, {"option", "api/v1/option/order/"}};
        for (String[] entry : accounts) {
            String account = entry[0];
            register(server, entry[1] + "open_orders", (r, u) -> orderPage(r, u, account, "open"));
            register(server, entry[1] + "history_orders", (r, u) -> orderPage(r, u, account, "history"));
            register(server, entry[1] + "trades", (r, u) -> page(fills(u, account, null), "tradeId", r.param("from_trade_id")));
            register(server, entry[1] + "cancel", (r, u) -> cancel(r, u, account));
        }
        register(server, "api/v1/order/batch_cancel", (r, u) -> cancelAll(u, "spot"));
        register(server, "api/v1/margin/order/batch_cancel", (r, u) -> cancelAll(u, "margin"));
        register(server, "api/v1/order/match_info", (r, u) -> matchInfo(r, u, "spot", "margin"));
        register(server, "api/v1/option/order/match_info", (r, u) -> matchInfo(r, u, "option"));
        register(server, "api/v1/plan_order/history_orders", this::planOrders);
        register(server, "api/v1/option/settlements",
                (r, u) -> page(orders.list(u, "option", "deliveries"), "settlementId", r.param("from_id")));
        register(server, "api/v1/futures/order/open_orders", this::futuresOpenOrders);
        register(server, "api/v1/futures/order/history_orders",
                (r, u) -> page(orders.list(u, "futures", "history"), "orderId", r.param("from_order_id")));
        register(server, "api/v1/futures/order/positions", (r, u) -> Reply.ok(orders.list(u, "futures", "positions")));
        register(server, "api/v1/futures/order/trades",
                (r, u) -> page(orders.list(u, "futures", "trades"), "tradeId", r.param("from_trade_id")));
        register(server, "api/v1/futures/order/cancel", (r, u) -> cancel(r, u, "futures"));
    }

    /**
     * The page of rows after the row whose idField is fromId (the first page for an empty fromId,
     * nothing for an unknown one).
     */
    static MockResponse page(JsonArray rows, String idField, String fromId) {
        int start = fromId.isEmpty() ? 0 : rows.size();
        for (int i = 0; i < rows.size() && !fromId.isEmpty(); i++) {
            if (rows.get(i).getAsJsonObject().get(idField).getAsString().equals(fromId)) {
                start = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && page.size() < PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        return Reply.ok(page);
    }

    /**
     * Open or finished orders that match the filter: base_token and quote_token (any case), side,
     * type, symbol_id; an empty parameter matches all.
     */
    private MockResponse orderPage(ExchangeRequest request, String userId, String account, String list) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : orders.list(userId, account, list)) {
            JsonObject order = withFills(userId, account, element.getAsJsonObject());
            if (matches(request, order)) {
                matching.add(order);
            }
        }
        return page(matching, "orderId", request.param("from_order_id"));
    }

    private static boolean matches(ExchangeRequest request, JsonObject order) {
        return matches(request.param("base_token"), order, "baseTokenName")
                && matches(request.param("quote_token"), order, "quoteTokenName")
                && matches(request.param("side"), order, "side")
                && matches(request.param("type"), order, "type")
                && matches(request.param("symbol_id"), order, "symbolId");
    }

    private static boolean matches(String wanted, JsonObject order, String field) {
        return wanted.isEmpty() || (order.has(field) && order.get(field).getAsString().equalsIgnoreCase(wanted));
    }

    /**
     * The order with its symbol's names and what its fills add up to.
     */
    private JsonObject withFills(String userId, String account, JsonObject order) {
        withSymbol(order);
        BigDecimal quantity = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement element : orders.list(userId, account, "trades")) {
            JsonObject fill = element.getAsJsonObject();
            if (fill.get("orderId").getAsString().equals(order.get("orderId").getAsString())) {
                BigDecimal filled = AssetState.decimal(fill, "quantity");
                quantity = quantity.add(filled);
                amount = amount.add(filled.multiply(AssetState.decimal(fill, "price")));
            }
        }
        order.addProperty("executedQty", quantity.stripTrailingZeros().toPlainString());
        order.addProperty("executedAmount", amount.stripTrailingZeros().toPlainString());
        order.addProperty("avgPrice", quantity.signum() == 0 ? "0"
                : amount.divide(quantity, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        return order;
    }

    private void withSymbol(JsonObject row) {
        JsonObject symbol = state.quote().symbol(row.get("symbolId").getAsString());
        if (symbol != null) {
            for (String field : new String[]{"symbolName", "baseTokenName", "quoteTokenName"}) {
                row.add(field, symbol.get(field));
            }
        }
    }

    /**
     * The account's fills (of one order when orderId is given), each with its order's symbol,
     * side and type; the fee is in the token received (the base token on a buy).
     */
    private JsonArray fills(String userId, String account, String orderId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : orders.list(userId, account, "trades")) {
            JsonObject fill = element.getAsJsonObject();
            JsonObject order = orders.order(userId, account, fill.get("orderId").getAsString());
            if (order == null || (orderId != null && !orderId.equals(order.get("orderId").getAsString()))) {
                continue;
            }
            for (String field : new String[]{"symbolId", "side", "type"}) {
                fill.add(field, order.get(field));
            }
            withSymbol(fill);
            boolean buy = "BUY".equals(order.get("side").getAsString());
            fill.add("feeTokenName", fill.get(buy ? "baseTokenName" : "quoteTokenName"));
            rows.add(fill);
        }
        return rows;
    }

    private MockResponse matchInfo(ExchangeRequest request, String userId, String... accounts) {
        String orderId = request.param("order_id");
        for (String account : accounts) {
            if (orders.order(userId, account, orderId) != null) {
                return page(fills(userId, account, orderId), "tradeId", request.param("from_trade_id"));
            }
        }
        return Reply.error(Reply.BAD_PARAM, "No such order");
    }

    private MockResponse cancel(ExchangeRequest request, String userId, String account) {
        if (!orders.cancel(userId, account, request.param("order_id"))) {
            return Reply.error(Reply.BAD_PARAM, "The order is not open");
        }
        return success();
    }

    private MockResponse cancelAll(String userId, String account) {
        orders.cancelAll(userId, account);
        return success();
    }

    private static MockResponse success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    /**
     * The plan orders of the account type asked (the margin account's, or spot's), filtered as
     * orders are.
     */
    private MockResponse planOrders(ExchangeRequest request, String userId) {
        String account = MARGIN_ACCOUNT_TYPE.equals(request.param("account_type")) ? "margin" : "spot";
        JsonArray matching = new JsonArray();
        for (JsonElement element : orders.list(userId, account, "plan")) {
            JsonObject order = element.getAsJsonObject();
            withSymbol(order);
            if (matches(request, order)) {
                matching.add(order);
            }
        }
        return page(matching, "orderId", request.param("from_order_id"));
    }

    /**
     * Open futures orders of one kind: LIMIT, STOP (common plan orders) or STOP_PROFIT_LOSS (the
     * other plan orders).
     */
    private MockResponse futuresOpenOrders(ExchangeRequest request, String userId) {
        String kind = request.param("type");
        JsonArray matching = new JsonArray();
        for (JsonElement element : orders.list(userId, "futures", "open")) {
            JsonObject order = element.getAsJsonObject();
            String type = order.get("type").getAsString();
            String orderKind = "LIMIT".equals(type) ? "LIMIT"
                    : "STOP_COMMON".equals(order.get("planOrderType").getAsString()) ? "STOP" : "STOP_PROFIT_LOSS";
            if (kind.isEmpty() || kind.equals(orderKind)) {
                matching.add(order);
            }
        }
        return page(matching, "orderId", request.param("from_order_id"));
    }
}
