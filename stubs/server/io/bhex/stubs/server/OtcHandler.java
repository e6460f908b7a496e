package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The OTC market's server side, seeded from seed.json's "otc": the traders' OTC profiles (by
 * user id), the banks, payment channels, ads, orders and their messages, and the images
 * uploaded. Orders go 10 (placed) -> 20 (paid by the buyer) -> 50 (released by the seller), or
 * 10 -> 40 (cancelled by the buyer), or 20 -> 30 (appeal) -> 50; each step leaves system
 * messages for the buyer (1xxx) and the seller (2xxx). A seeded row's "ageSeconds" dates it; an
 * ad takes what it leaves out from "adDefaults". All is kept in the seed's section itself, so
 * ServerState.seed("otc") shows what the server holds now.
 */
public class OtcHandler {

    static final int PLACED = 10, PAID = 20, APPEAL = 30, CANCELLED = 40, FINISHED = 50;
    static final int AD_ONLINE = 10, AD_OFFLINE = 20, AD_COMPLETED = 30;
    /** Time the buyer has to pay, and the wait after payment before an appeal may be raised. */
    static final long PAY_SECONDS = 15 * 60, APPEAL_WAIT_SECONDS = 10 * 60;

    private final ServerState state;
    private final JsonObject traders;
    private final JsonArray banks;
    private final JsonArray payments;
    private final JsonArray ads;
    private final JsonArray orders;
    private final JsonArray messages;
    private final List<byte[]> images = new ArrayList<>();
    /** Ids given to new rows (after a letter: "p", "o", "m"), above the seed's. */
    private int nextId = 10000;

    private interface Action {
        MockResponse run(ExchangeRequest request, String userId);
    }

