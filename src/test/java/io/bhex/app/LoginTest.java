package io.bhex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * This counts the onLoginSucceed calls and is the proof that the callback ran.
     */
    private int wentOn;

    private void loginAndGoOn(Activity from) {
        UserInfo.LoginAndGoin(from, new LoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                // Calling super keeps the callback's own behavior before the count goes up.
                super.onLoginSucceed();
                wentOn++;
            }
        });
        // Settling lets the login screen open, or the callback run, before anything is asserted.
        phone.settle();
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenLogsIn() {
        Activity main = phone.start(MainActivity.class, null);
        assertFalse(UserInfo.isLogin());
        loginAndGoOn(main);
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals(0, wentOn);

        // an empty password is refused before any request
        int requests = server.requestCount();
        // Only the account is typed, so the password stays empty.
        phone.type("account_input", "demo@example.com");
        phone.click("btn_login");
        // The request count is unchanged, so nothing reached the server.
        assertEquals(requests, server.requestCount());
        assertTrue(phone.top() instanceof LoginActivity);

        // The account typed above is kept.
        phone.type("pwd_input", "wrong-password");
        phone.click("btn_login");
        // The server refuses and a toast shows. The user stays logged out.
        assertEquals("Wrong account or password", phone.toast());
        assertFalse(UserInfo.isLogin());

        // These credentials log in as user 10001, and the server then holds a session for that
        // user.
        phone.type("pwd_input", "Demo1234");
        phone.click("btn_login");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(UserInfo.isLogin());
        assertEquals("10001", UserManager.getInstance().getUserInfo().getUserId());
        assertTrue(server.state().hasSession("10001"));
        // The login screen closed back to the main screen, and the callback ran exactly once.
        assertEquals(1, wentOn);

        // logged in, LoginAndGoin goes straight on
        loginAndGoOn(phone.top());
        assertEquals(2, wentOn);
        assertTrue(phone.top() instanceof MainActivity);
    }
}
