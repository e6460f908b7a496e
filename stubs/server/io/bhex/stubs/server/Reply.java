package io.bhex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Builds the server's answers: JSON with the beans' field names; an error is {"code", "msg"}
 * with HTTP 200, as BaseResponse reads it.
 */
public final class Reply {

    /**
     * The cookie that carries the session (read by the app's CookieUtils).
     */
    public static final String SESSION_COOKIE = "au_token";

    /**
     * io.bhex.sdk.account.bean.enums.ERROR_CODE.NO_LOGIN.
     */
    public static final String NO_LOGIN = "30000";
    public static final String WRONG_PASSWORD = "30001";
    public static final String REQUEST_EXPIRED = "30002";
    public static final String WRONG_VERIFY_CODE = "30003";
    public static final String UNKNOWN_MOBILE = "30004";
    public static final String BAD_PARAM = "30005";

    private Reply() {
    }

    public static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    public static MockResponse error(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return json(200, body);
    }

    /**
     * An HTTP error (unknown path, handler failure), with the reason as msg.
     */
    public static MockResponse status(int status, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", String.valueOf(status));
        body.addProperty("msg", msg);
        return json(status, body);
    }

    public static MockResponse withSession(MockResponse response, String token) {
        return response.addHeader("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
    }

    public static MockResponse endSession(MockResponse response) {
        return response.addHeader("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
