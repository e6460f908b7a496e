package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The users' orders, from the seed's "orders" section: by userId, then account ("spot",
 * "margin", "option", "futures"), then list ("open", "history", "trades", "plan", "positions",
 * "deliveries"), newest first. Cancelling moves an open order to the history.
 */
public class OrderState {

    private final JsonObject users;

    OrderState(JsonObject seed) {
        users = seed.deepCopy();
    }

    private JsonArray stored(String userId, String account, String name) {
        JsonObject user = users.getAsJsonObject(userId);
        JsonObject lists = user == null ? null : user.getAsJsonObject(account);
        return lists == null || !lists.has(name) ? new JsonArray() : lists.getAsJsonArray(name);
    }

    /**
     * A list of the user's account (a copy); empty when the user has none.
     */
    public synchronized JsonArray list(String userId, String account, String name) {
        return stored(userId, account, name).deepCopy();
    }

    /**
     * The open or finished order with this id (a copy), or null.
     */
    public synchronized JsonObject order(String userId, String account, String orderId) {
        for (String name : new String[]{"open", "history"}) {
            for (JsonElement element : stored(userId, account, name)) {
                if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /**
     * Moves the open order to the top of the history as CANCELED; false when it is not open.
     */
    public synchronized boolean cancel(String userId, String account, String orderId) {
        JsonArray open = stored(userId, account, "open");
        for (int i = 0; i < open.size(); i++) {
            JsonObject order = open.get(i).getAsJsonObject();
            if (order.get("orderId").getAsString().equals(orderId)) {
                open.remove(i);
                order.addProperty("status", "CANCELED");
                JsonArray history = new JsonArray();
                history.add(order);
                history.addAll(stored(userId, account, "history"));
                users.getAsJsonObject(userId).getAsJsonObject(account).add("history", history);
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels every open order of the account, the oldest first (the newest ends on top).
     */
    public synchronized void cancelAll(String userId, String account) {
        JsonArray open = list(userId, account, "open");
        for (int i = open.size() - 1; i >= 0; i--) {
            cancel(userId, account, open.get(i).getAsJsonObject().get("orderId").getAsString());
        }
    }
}
