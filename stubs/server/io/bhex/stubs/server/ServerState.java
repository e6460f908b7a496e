package io.bhex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the server holds: the seed's users and app config, and what requests have changed since
 * (sessions, logins waiting for their second step, verify codes sent, push tokens).
 * All access goes through its synchronized methods.
 */
public class ServerState {

    private final List<User> users = new ArrayList<>();
    private final JsonObject config;
    /**
     * The code every "SMS" or "email" carries, from the seed, so a person or test can type it.
     */
    private final String verifyCode;

    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> pendingLogins = new HashMap<>();
    private final Map<String, String> verifyOrders = new HashMap<>();
    private final Map<String, JsonObject> pushTokens = new HashMap<>();
    private final AssetState assets;
    private final QuoteState quote;
    private final KycState kyc;

    private final JsonObject seed;

    /**
     * The seed's section of an area (e.g. "kyc"): its handler builds its own state from it.
     */
    public JsonObject seed(String area) {
        return seed.getAsJsonObject(area);
    }

    ServerState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(new User(user.getAsJsonObject()));
        }
        config = seed.getAsJsonObject("config");
        verifyCode = seed.get("verifyCode").getAsString();
        assets = new AssetState(seed.getAsJsonObject("assets"));
        quote = new QuoteState(seed.getAsJsonObject("quote"));
        kyc = new KycState(seed.getAsJsonObject("kyc"));
    }

    /**
     * A user of the seed with its secrets (password, GA code) beside the info the app sees.
     */
    public static class User {
        private final JsonObject data;

        User(JsonObject data) {
            this.data = data;
        }

        public String userId() {
            return info().get("userId").getAsString();
        }

        boolean passwordIs(String password) {
            return data.get("password").getAsString().equals(password);
        }

        boolean gaCodeIs(String code) {
            return info().get("bindGA").getAsBoolean() && data.has("gaCode")
                    && data.get("gaCode").getAsString().equals(code);
        }

        boolean quickLoginChecksPassword() {
            return data.has("quickLoginCheckPassword") && data.get("quickLoginCheckPassword").getAsBoolean();
        }

        private JsonObject info() {
            return data.getAsJsonObject("info");
        }

        private String infoString(String key) {
            JsonElement value = info().get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /**
         * Changes a field of the info the app sees (e.g. "antiPhishingCode", "mobile").
         */
        synchronized void setInfo(String key, String value) {
            info().addProperty(key, value);
        }

        synchronized void setInfo(String key, boolean value) {
            info().addProperty(key, value);
        }

        /**
         * Changes a secret beside the info ("password", "gaCode").
         */
        synchronized void setSecret(String key, String value) {
            data.addProperty(key, value);
        }

        /**
         * The user as io.bhex.sdk.account.bean.UserInfoBean reads it (a copy).
         */
        public JsonObject infoJson() {
            return info().deepCopy();
        }
    }

    /**
     * The users' balances and the prices that value them.
     */
    public AssetState assets() {
        return assets;
    }

    /**
     * The market: symbols, tickers, favourites.
     */
    public QuoteState quote() {
        return quote;
    }

    /**
     * The users' identity verification, which also gives the user info its verify status.
     */
    public KycState kyc() {
        return kyc;
    }

    public synchronized JsonObject config() {
        return config.deepCopy();
    }

    /**
     * The user whose email (any case), "<nationalCode>.<mobile>", mobile or user id is account.
     */
    public synchronized User findUser(String account) {
        for (User user : users) {
            String mobile = user.infoString("mobile");
            if (account.equalsIgnoreCase(user.infoString("email"))
                    || (!mobile.isEmpty() && (account.equals(mobile)
                    || account.equals(user.infoString("nationalCode") + "." + mobile)))
                    || account.equals(user.userId())) {
                return user;
            }
        }
        return null;
    }

    public synchronized User findUserByMobile(String nationalCode, String mobile) {
        for (User user : users) {
            if (!mobile.isEmpty() && mobile.equals(user.infoString("mobile"))
                    && nationalCode.equals(user.infoString("nationalCode"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized User user(String userId) {
        for (User user : users) {
            if (user.userId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Starts a session for the user; the token goes to the app as the session cookie.
     */
    public synchronized String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /**
     * The user of the session token, or null when there is no such session.
     */
    public synchronized User sessionUser(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : user(userId);
    }

    public synchronized void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public synchronized boolean hasSession(String userId) {
        return sessions.containsValue(userId);
    }

    /**
     * A password login that waits for its second step; the request id names it.
     */
    public synchronized String startPendingLogin(String userId) {
        String requestId = UUID.randomUUID().toString();
        pendingLogins.put(requestId, userId);
        return requestId;
    }

    public synchronized User pendingLogin(String requestId) {
        String userId = pendingLogins.get(requestId);
        return userId == null ? null : user(userId);
    }

    public synchronized void finishPendingLogin(String requestId) {
        pendingLogins.remove(requestId);
    }

    /**
     * "Sends" the verify code to the user; the order id goes back with the code.
     */
    public synchronized String sendVerifyCode(String userId) {
        String orderId = UUID.randomUUID().toString();
        verifyOrders.put(orderId, userId);
        return orderId;
    }

    /**
     * True when the order was sent to this user and code is its code; the order is then used up.
     */
    public synchronized boolean useVerifyCode(String orderId, String userId, String code) {
        if (userId.equals(verifyOrders.get(orderId)) && verifyCode.equals(code)) {
            verifyOrders.remove(orderId);
            return true;
        }
        return false;
    }

    public synchronized void savePushToken(String deviceId, String token, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("token", token);
        entry.addProperty("type", type);
        pushTokens.put(deviceId, entry);
    }

    public synchronized JsonObject pushToken(String deviceId) {
        JsonObject entry = pushTokens.get(deviceId);
        return entry == null ? null : entry.deepCopy();
    }
}
