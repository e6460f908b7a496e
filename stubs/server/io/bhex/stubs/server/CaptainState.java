package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The captain program, kept in seed.json's "captain" section itself (changed in place): the tool
 * links, and per user id the application ("status": none, review, approved or rejected, and
 * "seen" once an approval has been answered), the request to leave ("quitStatus" as the app reads
 * it: 4 none, 0 under review, 1 approved until "quitEndTime", 2 refused, 3 left), the profile, the
 * KPI rows, the repurchase rewards with their release plans, the reward records and the
 * activity account's balances.
 */
public class CaptainState {

    /** applyStatus as the app's CAPTAIN_BUSI_TYPE reads it. */
    static final int APPLY_REVIEW = 0;
    static final int APPLY_APPROVED = 1;
    static final int APPLY_REJECTED = 2;
    static final int APPLY_APPROVED_SEEN = 3;
    static final int APPLY_NONE = 4;

    static final int QUIT_NONE = 4;
    static final int QUIT_REVIEW = 0;

    private final JsonObject seed;

    CaptainState(JsonObject seed) {
        this.seed = seed;
        if (!seed.has("users")) {
            seed.add("users", new JsonObject());
        }
    }

    /** The user's entry; a user who never applied gets one with status "none". */
    private JsonObject user(String userId) {
        JsonObject users = seed.getAsJsonObject("users");
        if (!users.has(userId)) {
            JsonObject user = new JsonObject();
            user.addProperty("status", "none");
            user.addProperty("quitStatus", QUIT_NONE);
            users.add(userId, user);
        }
        return users.getAsJsonObject(userId);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * The application's status code; an approval answered once is answered as seen afterwards.
     */
    public synchronized int applyStatus(String userId) {
        JsonObject user = user(userId);
        switch (text(user, "status")) {
            case "review":
                return APPLY_REVIEW;
            case "rejected":
                return APPLY_REJECTED;
            case "approved":
                if (user.has("seen") && user.get("seen").getAsBoolean()) {
                    return APPLY_APPROVED_SEEN;
                }
                user.addProperty("seen", true);
                return APPLY_APPROVED;
            default:
                return APPLY_NONE;
        }
    }

    /**
     * Applies with the contacts: a user who has not applied, or was rejected, is then under
     * review; any other application stays as it is. Answers the status code.
     */
    public synchronized int apply(String userId, String wechat, String telegram) {
        JsonObject user = user(userId);
        String status = text(user, "status");
        if (status.equals("none") || status.equals("rejected")) {
            user.addProperty("status", "review");
            user.addProperty("wechat", wechat);
            user.addProperty("telegram", telegram);
        }
        return applyStatus(userId);
    }

    /**
     * A captain asks to leave: the request is then under review. False when the user is no
     * captain or a request is already open or granted.
     */
    public synchronized boolean quit(String userId) {
        JsonObject user = user(userId);
        int quit = user.get("quitStatus").getAsInt();
        if (!text(user, "status").equals("approved") || (quit != QUIT_NONE && quit != 2)) {
            return false;
        }
        user.addProperty("quitStatus", QUIT_REVIEW);
        return true;
    }

    /**
     * CaptainInfoResponse: the profile, the apply status (0 none, 1 review, 2 rejected, 4
     * approved), the totals of the repurchase rewards, the KPI so far, the tool links and the
     * leave request (leftTime in ms until quitEndTime).
     */
    public synchronized JsonObject info(String userId, String nickname, long now) {
        JsonObject user = user(userId);
        JsonObject info = user.has("profile") ? user.getAsJsonObject("profile").deepCopy() : new JsonObject();
        info.addProperty("nickname", nickname);
        String status = text(user, "status");
        info.addProperty("applyStatus", status.equals("review") ? 1 : status.equals("rejected") ? 2
                : status.equals("approved") ? 4 : 0);
        info.addProperty("isHobbitLeader", status.equals("approved"));
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal released = BigDecimal.ZERO;
        for (JsonElement e : array(user, "repurchases")) {
            total = total.add(new BigDecimal(text(e.getAsJsonObject(), "total")));
            released = released.add(released(e.getAsJsonObject()));
        }
        info.addProperty("total", total.toPlainString());
        info.addProperty("totalRepurchase", total.toPlainString());
        info.addProperty("releaseTotal", released.toPlainString());
        BigDecimal kpi = BigDecimal.ZERO;
        for (JsonElement e : array(user, "kpis")) {
            kpi = kpi.add(new BigDecimal(text(e.getAsJsonObject(), "kpiUsdt")));
        }
        info.addProperty("currentKpi", kpi.toPlainString());
        info.add("toolUrl", seed.getAsJsonObject("toolUrl").deepCopy());
        JsonObject quit = new JsonObject();
        quit.addProperty("quitApplyStatus", user.get("quitStatus").getAsInt());
        long end = user.has("quitEndTime") ? user.get("quitEndTime").getAsLong() : 0;
        quit.addProperty("leftTime", String.valueOf(Math.max(0, end - now)));
        info.add("quitApplyStatus", quit);
        return info;
    }

    /** What of a repurchase reward is unlocked: its plan's phases with status 1. */
    private static BigDecimal released(JsonObject repurchase) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : array(repurchase, "plan")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                sum = sum.add(new BigDecimal(text(e.getAsJsonObject(), "releaseAmount")));
            }
        }
        return sum;
    }

    public synchronized JsonArray kpis(String userId) {
        return array(user(userId), "kpis").deepCopy();
    }

    public synchronized JsonArray records(String userId) {
        return array(user(userId), "records").deepCopy();
    }

    public synchronized JsonArray activityAssets(String userId) {
        return array(user(userId), "activityAssets").deepCopy();
    }

    /** The repurchase rewards, each with its released total (without the plan). */
    public synchronized JsonArray repurchases(String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(user(userId), "repurchases")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("plan");
            row.addProperty("releaseTotal", released(e.getAsJsonObject()).toPlainString());
            rows.add(row);
        }
        return rows;
    }

    /** Every unlocked phase, newest reward first, as release history rows. */
    public synchronized JsonArray releaseHistory(String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(user(userId), "repurchases")) {
            JsonObject repurchase = e.getAsJsonObject();
            for (JsonElement p : array(repurchase, "plan")) {
                JsonObject phase = p.getAsJsonObject();
                if (phase.get("status").getAsInt() == 1) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(repurchase, "id") + "-" + text(phase, "number"));
                    row.addProperty("tokenId", text(repurchase, "unit"));
                    row.addProperty("releaseAmount", text(phase, "releaseAmount"));
                    row.addProperty("time", text(phase, "time"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * The release plan of the user's repurchase reward id (ReleasePlanListResponse), or null
     * when there is none.
     */
    public synchronized JsonObject releasePlan(String userId, String id) {
        for (JsonElement e : array(user(userId), "repurchases")) {
            JsonObject repurchase = e.getAsJsonObject();
            if (!text(repurchase, "id").equals(id)) {
                continue;
            }
            BigDecimal total = new BigDecimal(text(repurchase, "total"));
            BigDecimal released = released(repurchase);
            JsonObject plan = new JsonObject();
            plan.addProperty("id", id);
            plan.addProperty("userId", userId);
            plan.addProperty("tokenId", text(repurchase, "unit"));
            plan.addProperty("time", text(repurchase, "time"));
            plan.addProperty("total", total.toPlainString());
            plan.addProperty("releaseAmount", released.toPlainString());
            plan.addProperty("lastAmount", total.subtract(released).toPlainString());
            JsonArray phases = new JsonArray();
            for (JsonElement p : array(repurchase, "plan")) {
                JsonObject phase = p.getAsJsonObject().deepCopy();
                phase.addProperty("tokenId", text(repurchase, "unit"));
                phases.add(phase);
            }
            plan.add("unlockInfoList", phases);
            return plan;
        }
        return null;
    }

    /**
     * The rows after the one whose id is fromId (all of them for an empty or unknown fromId), at
     * most limit of them.
     */
    static JsonArray page(JsonArray rows, String fromId, int limit) {
        int start = 0;
        for (int i = 0; i < rows.size() && !fromId.isEmpty(); i++) {
            if (fromId.equals(text(rows.get(i).getAsJsonObject(), "id"))) {
                start = i + 1;
                break;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && page.size() < limit; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
