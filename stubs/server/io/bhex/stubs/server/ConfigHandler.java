package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * The app's config (io.bhex.sdk.config.ConfigApi) from the seed's "config", and the device's
 * push token.
 */
public class ConfigHandler {

    private final ServerState state;

    public ConfigHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/basic/config", r -> section("functions"));
        server.register("api/v1/basic/functions", r -> section("functions"));
        server.register("api/v1/basic/custom_kv", this::customKv);
        server.register("api/v1/basic/id_card_types", r -> Reply.ok(state.config().get("idCardTypes")));
        server.register("api/v1/basic/index_config", r -> Reply.ok(state.config().get("indexConfig")));
        server.register("api/v1/basic/index_modules", this::indexModules);
        server.register("api/v1/basic/languages", r -> Reply.ok(state.config().get("languages")));
        server.register("api/v1/basic/share_config", r -> Reply.ok(state.config().get("shareConfig")));
        server.register("api/v1/basic/token_info", this::tokenInfo);
        server.register("api/v1/basic/push_token", this::pushToken);
    }

    /**
     * {"<key>": config.<key>}, e.g. ConfigBean's "functions".
     */
    private MockResponse section(String key) {
        JsonObject body = new JsonObject();
        body.add(key, state.config().get(key));
        return Reply.ok(body);
    }

    /**
     * custom_keys is a comma separated list; each key the seed has is answered under its name.
     */
    private MockResponse customKv(ExchangeRequest request) {
        JsonObject values = state.config().getAsJsonObject("customKV");
        JsonObject body = new JsonObject();
        for (String key : request.param("custom_keys").split(",")) {
            JsonElement value = values.get(key.trim());
            if (value != null) {
                body.add(key.trim(), value);
            }
        }
        return Reply.ok(body);
    }

    /**
     * moduleTypes "1,3" answers type1 and type3.
     */
    private MockResponse indexModules(ExchangeRequest request) {
        JsonObject modules = state.config().getAsJsonObject("indexModules");
        JsonObject body = new JsonObject();
        for (String type : request.param("moduleTypes").split(",")) {
            String key = "type" + type.trim();
            if (modules.has(key)) {
                body.add(key, modules.get(key));
            }
        }
        return Reply.ok(body);
    }

    private MockResponse tokenInfo(ExchangeRequest request) {
        JsonArray tokens = state.config().getAsJsonArray("tokens");
        for (JsonElement token : tokens) {
            if (token.getAsJsonObject().get("tokenId").getAsString().equals(request.param("token_id"))) {
                return Reply.ok(token);
            }
        }
        return Reply.error(Reply.BAD_PARAM, "Unknown token " + request.param("token_id"));
    }

    private MockResponse pushToken(ExchangeRequest request) {
        state.savePushToken(request.param("device_id"), request.param("push_token"), request.param("push_type"));
        return Reply.ok(new JsonObject());
    }
}
