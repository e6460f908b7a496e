package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the account security paths hold beside the users, seeded from seed.json's "security":
 * the countries with their area codes, the next Google Authenticator key of each user (its
 * secret and the code it shows), the QR logins waiting on other devices (ticket to the user id
 * that allowed it, "" while waiting), where each verify code was sent, and the forgotten-password
 * requests that passed their code check.
 */
public class SecurityState {

    private final JsonArray countries;
    private final JsonObject gaKeys;
    private final JsonObject qrLogins;
    private final Map<String, String> codeTargets = new HashMap<>();
    private final Map<String, String> findPwdRequests = new HashMap<>();

    SecurityState(JsonObject seed) {
        countries = seed.getAsJsonArray("countries");
        gaKeys = seed.getAsJsonObject("gaKeys");
        qrLogins = seed.getAsJsonObject("qrLogins");
    }

    public synchronized JsonArray countries() {
        return countries.deepCopy();
    }

    /**
     * The user's next GA key {secretKey, gaCode}, or null.
     */
    public synchronized JsonObject gaKey(String userId) {
        return gaKeys.has(userId) ? gaKeys.getAsJsonObject(userId).deepCopy() : null;
    }

    /**
     * Remembers that the code of orderId went to target ("email:<address>" or
     * "mobile:<nationalCode>.<number>").
     */
    public synchronized void codeSent(String orderId, String target) {
        codeTargets.put(orderId, target);
    }

    public synchronized boolean codeWentTo(String orderId, String target) {
        return target.equals(codeTargets.get(orderId));
    }

    public synchronized String startFindPwd(String userId) {
        String requestId = UUID.randomUUID().toString();
        findPwdRequests.put(requestId, userId);
        return requestId;
    }

    /**
     * The user of a find-password request, which is used up.
     */
    public synchronized String finishFindPwd(String requestId) {
        return findPwdRequests.remove(requestId);
    }

    /**
     * Lets the QR login in as userId; false when no login waits under the ticket.
     */
    public synchronized boolean allowQrLogin(String ticket, String userId) {
        if (!qrLogins.has(ticket) || !qrLogins.get(ticket).getAsString().isEmpty()) {
            return false;
        }
        qrLogins.addProperty(ticket, userId);
        return true;
    }
}
