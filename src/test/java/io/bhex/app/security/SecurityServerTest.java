package io.bhex.app.security;

import com.google.gson.JsonObject;

import io.bhex.app.ServerTest;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * The security tests' shared step: a login through LoginApi (with the GA code when the account
 * asks for a second step), as the login screen does it.
 */
public abstract class SecurityServerTest extends ServerTest {

    protected static final String CODE = "123456";

    /**
     * Logs in; true when the server let the user in.
     */
    protected boolean login(String account, String password, String gaCode) {
        // A one-element array, because the anonymous listener can only write to a final local; it
        // stays null unless onSuccess runs.
        final BindBean[] bind = new BindBean[1];
        LoginVerifyRequest verify = new LoginVerifyRequest();
        verify.account = account;
        verify.pwd = password;
        LoginApi.RequestLoginVerify(verify, new SimpleResponseListener<BindBean>() {
            @Override
            public void onSuccess(BindBean response) {
                bind[0] = response;
            }
        });
        // The request answers asynchronously, so bind[0] is read only after settle has run the
        // callback.
        phone.settle();
        // No success reply, or a reply that carries a message, counts as a refused login.
        if (bind[0] == null || bind[0].getMsg() != null) {
            return false;
        }
        // A request id means the account asks for a second step: the given code is sent as the
        // verify code under that id.
        if (bind[0].getRequestId() != null) {
            LoginRequestBean second = new LoginRequestBean();
            second.requestId = bind[0].getRequestId();
            second.authType = 3;
            second.orderId = "";
            second.verifyCode = gaCode;
            LoginApi.RequestLogin(second, new SimpleResponseListener<UserInfoBean>());
            phone.settle();
        }
        // The answer comes from UserInfo.isLogin after the user info is fetched; the second step's
        // own reply is never checked.
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>());
        phone.settle();
        return UserInfo.isLogin();
    }

    protected void loginSecure() {
        // The result is dropped, so a failed login shows up only in the test's later checks.
        login("secure@example.com", "Secure1234", "654321");
    }

    /** The user as the server now holds it. */
    protected JsonObject serverUser(String userId) {
        return server.state().user(userId).infoJson();
    }
}
