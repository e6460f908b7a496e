package io.bhex.stubs.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Login (password in one or two steps, quick login by SMS code), user info and logout.
 */
public class AccountHandler {

    private final ServerState state;

    public AccountHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/user/login_verify", this::loginVerify);
        server.register("api/v1/user/login", this::login);
        server.register("api/v1/user/info", this::userInfo);
        server.register("api/v1/user/logout", this::logout);
        server.register("api/v1/user/quick_login/send_sms", this::quickLoginSendSms);
        server.register("api/v1/user/quick_login/create", this::quickLoginCreate);
        server.register("api/v1/user/quick_login/confirm", this::quickLoginConfirm);
    }

    /**
     * Password check. A user with a second factor gets a request id for the second step; any
     * other user is logged in at once.
     */
    private MockResponse loginVerify(ExchangeRequest request) {
        ServerState.User user = state.findUser(request.param("account"));
        if (user == null || !user.passwordIs(request.param("pwd"))) {
            return Reply.error(Reply.WRONG_PASSWORD, "Wrong account or password");
        }
        JsonObject info = user.infoJson();
        JsonObject body = new JsonObject();
        body.add("bindGA", info.get("bindGA"));
        body.add("bindMobile", info.get("bindMobile"));
        body.add("bindEmail", info.get("bindEmail"));
        if (info.get("bindGA").getAsBoolean() || info.get("bindMobile").getAsBoolean()
                || info.get("bindEmail").getAsBoolean()) {
            body.addProperty("requestId", state.startPendingLogin(user.userId()));
            return Reply.ok(body);
        }
        return Reply.withSession(Reply.ok(body), state.openSession(user.userId()));
    }

    /**
     * Second step: the code sent for order_id, or (no order_id) the GA code.
     */
    private MockResponse login(ExchangeRequest request) {
        String requestId = request.param("request_id");
        ServerState.User user = state.pendingLogin(requestId);
        if (user == null) {
            return Reply.error(Reply.REQUEST_EXPIRED, "Login request expired, please log in again");
        }
        String orderId = request.param("order_id");
        String code = request.param("verify_code");
        boolean passed = orderId.isEmpty()
                ? user.gaCodeIs(code)
                : state.useVerifyCode(orderId, user.userId(), code);
        if (!passed) {
            return Reply.error(Reply.WRONG_VERIFY_CODE, "Wrong verification code");
        }
        state.finishPendingLogin(requestId);
        return Reply.withSession(Reply.ok(user.infoJson()), state.openSession(user.userId()));
    }

    private MockResponse userInfo(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        return Reply.ok(state.kyc().withStatus(user.userId(), user.infoJson()));
    }

    private MockResponse logout(ExchangeRequest request) {
        state.closeSession(request.cookie(Reply.SESSION_COOKIE));
        return Reply.endSession(Reply.ok(new JsonObject()));
    }

    private MockResponse quickLoginSendSms(ExchangeRequest request) {
        ServerState.User user = state.findUserByMobile(request.param("national_code"), request.param("mobile"));
        if (user == null) {
            return Reply.error(Reply.UNKNOWN_MOBILE, "This mobile number is not registered");
        }
        JsonObject body = new JsonObject();
        body.addProperty("orderId", state.sendVerifyCode(user.userId()));
        return Reply.ok(body);
    }

    /**
     * Quick login with the SMS code; a user who wants the password too gets a request id for
     * quick_login/confirm.
     */
    private MockResponse quickLoginCreate(ExchangeRequest request) {
        ServerState.User user = state.findUserByMobile(request.param("national_code"), request.param("mobile"));
        if (user == null) {
            return Reply.error(Reply.UNKNOWN_MOBILE, "This mobile number is not registered");
        }
        if (!state.useVerifyCode(request.param("order_id"), user.userId(), request.param("verify_code"))) {
            return Reply.error(Reply.WRONG_VERIFY_CODE, "Wrong verification code");
        }
        JsonObject body = new JsonObject();
        body.addProperty("needCheckPassword", user.quickLoginChecksPassword());
        if (user.quickLoginChecksPassword()) {
            body.addProperty("requestId", state.startPendingLogin(user.userId()));
            return Reply.ok(body);
        }
        return Reply.withSession(Reply.ok(body), state.openSession(user.userId()));
    }

    private MockResponse quickLoginConfirm(ExchangeRequest request) {
        String requestId = request.param("request_id");
        ServerState.User user = state.pendingLogin(requestId);
        if (user == null) {
            return Reply.error(Reply.REQUEST_EXPIRED, "Login request expired, please log in again");
        }
        if (!user.passwordIs(request.param("password"))) {
            return Reply.error(Reply.WRONG_PASSWORD, "Wrong account or password");
        }
        state.finishPendingLogin(requestId);
        return Reply.withSession(Reply.ok(user.infoJson()), state.openSession(user.userId()));
    }
}
