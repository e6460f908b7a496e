package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Finance and staking (io.bhex.sdk.finance.FinanceApi), from the seed's "finance" section:
 * products (lots sold so far) and staking orders, newest first. Purchases spend the token's spot
 * balance and a product's holding (what can be redeemed) is the user's finance row, both in
 * AssetState, so the asset tab shows them. A purchase takes lots from the product, spends the
 * balance, adds to the holding and makes an order; a redemption moves an amount from the holding
 * back to the balance. Orders keep only their product, lots and time: the rest, and their
 * repayment schedule, is worked out when asked.
 */
public class FinanceHandler {

    private static final String NOT_ALLOWED = "30100";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ServerState state;
    private final JsonArray products;
    private final JsonObject orders;

    public FinanceHandler(ServerState state) {
        this.state = state;
        JsonObject seed = state.seed("finance").deepCopy();
        products = seed.getAsJsonArray("products");
        orders = seed.getAsJsonObject("orders");
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/finance/product/list", this::productList);
        server.register("api/v1/finance/asset/detail", this::assetDetail);
        server.register("api/v1/finance/redeem", this::redeem);
        server.register("api/v1/staking/product/detail", this::stakingProduct);
        server.register("api/v1/staking/product/subscribe", this::subscribe);
        server.register("api/v1/staking/product/subscribe_result", this::subscribeResult);
        server.register("api/v1/staking/order/list", this::orderList);
        server.register("api/v1/staking/order/repayment_schedule", this::repaymentSchedule);
        server.register("h5/finance/service", r -> new MockResponse()
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>Finance service agreement</title></head><body>"
                        + "<h1>Finance service agreement</h1><p>Subscribed tokens are locked for the "
                        + "product's term; interest is paid on the repayment schedule.</p></body></html>"));
    }

    private static MockResponse noLogin() {
        return Reply.error(Reply.NO_LOGIN, "Please log in first");
    }

    private String userId(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        return user == null ? null : user.userId();
    }

    private JsonObject product(String productId) {
        for (JsonElement element : products) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's spot balance (free) of the product's token. */
    private BigDecimal balance(String userId, JsonObject product) {
        return state.assets().amount(userId, "spot", "tokenId", product.get("tokenId").getAsString(), "free");
    }

    private void addBalance(String userId, JsonObject product, BigDecimal delta) {
        JsonObject row = new JsonObject();
        row.add("tokenId", product.get("tokenId"));
        row.add("tokenName", product.get("tokenName"));
        row.addProperty("locked", "0");
        state.assets().add(userId, "spot", "tokenId", product.get("tokenId").getAsString(), "free", delta, row);
    }

    /** The user's holding in the product (its finance row's total). */
    private BigDecimal holding(String userId, String productId) {
        return state.assets().amount(userId, "finance", "productId", productId, "total");
    }

    private void addHolding(String userId, JsonObject product, BigDecimal delta) {
        JsonObject row = new JsonObject();
        row.add("productId", product.get("productId"));
        row.add("productName", product.get("productName"));
        row.add("token", product.get("tokenId"));
        row.addProperty("lastProfit", "0");
        row.addProperty("totalProfit", "0");
        row.addProperty("sevenYearRate", plain(AssetState.decimal(product, "referenceApr").movePointLeft(2)));
        row.addProperty("allowPurchase", true);
        row.addProperty("allowRedeem", true);
        state.assets().add(userId, "finance", "productId", product.get("productId").getAsString(), "total", delta, row);
    }

    private JsonArray userOrders(String userId) {
        if (!orders.has(userId)) {
            orders.add(userId, new JsonArray());
        }
        return orders.getAsJsonArray(userId);
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** The product as io.bhex.sdk.finance.bean.FinanceBean reads it. */
    private static JsonObject financeBean(JsonObject product) {
        JsonObject bean = new JsonObject();
        bean.add("id", product.get("productId"));
        bean.add("productName", product.get("productName"));
        bean.add("token", product.get("tokenName"));
        bean.addProperty("sevenYearRate", plain(AssetState.decimal(product, "referenceApr").movePointLeft(2)));
        bean.add("tradeScale", product.get("tradeScale"));
        bean.add("redeemMinAmount", product.get("redeemMinAmount"));
        return bean;
    }

    /** Lots of the product that the user's orders hold. */
    private BigDecimal subscribedLots(String userId, String productId) {
        BigDecimal lots = BigDecimal.ZERO;
        if (userId != null) {
            for (JsonElement element : userOrders(userId)) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("productId").getAsString().equals(productId)) {
                    lots = lots.add(AssetState.decimal(order, "payLots"));
                }
            }
        }
        return lots;
    }

    private synchronized MockResponse productList(ExchangeRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : products) {
            list.add(financeBean(element.getAsJsonObject()));
        }
        return Reply.ok(list);
    }

    /** A staking product as ProductsBean reads it, with the lots the session's user holds. */
    private synchronized MockResponse stakingProduct(ExchangeRequest request) {
        JsonObject product = product(request.param("productId"));
        if (product == null) {
            return Reply.error(Reply.BAD_PARAM, "No such product");
        }
        JsonObject bean = product.deepCopy();
        bean.addProperty("usrSubscribeLots", plain(subscribedLots(userId(request), request.param("productId"))));
        return Reply.ok(bean);
    }

    private synchronized MockResponse assetDetail(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject product = product(request.param("productId"));
        if (product == null) {
            return Reply.error(Reply.BAD_PARAM, "No such product");
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("free", plain(balance(userId, product)));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("available", plain(holding(userId, request.param("productId"))));
        JsonObject body = new JsonObject();
        body.add("product", financeBean(product));
        body.add("balance", balance);
        body.add("wallet", wallet);
        return Reply.ok(body);
    }

    /** Moves amount from the product's holding to the token's balance; no more than is held. */
    private synchronized MockResponse redeem(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String productId = request.param("productId");
        JsonObject product = product(productId);
        BigDecimal amount = decimal(request.param("amount"));
        if (product == null || amount == null || amount.signum() <= 0) {
            return Reply.error(Reply.BAD_PARAM, "Invalid redemption");
        }
        if (amount.compareTo(holding(userId, productId)) > 0) {
            return Reply.error(NOT_ALLOWED, "The amount exceeds your holding");
        }
        addHolding(userId, product, amount.negate());
        addBalance(userId, product, amount);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    /**
     * Buys whole lots, at least the product's minimum and within the lots left, the user's limit
     * and the balance.
     */
    private synchronized MockResponse subscribe(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String productId = request.param("productId");
        JsonObject product = product(productId);
        BigDecimal lots = decimal(request.param("lots"));
        if (product == null || lots == null || lots.signum() <= 0 || lots.stripTrailingZeros().scale() > 0
                || lots.compareTo(AssetState.decimal(product, "perUsrLowLots")) < 0) {
            return Reply.error(Reply.BAD_PARAM, "Invalid number of lots");
        }
        BigDecimal sold = AssetState.decimal(product, "soldLots");
        BigDecimal left = AssetState.decimal(product, "upLimitLots").subtract(sold);
        BigDecimal userLeft = AssetState.decimal(product, "perUsrUpLots").subtract(subscribedLots(userId, productId));
        BigDecimal cost = lots.multiply(AssetState.decimal(product, "perLotAmount"));
        if (lots.compareTo(left) > 0 || lots.compareTo(userLeft) > 0) {
            return Reply.error(NOT_ALLOWED, "Not that many lots are available");
        }
        if (cost.compareTo(balance(userId, product)) > 0) {
            return Reply.error(NOT_ALLOWED, "Insufficient balance");
        }
        product.addProperty("soldLots", plain(sold.add(lots)));
        addBalance(userId, product, cost.negate());
        addHolding(userId, product, cost);
        JsonArray list = userOrders(userId);
        long orderId = 1;
        for (JsonElement element : list) {
            orderId = Math.max(orderId, element.getAsJsonObject().get("orderId").getAsLong() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(orderId));
        order.addProperty("productId", productId);
        order.addProperty("payLots", plain(lots));
        order.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        order.addProperty("transferId", UUID.randomUUID().toString());
        JsonArray newest = new JsonArray();
        newest.add(order);
        newest.addAll(list);
        orders.add(userId, newest);
        JsonObject body = new JsonObject();
        body.add("transferId", order.get("transferId"));
        return Reply.ok(body);
    }

    private synchronized MockResponse subscribeResult(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        for (JsonElement element : userOrders(userId)) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("transferId") && order.get("transferId").getAsString().equals(request.param("transferId"))
                    && order.get("productId").getAsString().equals(request.param("productId"))) {
                JsonObject full = fullOrder(order);
                JsonObject body = new JsonObject();
                body.add("orderId", full.get("orderId"));
                body.add("amount", full.get("payAmount"));
                body.add("tokenName", full.get("tokenName"));
                body.add("referenceApr", full.get("referenceApr"));
                return Reply.ok(body);
            }
        }
        return Reply.error(Reply.BAD_PARAM, "No such purchase");
    }

    /** limit orders (20 when not given) after fromOrderId, newest first. */
    private synchronized MockResponse orderList(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String from = request.param("fromOrderId");
        int limit = request.param("limit").isEmpty() ? 20 : Integer.parseInt(request.param("limit"));
        boolean started = from.isEmpty();
        JsonArray page = new JsonArray();
        for (JsonElement element : userOrders(userId)) {
            JsonObject order = element.getAsJsonObject();
            if (started && page.size() < limit) {
                page.add(fullOrder(order));
            }
            started = started || order.get("orderId").getAsString().equals(from);
        }
        return Reply.ok(page);
    }

    /**
     * The order's interest, amount * referenceApr% * timeLimit / 365, paid in dividendTimes equal
     * parts (rounded down to 8 decimals) at even steps of the term from its start; the last part
     * also returns the amount. A part whose date has come is paid (status 1).
     */
    private synchronized MockResponse repaymentSchedule(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject order = null;
        for (JsonElement element : userOrders(userId)) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(request.param("orderId"))) {
                order = fullOrder(element.getAsJsonObject());
            }
        }
        if (order == null) {
            return Reply.error(Reply.BAD_PARAM, "No such order");
        }
        JsonObject product = product(order.get("productId").getAsString());
        BigDecimal amount = AssetState.decimal(order, "payAmount");
        int days = order.get("timeLimit").getAsInt();
        int times = Math.max(1, product.get("dividendTimes").getAsInt());
        BigDecimal part = amount.multiply(AssetState.decimal(order, "referenceApr")).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500L * times), 8, RoundingMode.DOWN);
        long start = order.get("takeEffectDate").getAsLong();
        JsonArray schedules = new JsonArray();
        for (int i = 1; i <= times; i++) {
            long date = start + days * DAY * i / times;
            JsonObject payout = new JsonObject();
            payout.addProperty("sort", i);
            payout.addProperty("rebateDate", String.valueOf(date));
            payout.addProperty("rebateAmount", plain(i == times ? part.add(amount) : part));
            payout.add("rebateRate", order.get("referenceApr"));
            payout.addProperty("status", date <= System.currentTimeMillis() ? 1 : 0);
            payout.add("tokenId", order.get("tokenId"));
            payout.add("tokenName", order.get("tokenName"));
            schedules.add(payout);
        }
        JsonObject body = new JsonObject();
        body.add("orderId", order.get("orderId"));
        body.add("productId", order.get("productId"));
        body.addProperty("userId", userId);
        body.add("schedules", schedules);
        return Reply.ok(body);
    }

    /**
     * The order as StakingOrderListResponse.ArrayBean reads it: it starts earning a day after it
     * was made, ends timeLimit days later (status 1 until then, 2 after).
     */
    private JsonObject fullOrder(JsonObject order) {
        JsonObject product = product(order.get("productId").getAsString());
        long start = order.get("createdAt").getAsLong() + DAY;
        long end = start + product.get("timeLimit").getAsInt() * DAY;
        JsonObject full = new JsonObject();
        full.add("orderId", order.get("orderId"));
        full.add("productId", order.get("productId"));
        full.add("payLots", order.get("payLots"));
        full.addProperty("payAmount", plain(AssetState.decimal(order, "payLots").multiply(AssetState.decimal(product, "perLotAmount"))));
        full.add("createdAt", order.get("createdAt"));
        full.addProperty("takeEffectDate", String.valueOf(start));
        full.addProperty("productEndDate", String.valueOf(end));
        full.addProperty("redemptionDate", String.valueOf(end));
        full.addProperty("status", System.currentTimeMillis() < end ? 1 : 2);
        for (String field : new String[]{"productName", "tokenId", "tokenName", "referenceApr", "timeLimit"}) {
            full.add(field, product.get(field));
        }
        return full;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
