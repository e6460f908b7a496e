package io.bhex.stubs.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

/**
 * The account security paths: verify codes, anti-phishing code, Google Authenticator, bound
 * mobile and email, forgotten password, scan login, and the countries' area codes. A change needs
 * the codes the app asked for, each sent to the right place, and is kept in the user's info.
 */
public class SecurityHandler {

    private final ServerState state;
    private final SecurityState security;

    public SecurityHandler(ServerState state) {
        this.state = state;
        this.security = new SecurityState(state.seed("security"));
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/user/send_verify_code", this::sendCode);
        server.register("api/v1/user/login/send_verify_code", this::loginSendCode);
        server.register("api/v1/user/send_verify_code/new_mobile", this::newMobileCode);
        server.register("api/v1/user/send_verify_code/new_email", this::newEmailCode);
        server.register("api/v1/user/anti_phishing_code/set", this::setAntiPhishingCode);
        server.register("api/v1/user/ga/info", this::gaInfo);
        server.register("api/v1/user/ga/change", this::changeGA);
        server.register("api/v1/user/mobile/change", this::changeMobile);
        server.register("api/v1/user/email/change", this::changeEmail);
        server.register("api/v1/user/find_pwd/send_verify_code", this::findPwdSendCode);
        server.register("api/v1/user/find_pwd/check", this::findPwdCheck);
        server.register("api/v1/user/find_pwd/reset", this::findPwdReset);
        server.register("api/v1/user/qrcode_login/auth", this::qrLoginAuth);
        server.register("api/v1/basic/countries", request -> Reply.ok(security.countries()));
    }

    private ServerState.User user(ExchangeRequest request) {
        return state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
    }

    private static MockResponse noLogin() {
        return Reply.error(Reply.NO_LOGIN, "Please log in first");
    }

    private static MockResponse wrongCode() {
        return Reply.error(Reply.WRONG_VERIFY_CODE, "Wrong verification code");
    }

    private static MockResponse done() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    /**
     * The user's own email ("email:<address>") or mobile ("mobile:<code>.<number>"), or null when
     * none is bound.
     */
    private static String receiver(ServerState.User user, boolean email) {
        JsonObject info = user.infoJson();
        String value = email ? info.get("email").getAsString() : info.get("mobile").getAsString();
        if (value.isEmpty()) {
            return null;
        }
        return email ? "email:" + value : "mobile:" + info.get("nationalCode").getAsString() + "." + value;
    }

    private MockResponse sendTo(ServerState.User user, String target) {
        if (target == null) {
            return Reply.error(Reply.BAD_PARAM, "Nothing is bound to send the code to");
        }
        String orderId = state.sendVerifyCode(user.userId());
        security.codeSent(orderId, target);
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        return Reply.ok(body);
    }

    /**
     * True when the code of the order param was sent to target and is right (the order is then
     * used up).
     */
    private boolean codeOk(ExchangeRequest request, String orderParam, String codeParam, ServerState.User user, String target) {
        String orderId = request.param(orderParam);
        return target != null && security.codeWentTo(orderId, target)
                && state.useVerifyCode(orderId, user.userId(), request.param(codeParam));
    }

    private MockResponse sendCode(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        return sendTo(user, receiver(user, "email".equals(request.param("receiver"))));
    }

    private MockResponse loginSendCode(ExchangeRequest request) {
        ServerState.User user = state.pendingLogin(request.param("request_id"));
        if (user == null) {
            return Reply.error(Reply.REQUEST_EXPIRED, "Login request expired, please log in again");
        }
        return sendTo(user, receiver(user, "email".equals(request.param("receiver"))));
    }

    private MockResponse newMobileCode(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        if (!request.param("mobile").matches("\\d{5,15}")) {
            return Reply.error(Reply.BAD_PARAM, "Invalid phone number");
        }
        return sendTo(user, "mobile:" + request.param("national_code") + "." + request.param("mobile"));
    }

    private MockResponse newEmailCode(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        if (!request.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(Reply.BAD_PARAM, "Invalid email");
        }
        return sendTo(user, "email:" + request.param("email"));
    }

    private MockResponse setAntiPhishingCode(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        String code = request.param("anti_phishing_code");
        if (!code.matches("[A-Za-z0-9]{3,10}")) {
            return Reply.error(Reply.BAD_PARAM, "The anti-phishing code is 3 to 10 letters or digits");
        }
        if (!codeOk(request, "order_id", "verify_code", user, receiver(user, true))) {
            return wrongCode();
        }
        user.setInfo("antiPhishingCode", code);
        return done();
    }

    private MockResponse gaInfo(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        JsonObject key = security.gaKey(user.userId());
        if (key == null) {
            return Reply.error(Reply.BAD_PARAM, "No key to bind");
        }
        key.remove("gaCode");
        JsonObject info = user.infoJson();
        String account = info.get("email").getAsString().isEmpty() ? info.get("mobile").getAsString()
                : info.get("email").getAsString();
        key.addProperty("qrcode", qrPng("otpauth://totp/" + account + "?secret=" + key.get("secretKey").getAsString()));
        return Reply.ok(key);
    }

