package io.bhex.app.captain;

import com.google.gson.JsonObject;

import io.bhex.app.ServerTest;
import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;

/**
 * The captain screens' tests: a user logged in, the main screen to start from, and the server's
 * captain state (seed.json's "captain" section, which the server changes in place).
 */
public abstract class CaptainServerTest extends ServerTest {

    protected static final String DEMO = "10001";
    protected static final String HOLDER = "10003";

    /** Logs in (gaCode for an account with Google Authenticator, else null) and opens the main screen. */
    protected void logInAndStart(String account, String password, String gaCode) {
        LoginVerifyRequest verify = new LoginVerifyRequest();
        verify.account = account;
        verify.pwd = password;
        final String[] requestId = new String[1];
        LoginApi.RequestLoginVerify(verify, new SimpleResponseListener<BindBean>() {
            @Override
            public void onSuccess(BindBean bindBean) {
                requestId[0] = bindBean.getRequestId();
            }
        });
        phone.settle();
        if (gaCode != null) {
            LoginRequestBean login = new LoginRequestBean();
            login.requestId = requestId[0];
            login.verifyCode = gaCode;
            LoginApi.RequestLogin(login, new SimpleResponseListener<>());
            phone.settle();
        }
        LoginApi.GetUserInfo(new SimpleResponseListener<>());
        phone.settle();
        phone.start(MainActivity.class, null);
    }

    /** The user's captain entry on the server (made for a user who has none yet). */
    protected JsonObject captain(String userId) {
        JsonObject users = server.state().seed("captain").getAsJsonObject("users");
        if (!users.has(userId)) {
            JsonObject user = new JsonObject();
            user.addProperty("status", "none");
            user.addProperty("quitStatus", 4);
            users.add(userId, user);
        }
        return users.getAsJsonObject(userId);
    }

    /** The user gets a spot balance of HBC (as if bought): its row on the server. */
    protected JsonObject giveHbc(String userId, String free) {
        JsonObject row = new JsonObject();
        row.addProperty("tokenId", "HBC");
        row.addProperty("tokenName", "HBC");
        row.addProperty("free", free);
        row.addProperty("locked", "0");
        server.state().seed("assets").getAsJsonObject("balances").getAsJsonObject(userId)
                .getAsJsonArray("spot").add(row);
        return row;
    }
}
