package io.bhex.app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.ui.ChangeEmailActivity;
import io.bhex.app.account.ui.ChangeGAActivity;
import io.bhex.app.account.ui.ChangeMobileActivity;
import io.bhex.app.account.ui.SecurityActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;

@RunWith(RobolectricTestRunner.class)
public class BindingChangeTest extends SecurityServerTest {

    @Test
    public void googleAuthenticatorIsRebound() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        phone.click("ga_rela");
        assertTrue(phone.top() instanceof ChangeGAActivity);
        // The key shown must be the one the server holds for this account.
        assertEquals("KRSXG5CTMVRXEZLU", ((TextView) phone.view("ga_keystore")).getText().toString());

        // The code is requested before it is typed; the server accepts CODE only once a code has
        // been sent.
        phone.click("get_verify_code");
        phone.type("verify_code_et", CODE);
        phone.type("oldGA", "654321");
        phone.type("newGA", "112233");
        phone.click("btn_sure");
        assertEquals("Google Authenticator bound", phone.toast());
        assertTrue(phone.top() instanceof SecurityActivity);

        // the server holds the new key: its code logs in, the old one no longer does
        LoginApi.logout(new SimpleResponseListener<>());
        phone.settle();
        // The old GA code 654321 is now refused, and the new 112233 is accepted.
        assertFalse(login("secure@example.com", "Secure1234", "654321"));
        assertTrue(login("secure@example.com", "Secure1234", "112233"));
    }

    @Test
    public void mobileIsChangedWithTheOldAndNewCodesAndGA() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        phone.click("msm_rela");
        assertTrue(phone.top() instanceof ChangeMobileActivity);

        // Each code field has its own send button, clicked before the code is typed. This covers
        // both the old and the new number.
        phone.click("get_mobile_verify_code");
        phone.type("mobile_verify_code_et", CODE);
        phone.type("new_moble_input", "2025550123");
        phone.click("get_new_mobile_verify_code");
        phone.type("new_mobile_verify_code_et", CODE);
        phone.type("ga_verify_code_et", "654321");
        // The national code is read from the field without its "+", because that is the form the
        // server stores.
        String nationalCode = ((TextView) phone.view("mobile_code")).getText().toString().replace("+", "");
        phone.click("btn_sure");
        assertEquals("Phone bound", phone.toast());
        // 10002 is the id of the secure account that loginSecure logs in as.
        assertEquals("2025550123", serverUser("10002").get("mobile").getAsString());
        assertEquals(nationalCode, serverUser("10002").get("nationalCode").getAsString());
    }

    @Test
    public void emailIsChangedWithBothEmailCodesAndGA() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        phone.click("email_rela");
        assertTrue(phone.top() instanceof ChangeEmailActivity);

        phone.click("get_email_verify_code");
        phone.type("email_verify_code_et", CODE);
        phone.type("new_email_input", "new@example.com");
        phone.click("get_new_email_verify_code");
        phone.type("new_email_verify_code_et", CODE);
        // a wrong GA code is refused and nothing changes
        phone.type("ga_verify_code_et", "000000");
        phone.click("btn_sure");
        assertEquals("Wrong verification code", phone.toast());
        // The refused request must leave the server's email unchanged.
        assertEquals("secure@example.com", serverUser("10002").get("email").getAsString());

        phone.type("ga_verify_code_et", "654321");
        phone.click("btn_sure");
        assertEquals("Email bound", phone.toast());
        assertEquals("new@example.com", serverUser("10002").get("email").getAsString());
        assertTrue(phone.top() instanceof SecurityActivity);
    }
}