    /**
     * The content's QR code, made with zxing's writer, as the Base64 of a PNG image.
     */
    private static String qrPng(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The code of the user's own email or mobile, the current GA code and the new key's code.
     */
    private MockResponse changeGA(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        JsonObject key = security.gaKey(user.userId());
        if (key == null || !(codeOk(request, "order_id", "verify_code", user, receiver(user, true))
                || codeOk(request, "order_id", "verify_code", user, receiver(user, false)))) {
            return wrongCode();
        }
        if (!user.gaCodeIs(request.param("origin_ga_code"))
                || !key.get("gaCode").getAsString().equals(request.param("ga_code"))) {
            return Reply.error(Reply.WRONG_VERIFY_CODE, "Wrong Google Authenticator code");
        }
        user.setSecret("gaCode", request.param("ga_code"));
        user.setSecret("gaKey", key.get("secretKey").getAsString());
        user.setInfo("bindGA", true);
        return done();
    }

    /**
     * The GA code when GA is bound, otherwise the code of the other receiver (email or mobile).
     * Checked first, so a wrong GA code leaves the other codes unused.
     */
    private boolean thirdFactorOk(ExchangeRequest request, ServerState.User user, String orderParam, String codeParam,
                                  boolean otherIsEmail) {
        if (user.infoJson().get("bindGA").getAsBoolean()) {
            return user.gaCodeIs(request.param("ga_code"));
        }
        return codeOk(request, orderParam, codeParam, user, receiver(user, otherIsEmail));
    }

    private MockResponse changeMobile(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        String nationalCode = request.param("national_code");
        String mobile = request.param("mobile");
        if (!thirdFactorOk(request, user, "email_order_id", "email_verify_code", true)
                || !codeOk(request, "original_order_id", "original_verify_code", user, receiver(user, false))
                || !codeOk(request, "order_id", "verify_code", user, "mobile:" + nationalCode + "." + mobile)) {
            return wrongCode();
        }
        user.setInfo("nationalCode", nationalCode);
        user.setInfo("mobile", mobile);
        user.setInfo("bindMobile", true);
        return done();
    }

    private MockResponse changeEmail(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        String email = request.param("email");
        if (!thirdFactorOk(request, user, "mobile_order_id", "mobile_verify_code", false)
                || !codeOk(request, "original_order_id", "original_verify_code", user, receiver(user, true))
                || !codeOk(request, "order_id", "verify_code", user, "email:" + email)) {
            return wrongCode();
        }
        user.setInfo("email", email);
        user.setInfo("bindEmail", true);
        return done();
    }

    /**
     * The account of a forgotten password: an email, or a mobile with its area code.
     */
    private ServerState.User findPwdUser(ExchangeRequest request) {
        String account = request.param("account");
        if ("email".equals(request.param("type"))) {
            return account.contains("@") ? state.findUser(account) : null;
        }
        return state.findUserByMobile(request.param("national_code"), account);
    }

    private MockResponse findPwdSendCode(ExchangeRequest request) {
        ServerState.User user = findPwdUser(request);
        if (user == null) {
            return Reply.error(Reply.BAD_PARAM, "This account is not registered");
        }
        return sendTo(user, receiver(user, "email".equals(request.param("type"))));
    }

    /**
     * The code checked, the new password may be set; an account with GA must pass it first.
     */
    private MockResponse findPwdCheck(ExchangeRequest request) {
        ServerState.User user = findPwdUser(request);
        if (user == null || !codeOk(request, "order_id", "verify_code", user,
                receiver(user, "email".equals(request.param("type"))))) {
            return wrongCode();
        }
        JsonObject body = new JsonObject();
        body.addProperty("requestId", security.startFindPwd(user.userId()));
        body.add("need2FA", user.infoJson().get("bindGA"));
        return Reply.ok(body);
    }

    private MockResponse findPwdReset(ExchangeRequest request) {
        String password = request.param("password");
        if (!password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}")) {
            return Reply.error(Reply.BAD_PARAM, "Use 8 to 20 characters with letters and digits");
        }
        String userId = security.finishFindPwd(request.param("request_id"));
        if (userId == null) {
            return Reply.error(Reply.REQUEST_EXPIRED, "Request expired, please start again");
        }
        state.user(userId).setSecret("password", password);
        return done();
    }

    private MockResponse qrLoginAuth(ExchangeRequest request) {
        ServerState.User user = user(request);
        if (user == null) {
            return noLogin();
        }
        if (!security.allowQrLogin(request.param("qrcode"), user.userId())) {
            return Reply.error(Reply.REQUEST_EXPIRED, "The QR code has expired, please scan again");
        }
        return done();
    }
}
