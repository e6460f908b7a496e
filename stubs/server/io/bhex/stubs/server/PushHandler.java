package io.bhex.stubs.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The app's version check and the new version's download, from the seed's "push" section
 * (latestVersion: version, minVersion below which the update is forced, newFeatures, the apk's
 * file name and size). The push tokens themselves are kept by ServerState (ConfigHandler).
 */
public class PushHandler {

    private final JsonObject latest;
    private final byte[] apk;
    private ExchangeServer server;

    public PushHandler(ServerState state) {
        latest = state.seed("push").getAsJsonObject("latestVersion");
        // Filler bytes of the seed's apkSize, not an installable package: the download has only
        // the size and content type of one.
        apk = new byte[latest.get("apkSize").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i % 251);
        }
    }

    public void register(ExchangeServer server) {
        this.server = server;
        server.register("api/v1/basic/check_version", this::checkVersion);
        server.register("download/" + latest.get("apk").getAsString(),
                r -> new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(apk)));
    }

    /**
     * An app that reports no version can't be compared and is offered nothing.
     */
    private MockResponse checkVersion(ExchangeRequest request) {
        String version = request.param("app_version");
        JsonObject body = new JsonObject();
        boolean needUpdate = !version.isEmpty() && compare(version, latest.get("version").getAsString()) < 0;
        body.addProperty("needUpdate", needUpdate);
        body.addProperty("needForceUpdate", needUpdate && compare(version, latest.get("minVersion").getAsString()) < 0);
        if (needUpdate) {
            body.addProperty("downloadUrl", server.baseUrl() + "download/" + latest.get("apk").getAsString());
            body.addProperty("newFeatures", latest.get("newFeatures").getAsString());
        }
        return Reply.ok(body);
    }

    /**
     * Compares dotted versions number by number ("1.10" is newer than "1.9"); a missing or
     * unreadable part counts as 0.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
