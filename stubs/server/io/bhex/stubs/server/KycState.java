package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The users' identity verification (KYC), from the seed's "kyc" section: the levels in order,
 * the country names, each user's latest submission per level (its data, verifyStatus and
 * refusedReason; "users" by userId) and the uploaded photos. A level's status is its latest
 * submission's, or 0 (not verified) without one. The account's verify status is read from here.
 */
public class KycState {

    public static final int NO = 0;
    public static final int CHECKING = 1;
    public static final int CHECKED = 2;
    public static final int FAILED = 3;

    private final JsonArray levels;
    private final JsonObject countries;
    /** userId -> kycLevel -> the latest submission. */
    private final Map<String, Map<Integer, JsonObject>> submissions = new HashMap<>();
    /** The photos by url; the url names the user who uploaded it. */
    private final Map<String, byte[]> images = new HashMap<>();

    KycState(JsonObject seed) {
        levels = seed.getAsJsonArray("levels");
        countries = seed.getAsJsonObject("countries");
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("users").entrySet()) {
            for (JsonElement submission : user.getValue().getAsJsonArray()) {
                put(user.getKey(), submission.getAsJsonObject().deepCopy());
            }
        }
    }

    private void put(String userId, JsonObject submission) {
        submissions.computeIfAbsent(userId, id -> new HashMap<>()).put(submission.get("kycLevel").getAsInt(), submission);
    }

    private JsonObject level(int index) {
        return levels.get(index).getAsJsonObject();
    }

    /** Level one's kycLevel: the identity document. */
    public int basicLevel() {
        return level(0).get("kycLevel").getAsInt();
    }

    /** The levels as KycLevelBean reads them, with the user's status at each. */
    public synchronized JsonArray levels(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement level : levels) {
            JsonObject copy = level.getAsJsonObject().deepCopy();
            copy.addProperty("verifyStatus", status(userId, copy.get("kycLevel").getAsInt()));
            out.add(copy);
        }
        return out;
    }

    public synchronized int status(String userId, int kycLevel) {
        JsonObject submission = submissions.getOrDefault(userId, new HashMap<>()).get(kycLevel);
        return submission == null ? NO : submission.get("verifyStatus").getAsInt();
    }

    /** The level's latest submission (a copy), or null. */
    public synchronized JsonObject submission(String userId, int kycLevel) {
        JsonObject submission = submissions.getOrDefault(userId, new HashMap<>()).get(kycLevel);
        return submission == null ? null : submission.deepCopy();
    }

    /**
     * Holds data as the level's submission, under review; returns null, or why it is refused:
     * an unknown level, a level under review, or one whose lower level has not passed.
     */
    public synchronized String submit(String userId, int kycLevel, JsonObject data) {
        int index = -1;
        for (int i = 0; i < levels.size(); i++) {
            if (level(i).get("kycLevel").getAsInt() == kycLevel) {
                index = i;
            }
        }
        if (index < 0) {
            return "Unknown level " + kycLevel;
        }
        if (index > 0 && status(userId, level(index - 1).get("kycLevel").getAsInt()) != CHECKED) {
            return "Complete level " + level(index - 1).get("displayLevel").getAsString() + " first";
        }
        if (status(userId, kycLevel) == CHECKING) {
            return "This level is under review";
        }
        data.addProperty("kycLevel", kycLevel);
        data.addProperty("verifyStatus", CHECKING);
        data.addProperty("refusedReason", "");
        put(userId, data);
        return null;
    }

    /** The review of the level's submission: CHECKED, or FAILED with the reason. */
    public synchronized void review(String userId, int kycLevel, int status, String reason) {
        JsonObject submission = submissions.get(userId).get(kycLevel);
        submission.addProperty("verifyStatus", status);
        submission.addProperty("refusedReason", reason);
    }

    public synchronized String saveImage(String userId, byte[] bytes) {
        String url = "kyc/images/" + userId + "/" + (images.size() + 1) + ".jpg";
        images.put(url, bytes);
        return url;
    }

    public synchronized byte[] image(String url) {
        return images.get(url);
    }

    synchronized boolean ownsImage(String userId, String url) {
        return images.containsKey(url) && url.startsWith("kyc/images/" + userId + "/");
    }

    /** The country's name, or its code when the seed does not know it. */
    public String countryName(String code) {
        return countries.has(code) ? countries.get(code).getAsString() : code;
    }

    /**
     * As UserVerifyInfo reads it: level one's identity, and the reason of the highest failed
     * level ("" when none).
     */
    public synchronized JsonObject verifyInfo(String userId) {
        JsonObject info = new JsonObject();
        JsonObject basic = submission(userId, basicLevel());
        if (basic != null) {
            for (String key : new String[]{"countryCode", "nationality", "firstName", "secondName", "cardType", "cardNo"}) {
                info.add(key, basic.get(key));
            }
        }
        String reason = "";
        for (int i = 0; i < levels.size(); i++) {
            JsonObject submission = submission(userId, level(i).get("kycLevel").getAsInt());
            if (submission != null && submission.get("verifyStatus").getAsInt() == FAILED) {
                reason = submission.get("refusedReason").getAsString();
            }
        }
        info.addProperty("refusedReason", reason);
        return info;
    }

    /**
     * The user info with its verify status from here: level one's status, and the highest level
     * submitted ("0" for none) with its status.
     */
    public synchronized JsonObject withStatus(String userId, JsonObject info) {
        info.addProperty("verifyStatus", status(userId, basicLevel()));
        String displayLevel = "0";
        int kycVerifyStatus = NO;
        for (int i = 0; i < levels.size(); i++) {
            int status = status(userId, level(i).get("kycLevel").getAsInt());
            if (status != NO) {
                displayLevel = level(i).get("displayLevel").getAsString();
                kycVerifyStatus = status;
            }
        }
        info.addProperty("displayLevel", displayLevel);
        info.addProperty("kycVerifyStatus", kycVerifyStatus);
        return info;
    }
}
