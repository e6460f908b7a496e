package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BiFunction;

import okhttp3.mockwebserver.MockResponse;

/**
 * The captain program for the session's user, from CaptainState: info, applying and leaving,
 * the paged lists (fromId, limit), the release plans and the activity account; and the spot
 * balance of one token that the application checks.
 */
public class CaptainHandler {

    private static final int DEFAULT_LIMIT = 20;

    private final ServerState state;
    private final CaptainState captain;

    public CaptainHandler(ServerState state) {
        this.state = state;
        this.captain = new CaptainState(state.seed("captain"));
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/captain/info", request -> withUser(request, (user, r) ->
                Reply.ok(captain.info(user.userId(), user.infoJson().get("nickname").getAsString(),
                        System.currentTimeMillis()))));
        server.register("api/v1/captain/apply", request -> withUser(request, (user, r) ->
                applyStatus(captain.apply(user.userId(), r.param("wechat"), r.param("telegram")))));
        server.register("api/v1/captain/apply_status", request -> withUser(request, (user, r) ->
                applyStatus(captain.applyStatus(user.userId()))));
        server.register("api/v1/captain/quit", request -> withUser(request, this::quit));
        server.register("api/v1/captain/repurchases", request -> withUser(request, (user, r) ->
                page(captain.repurchases(user.userId()), r)));
        server.register("api/v1/captain/kpis", request -> withUser(request, (user, r) ->
                page(captain.kpis(user.userId()), r)));
        server.register("api/v1/captain/release_history", request -> withUser(request, (user, r) ->
                page(captain.releaseHistory(user.userId()), r)));
        server.register("api/v1/captain/partner_repurchases", request -> withUser(request, (user, r) ->
                page(captain.records(user.userId()), r)));
        server.register("api/v1/captain/release_plan", request -> withUser(request, this::releasePlan));
        server.register("api/v1/captain/activity_asset", request -> withUser(request, (user, r) ->
                Reply.ok(captain.activityAssets(user.userId()))));
        server.register("api/v1/asset/token_balance", request -> withUser(request, this::tokenBalance));
    }

    private MockResponse withUser(ExchangeRequest request,
                                  BiFunction<ServerState.User, ExchangeRequest, MockResponse> answer) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        return answer.apply(user, request);
    }

    private static MockResponse applyStatus(int status) {
        JsonObject body = new JsonObject();
        body.addProperty("applyStatus", status);
        return Reply.ok(body);
    }

    /**
     * Answers -1 (under review) to a granted request to leave.
     */
    private MockResponse quit(ServerState.User user, ExchangeRequest request) {
        if (!captain.quit(user.userId())) {
            return Reply.error(Reply.BAD_PARAM, "You cannot leave the captain program now");
        }
        JsonObject body = new JsonObject();
        body.addProperty("applyStatus", -1);
        return Reply.ok(body);
    }

    private static MockResponse page(JsonArray rows, ExchangeRequest request) {
        String limit = request.param("limit");
        return Reply.ok(CaptainState.page(rows, request.param("fromId"),
                limit.isEmpty() ? DEFAULT_LIMIT : Integer.parseInt(limit)));
    }

    private MockResponse releasePlan(ServerState.User user, ExchangeRequest request) {
        JsonObject plan = captain.releasePlan(user.userId(), request.param("id"));
        return plan == null ? Reply.error(Reply.BAD_PARAM, "No such reward") : Reply.ok(plan);
    }

    /** The user's spot row of tokenId (none when the user holds none of it). */
    private MockResponse tokenBalance(ServerState.User user, ExchangeRequest request) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : state.assets().rows(user.userId(), "spot")) {
            if (row.getAsJsonObject().get("tokenId").getAsString().equals(request.param("tokenId"))) {
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }
}