    public OtcHandler(ServerState state) {
        this.state = state;
        JsonObject seed = state.seed("otc");
        traders = seed.getAsJsonObject("traders");
        banks = seed.getAsJsonArray("banks");
        payments = seed.getAsJsonArray("payments");
        ads = seed.getAsJsonArray("ads");
        orders = seed.getAsJsonArray("orders");
        messages = seed.getAsJsonArray("messages");
        for (JsonElement ad : ads) {
            for (Map.Entry<String, JsonElement> field : seed.getAsJsonObject("adDefaults").entrySet()) {
                if (!ad.getAsJsonObject().has(field.getKey())) {
                    ad.getAsJsonObject().add(field.getKey(), field.getValue().deepCopy());
                }
            }
        }
        long now = System.currentTimeMillis();
        for (JsonArray dated : new JsonArray[]{ads, orders, messages}) {
            for (JsonElement row : dated) {
                JsonObject o = row.getAsJsonObject();
                long time = now - (o.has("ageSeconds") ? o.get("ageSeconds").getAsLong() * 1000 : 0);
                o.addProperty("createDate", time);
                o.addProperty("updateDate", time);
            }
        }
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/otc/config", request -> {
            JsonObject body = new JsonObject();
            body.add("bank", banks.deepCopy());
            return Reply.ok(body);
        });
        server.register("api/v1/otc/image", this::image);
        server.register("api/v1/otc/user/info", user(this::userInfo));
        server.register("api/v1/otc/user/set_nickname", user(this::setNickName));
        server.register("api/v1/otc/payment/list", user((r, id) -> Reply.ok(filter(payments, "accountId", id))));
        server.register("api/v1/otc/payment/add", user((r, id) -> savePayment(r, id, null)));
        server.register("api/v1/otc/payment/update", user((r, id) -> savePayment(r, id, find(payments, r.param("id")))));
        server.register("api/v1/otc/payment/delete", user(this::deletePayment));
        server.register("api/v1/otc/ads/list", user(this::adList));
        server.register("api/v1/otc/ads/cancel", user(this::cancelAd));
        server.register("api/v1/otc/item/info", user(this::itemInfo));
        server.register("api/v1/otc/order/create", user(this::createOrder));
        server.register("api/v1/otc/order/list", user(this::orderList));
        server.register("api/v1/otc/order/info", user((r, id) -> {
            JsonObject order = order(r, id);
            return order == null ? noOrder() : Reply.ok(view(order, id));
        }));
        server.register("api/v1/otc/order/pay", user((r, id) -> step(r, id, true, PAID, PLACED)));
        server.register("api/v1/otc/order/cancel", user((r, id) -> step(r, id, true, CANCELLED, PLACED)));
        server.register("api/v1/otc/order/finish", user((r, id) -> step(r, id, false, FINISHED, PAID, APPEAL)));
        server.register("api/v1/otc/order/appeal", user(this::appeal));
        server.register("api/v1/otc/order/proofs", user((r, id) -> orderMessages(r, id, true)));
        server.register("api/v1/otc/order/submit_proof", user(this::submitProof));
        server.register("api/v1/otc/message/list", user((r, id) -> orderMessages(r, id, false)));
        server.register("api/v1/otc/message/send", user(this::sendMessage));
        server.register("api/v1/otc/upload_image", user(this::uploadImage));
    }

    /** The action for the session's user, one request at a time. */
    private Handler user(Action action) {
        return request -> {
            ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
            if (user == null) {
                return Reply.error(Reply.NO_LOGIN, "Please log in first");
            }
            synchronized (this) {
                return action.run(request, user.userId());
            }
        };
    }

    private static MockResponse done() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    private static MockResponse refuse(String msg) {
        return Reply.error(Reply.BAD_PARAM, msg);
    }

    private static MockResponse noOrder() {
        return refuse("No such order");
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject find(JsonArray rows, String id) {
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), "id").equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray filter(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    private JsonObject trader(String userId) {
        if (!traders.has(userId)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("nickName", "");
            fresh.addProperty("verifyFlag", false);
            fresh.addProperty("tradeFlag", 0);
            traders.add(userId, fresh);
        }
        return traders.getAsJsonObject(userId);
    }

    /** Rows whose status is one of statuses, newest first, page (from 1) of size. */
    private static JsonArray page(JsonArray rows, ExchangeRequest request, int... statuses) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement row : rows) {
            int status = row.getAsJsonObject().get("status").getAsInt();
            for (int s : statuses) {
                if (s == status) {
                    hits.add(row.getAsJsonObject());
                }
            }
        }
        hits.sort(Comparator.comparingLong((JsonObject o) -> o.get("createDate").getAsLong()).reversed());
        int size = Integer.parseInt(request.param("size"));
        int from = (Integer.parseInt(request.param("page")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(hits.size(), from + size); i++) {
            out.add(hits.get(i).deepCopy());
        }
        return out;
    }

    // ---- profile ----

    private MockResponse userInfo(ExchangeRequest request, String userId) {
        JsonObject body = trader(userId).deepCopy();
        body.add("bindTradePwd", state.user(userId).infoJson().get("bindTradePwd"));
        return Reply.ok(body);
    }

    /** A nickname is set once: 2 to 16 characters, no spaces, not taken. */
    private MockResponse setNickName(ExchangeRequest request, String userId) {
        String nickName = request.param("nick_name");
        if (!str(trader(userId), "nickName").isEmpty()) {
            return refuse("The nickname is already set");
        }
        if (nickName.length() < 2 || nickName.length() > 16 || !nickName.matches("\\S+")) {
            return refuse("A nickname has 2 to 16 characters and no spaces");
        }
        for (Map.Entry<String, JsonElement> other : traders.entrySet()) {
            if (nickName.equalsIgnoreCase(str(other.getValue().getAsJsonObject(), "nickName"))) {
                return refuse("This nickname is taken");
            }
        }
        trader(userId).addProperty("nickName", nickName);
        return done();
    }

    /** A channel needs its holder and account; a card also a known bank. */
    private MockResponse savePayment(ExchangeRequest request, String userId, JsonObject old) {
        if (old != null && !str(old, "accountId").equals(userId) || old == null && !request.param("id").isEmpty()) {
            return refuse("No such payment channel");
        }
        int type = Integer.parseInt(request.param("payment_type"));
        String bank = request.param("bank_name");
        if (type < 0 || type > 2 || request.param("real_name").isEmpty() || request.param("account_no").isEmpty()) {
            return refuse("Name and account are required");
        }
        if (type == 0 && find(banks, bank) == null) {
            return refuse("Please choose a bank");
        }
        JsonObject channel = old != null ? old : new JsonObject();
        if (old == null) {
            channel.addProperty("id", "p" + newId());
            channel.addProperty("accountId", userId);
            payments.add(channel);
        }
        channel.addProperty("paymentType", type);
        channel.addProperty("realName", request.param("real_name"));
        channel.addProperty("accountNo", request.param("account_no"));
        channel.addProperty("bankName", type == 0 ? bank : "");
        channel.addProperty("qrcode", type == 0 ? "" : request.param("qrcode"));
        channel.addProperty("visible", request.param("visible").isEmpty() ? 0 : Integer.parseInt(request.param("visible")));
        return done();
    }

    private MockResponse deletePayment(ExchangeRequest request, String userId) {
        JsonObject channel = find(payments, request.param("id"));
        if (channel == null || !str(channel, "accountId").equals(userId)) {
            return refuse("No such payment channel");
        }
        payments.remove(channel);
        return done();
    }

    // ---- ads ----

    private MockResponse adList(ExchangeRequest request, String userId) {
        JsonObject body = new JsonObject();
        JsonArray own = filter(ads, "accountId", userId);
        body.add("items", "0".equals(request.param("status")) ? page(own, request, AD_ONLINE) : page(own, request, AD_OFFLINE, AD_COMPLETED));
        return Reply.ok(body);
    }

    /** An online ad of the user's goes offline (status 20). */
    private MockResponse cancelAd(ExchangeRequest request, String userId) {
        JsonObject ad = find(ads, request.param("item_id"));
        if (ad == null || !str(ad, "accountId").equals(userId) || ad.get("status").getAsInt() != AD_ONLINE) {
            return refuse("This ad is not online");
        }
        ad.addProperty("status", AD_OFFLINE);
        return done();
    }

    private MockResponse itemInfo(ExchangeRequest request, String userId) {
        JsonObject ad = find(ads, request.param("item_id"));
        if (ad == null) {
            return refuse("No such ad");
        }
        JsonObject body = new JsonObject();
        body.add("price", ad.get("price"));
        body.add("lastQuantity", ad.get("lastQuantity"));
        body.add("curPrice", ad.get("price"));
        return Reply.ok(body);
    }

    // ---- orders ----

    /**
     * An order on another trader's online ad, on its other side, at its current price, for at
     * most what is left of it and an amount within its limits.
     */
    private MockResponse createOrder(ExchangeRequest request, String userId) {
        JsonObject ad = find(ads, request.param("item_id"));
        if (ad == null || ad.get("status").getAsInt() != AD_ONLINE || str(ad, "accountId").equals(userId)) {
            return refuse("This ad is not available");
        }
        int side = Integer.parseInt(request.param("side"));
        if (side == ad.get("side").getAsInt()) {
            return refuse("Wrong side");
        }
        if (new BigDecimal(request.param("price")).compareTo(ad.get("price").getAsBigDecimal()) != 0) {
            return refuse("The price has changed");
        }
        BigDecimal quantity = new BigDecimal(request.param("quantity"));
        BigDecimal amount = new BigDecimal(request.param("amount"));
        if (quantity.signum() <= 0 || quantity.compareTo(ad.get("lastQuantity").getAsBigDecimal()) > 0) {
            return refuse("Not enough left on this ad");
        }
        if (amount.compareTo(ad.get("minAmount").getAsBigDecimal()) < 0 || amount.compareTo(ad.get("maxAmount").getAsBigDecimal()) > 0) {
            return refuse("The amount is outside the ad's limits");
        }
        if (trader(userId).get("tradeFlag").getAsInt() != 1 && request.param("trade_pwd").isEmpty()) {
            return refuse("Please enter your fund password");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", "o" + newId());
        order.addProperty("itemId", str(ad, "id"));
        order.addProperty("buyerId", side == 0 ? userId : str(ad, "accountId"));
        order.addProperty("sellerId", side == 0 ? str(ad, "accountId") : userId);
        for (String key : new String[]{"tokenId", "tokenName", "currencyId", "price"}) {
            order.add(key, ad.get(key));
        }
        order.addProperty("quantity", quantity.toPlainString());
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("status", PLACED);
        order.addProperty("createDate", System.currentTimeMillis());
        order.addProperty("updateDate", System.currentTimeMillis());
        orders.add(order);
        ad.addProperty("lastQuantity", ad.get("lastQuantity").getAsBigDecimal().subtract(quantity).toPlainString());
        ad.addProperty("orderNum", ad.get("orderNum").getAsInt() + 1);
        systemMessages(order, 10);
        return Reply.ok(view(order, userId));
    }

    /** Status "0": orders going on (10, 20, 30); "1": ended (40, 50). */
    private MockResponse orderList(ExchangeRequest request, String userId) {
        JsonArray own = new JsonArray();
        for (JsonElement o : orders) {
            if (party(o.getAsJsonObject(), userId)) {
                own.add(o);
            }
        }
        JsonArray rows = "0".equals(request.param("status"))
                ? page(own, request, PLACED, PAID, APPEAL) : page(own, request, CANCELLED, FINISHED);
        JsonArray out = new JsonArray();
        for (JsonElement o : rows) {
            out.add(view(o.getAsJsonObject(), userId));
        }
        return Reply.ok(out);
    }

    private static boolean party(JsonObject order, String userId) {
        return str(order, "buyerId").equals(userId) || str(order, "sellerId").equals(userId);
    }

    /** The request's order if the user is one of its traders. */
    private JsonObject order(ExchangeRequest request, String userId) {
        JsonObject order = find(orders, request.param("order_id"));
        return order != null && party(order, userId) ? order : null;
    }

    private static long secondsLeft(JsonObject order, String from, long limit) {
        return Math.max(0, limit - (System.currentTimeMillis() - order.get(from).getAsLong()) / 1000);
    }

    /** The order as userId sees it (OtcOrderInfoResponse). */
    private JsonObject view(JsonObject order, String userId) {
        boolean buyer = str(order, "buyerId").equals(userId);
        String targetId = buyer ? str(order, "sellerId") : str(order, "buyerId");
        JsonObject target = trader(targetId);
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "status", "tokenId", "tokenName", "currencyId", "price", "quantity", "amount", "createDate"}) {
            v.add(key, order.get(key));
        }
        int status = order.get("status").getAsInt();
        v.addProperty("side", buyer ? 0 : 1);
        v.addProperty("nickName", str(trader(userId), "nickName"));
        v.addProperty("targetAccountId", targetId);
        v.addProperty("targetNickName", str(target, "nickName"));
        v.addProperty("targetConnectInfomation", str(target, "connectInfo"));
        v.addProperty("recentOrderNum", target.has("recentOrderNum") ? target.get("recentOrderNum").getAsInt() : 0);
        v.addProperty("recentExecuteRate", str(target, "recentExecuteRate"));
        v.addProperty("transferLastSeconds", String.valueOf(status == PLACED ? secondsLeft(order, "createDate", PAY_SECONDS) : 0));
        v.addProperty("appealLastSeconds", String.valueOf(status == PAID ? secondsLeft(order, "updateDate", APPEAL_WAIT_SECONDS) : 0));
        JsonArray terms = new JsonArray();
        for (JsonElement p : filter(payments, "accountId", str(order, "sellerId"))) {
            if (p.getAsJsonObject().get("visible").getAsInt() == 0) {
                terms.add(p);
            }
        }
        v.add("paymentTermList", terms);
        return v;
    }

    /**
     * Moves the order from one of the statuses to status, done by its buyer (byBuyer) or
     * seller.
     */
    private MockResponse step(ExchangeRequest request, String userId, boolean byBuyer, int to, int... from) {
        JsonObject order = order(request, userId);
        if (order == null) {
            return noOrder();
        }
        if (!str(order, byBuyer ? "buyerId" : "sellerId").equals(userId)) {
            return refuse("Only the " + (byBuyer ? "buyer" : "seller") + " can do this");
        }
        int status = order.get("status").getAsInt();
        for (int s : from) {
            if (s == status) {
                order.addProperty("status", to);
                order.addProperty("updateDate", System.currentTimeMillis());
                JsonObject ad = find(ads, str(order, "itemId"));
                if (ad != null && to == CANCELLED) {
                    ad.addProperty("lastQuantity", ad.get("lastQuantity").getAsBigDecimal()
                            .add(order.get("quantity").getAsBigDecimal()).toPlainString());
                } else if (ad != null && to == FINISHED) {
                    ad.addProperty("finishNum", ad.get("finishNum").getAsInt() + 1);
                }
                systemMessages(order, to);
                return done();
            }
        }
        return refuse("The order's status does not allow this");
    }

    /** A paid order whose wait is over goes to customer service (status 30). */
    private MockResponse appeal(ExchangeRequest request, String userId) {
        JsonObject order = order(request, userId);
        if (order == null) {
            return noOrder();
        }
        if (order.get("status").getAsInt() != PAID || secondsLeft(order, "updateDate", APPEAL_WAIT_SECONDS) > 0) {
            return refuse("This order cannot be appealed now");
        }
        order.addProperty("status", APPEAL);
        order.addProperty("appealType", Integer.parseInt(request.param("appeal_type")));
        order.addProperty("appealContent", request.param("appeal_content"));
        order.addProperty("appealBy", userId);
        order.addProperty("updateDate", System.currentTimeMillis());
        boolean byBuyer = str(order, "buyerId").equals(userId);
        addMessage(order, "0", 0, byBuyer ? 1030 : 1031, "");
        addMessage(order, "0", 0, byBuyer ? 2031 : 2030, "");
        return done();
    }

    private void systemMessages(JsonObject order, int status) {
        addMessage(order, "0", 0, 1000 + status, "");
        addMessage(order, "0", 0, 2000 + status, "");
    }

    private void addMessage(JsonObject order, String accountId, int msgType, int msgCode, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + newId());
        m.addProperty("orderId", str(order, "id"));
        m.addProperty("accountId", accountId);
        m.addProperty("msgType", msgType);
        m.addProperty("msgCode", msgCode);
        m.addProperty("message", message);
        m.addProperty("createDate", System.currentTimeMillis());
        messages.add(m);
    }

    // ---- messages ----

    /**
     * The chat (proof false: texts, images, and the system messages for the user's side) or the
     * appeal proof (proof true), oldest first.
     */
    private MockResponse orderMessages(ExchangeRequest request, String userId, boolean proof) {
        JsonObject order = order(request, userId);
        if (order == null) {
            return noOrder();
        }
        int side = str(order, "buyerId").equals(userId) ? 1 : 2;
        JsonArray out = new JsonArray();
        for (JsonElement row : filter(messages, "orderId", str(order, "id"))) {
            JsonObject m = row.getAsJsonObject();
            int code = m.get("msgCode").getAsInt();
            if (proof == m.get("msgType").getAsInt() > 100 && (code == 0 || code / 1000 == side)) {
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    /** Texts (1) and images (2) go to an order that has not ended. */
    private MockResponse sendMessage(ExchangeRequest request, String userId) {
        JsonObject order = order(request, userId);
        if (order == null) {
            return noOrder();
        }
        int type = Integer.parseInt(request.param("msg_type"));
        if (order.get("status").getAsInt() >= CANCELLED || type < 1 || type > 2 || request.param("message").isEmpty()) {
            return refuse("This message cannot be sent");
        }
        addMessage(order, userId, type, 0, request.param("message"));
        return done();
    }

    /** The reason (101) and each image (102) of a trader's proof, during the appeal. */
    private MockResponse submitProof(ExchangeRequest request, String userId) {
        JsonObject order = order(request, userId);
        if (order == null) {
            return noOrder();
        }
        if (order.get("status").getAsInt() != APPEAL || request.param("reason").isEmpty()) {
            return refuse("Proof needs an order in appeal and a reason");
        }
        addMessage(order, userId, 101, 0, request.param("reason"));
        for (String image : request.param("images").split(",")) {
            if (!image.isEmpty()) {
                addMessage(order, userId, 102, 0, image);
            }
        }
        return done();
    }

    private MockResponse uploadImage(ExchangeRequest request, String userId) {
        byte[] image = request.file("image");
        if (image == null || image.length == 0) {
            return refuse("No image");
        }
        images.add(image);
        JsonObject body = new JsonObject();
        body.addProperty("url", "/api/v1/otc/image?id=" + images.size());
        return Reply.ok(body);
    }

    private MockResponse image(ExchangeRequest request) {
        int id;
        try {
            id = Integer.parseInt(request.param("id"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        synchronized (this) {
            if (id < 1 || id > images.size()) {
                return Reply.status(404, "No such image");
            }
            return new MockResponse().setHeader("Content-Type", "image/jpeg")
                    .setBody(new Buffer().write(images.get(id - 1)));
        }
    }
}
