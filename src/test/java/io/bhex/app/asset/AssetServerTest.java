package io.bhex.app.asset;

import io.bhex.app.ServerTest;
import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.LoginVerifyRequest;

/**
 * The asset screens' tests: the demo user logged in and the main screen started.
 */
public abstract class AssetServerTest extends ServerTest {

    /**
     * This is the demo account's user id. The seed data is keyed by it.
     */
    protected static final String DEMO = "10001";

    protected void logInAndStart() {
        LoginVerifyRequest verify = new LoginVerifyRequest();
        verify.account = "demo@example.com";
        verify.pwd = "Demo1234";
        // Verify and then fetch the user info, settling each, before the main screen starts. The
        // asset tab then shows balances instead of the login screen.
        LoginApi.RequestLoginVerify(verify, new SimpleResponseListener<>());
        phone.settle();
        LoginApi.GetUserInfo(new SimpleResponseListener<>());
        phone.settle();
        phone.start(MainActivity.class, null);
        phone.click("main_asset");
    }
}
