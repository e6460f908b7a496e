package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import okhttp3.mockwebserver.MockResponse;

/**
 * Invitations (the user's share info, invited friends and captains, rewards, poster), the
 * captain's repurchase rewards and the broker's announcements, from the seed's "invite" section
 * (per user under "users"). Lists are read page by page: the rows after the cursor row's id.
 */
public class InviteHandler {

    private final ServerState state;
    private final JsonObject seed;

    public InviteHandler(ServerState state) {
        this.state = state;
        this.seed = state.seed("invite");
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/invite/info", request -> withUser(request, this::info));
        server.register("api/v1/invite/leader_info", request -> withUser(request, this::leaderInfo));
        server.register("api/v1/invite/share_poster", request -> withUser(request, this::poster));
        server.register("api/v1/invite/share_info", request -> withUser(request, this::poster));
        server.register("api/v1/invite/relations", request -> withUser(request, user -> {
            String list = "true".equals(request.param("invite_leader")) ? "leaders" : "friends";
            JsonObject body = new JsonObject();
            body.add("data", page(user.getAsJsonArray(list), "inviteId", request.param("from_id"), request.param("limit")));
            return body;
        }));
        server.register("api/v1/invite/rewards", request -> withUser(request, user -> {
            JsonObject body = new JsonObject();
            body.add("recordList", page(user.getAsJsonArray("rewards"), "id", request.param("beforeId"), request.param("limit")));
            return body;
        }));
        server.register("api/v1/basic/announcements", request -> Reply.ok(seed.getAsJsonArray("announcements").deepCopy()));
    }

    private interface Answer {
        JsonElement answer(JsonObject user);
    }

    /**
     * Answers for the session's user (its data in the seed, or none).
     */
    private MockResponse withUser(ExchangeRequest request, Answer answer) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        JsonObject data = seed.getAsJsonObject("users").getAsJsonObject(user.userId());
        if (data == null) {
            data = new JsonObject();
            data.addProperty("userId", user.userId());
            data.add("share", new JsonObject());
            for (String list : new String[]{"friends", "leaders", "rewards"}) {
                data.add(list, new JsonArray());
            }
        }
        return Reply.ok(answer.answer(data));
    }

    private JsonObject info(JsonObject user) {
        return user.getAsJsonObject("share").deepCopy();
    }

    /**
     * The share info, the captains invited and their repurchases' invite income in total.
     */
    private JsonObject leaderInfo(JsonObject user) {
        JsonObject body = info(user);
        body.addProperty("inviteLeaderCount", user.getAsJsonArray("leaders").size());
        BigDecimal income = BigDecimal.ZERO;
        for (JsonElement row : repurchases(user)) {
            income = income.add(new BigDecimal(row.getAsJsonObject().get("inviteIncome").getAsString()));
        }
        body.addProperty("totalInviteLeaderIncome", income.toPlainString());
        body.addProperty("kpiUnit", user.has("kpiUnit") ? user.get("kpiUnit").getAsString() : "");
        return body;
    }

    /** The captain's repurchase days: the captain program's, for the user whose data this is. */
    private JsonArray repurchases(JsonObject user) {
        JsonObject captains = state.seed("captain").getAsJsonObject("users");
        JsonObject captain = captains == null ? null : captains.getAsJsonObject(user.get("userId").getAsString());
        return captain == null ? new JsonArray() : captain.getAsJsonArray("repurchases");
    }

    private JsonObject poster(JsonObject user) {
        JsonObject body = info(user);
        if (user.has("posterUrl")) {
            body.add("posterUrl", user.get("posterUrl"));
        }
        return body;
    }

    /**
     * Up to limit rows (20 when not given) after the row whose idField is cursor; from the first
     * row when the cursor is empty, none when no row has it.
     */
    private static JsonArray page(JsonArray rows, String idField, String cursor, String limit) {
        int size = limit.isEmpty() ? 20 : Integer.parseInt(limit);
        int start = cursor.isEmpty() ? 0 : rows.size();
        for (int i = 0; i < rows.size() && !cursor.isEmpty(); i++) {
            if (cursor.equals(rows.get(i).getAsJsonObject().get(idField).getAsString())) {
                start = i + 1;
                break;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }
}
