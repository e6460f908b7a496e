package io.bhex.app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.ui.ForgetPasswdActivity;
import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.app.account.ui.ResetPasswdActivity;
import io.bhex.app.account.ui.ScanLoginActivity;
import io.bhex.app.account.ui.TwoVerificaionActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginSecurityTest extends SecurityServerTest {

    @Test
    public void twoStepVerificationHandsTheEmailCodeBackToTheLogin() {
        Activity main = phone.start(MainActivity.class, null);
        // A null target opens the login screen from MainActivity.
        UserInfo.LoginAndGoin(main, null);
        phone.settle();
        phone.type("account_input", "secure@example.com");
        phone.type("pwd_input", "Secure1234");
        phone.click("btn_login");
        assertTrue(phone.top() instanceof TwoVerificaionActivity);
        assertTrue(phone.texts().contains("Email verification"));

        phone.click("tab_b_rela");
        // CODE is typed before any email code was requested, so the first submit must be refused
        // and the user stays logged out.
        phone.type("verify_code_et", CODE);
        // an email code counts only once one was sent
        phone.click("btn_submit");
        assertEquals("Invalid verification code", phone.toast());
        assertFalse(UserInfo.isLogin());

        // The code already in the field is reused; it passes once a code has been sent.
        phone.click("get_verify_code");
        phone.click("btn_submit");
        assertTrue(phone.top() instanceof MainActivity);
        // Passing the second step finishes the login as the secure account, id 10002.
        assertEquals("10002", UserManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        phone.start(ForgetPasswdActivity.class, null);
        phone.type("account_et", "demo@example.com");
        phone.click("get_verify_code");
        phone.type("verify_code_et", CODE);
        phone.click("btn_nextstep");
        assertTrue(phone.top() instanceof ResetPasswdActivity);

        // The two password fields differ, so the screen refuses the reset and the old password
        // keeps working.
        phone.type("passwd_new", "Fresh2024");
        phone.type("passwd_new2", "Fresh2025");
        phone.click("btn_sure");
        assertTrue(phone.texts().contains("The passwords do not match"));
        assertTrue(login("demo@example.com", "Demo1234", null));

        // Only the confirmation field is retyped; the first field still holds "Fresh2024".
        phone.type("passwd_new2", "Fresh2024");
        phone.click("btn_sure");
        assertEquals("Password reset. Please log in.", phone.toast());
        // After the reset, the reset screen closes and the forgot-password screen is on top again.
        assertTrue(phone.top() instanceof ForgetPasswdActivity);
        assertFalse(login("demo@example.com", "Demo1234", null));
        assertTrue(login("demo@example.com", "Fresh2024", null));
    }

    @Test
    public void areaCodePickedFromTheServersListComesBackToTheField() {
        phone.start(ForgetPasswdActivity.class, null);
        // The area code field is reached from the second tab of the forgot-password screen.
        phone.click("tab_b_rela");
        phone.click("mobile_code_linear");
        assertTrue(phone.top() instanceof MobileCodeListActivity);
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("China +86", "Hong Kong +852", "United Kingdom +44", "United States +1")));

        ViewGroup list = (ViewGroup) phone.view("recyclerView");
        // Each row of the list is a TextView showing the name and code. Only the row whose text
        // matches is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("United Kingdom +44".equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        phone.settle();
        assertTrue(phone.top() instanceof ForgetPasswdActivity);
        // The field takes only the code, not the country name.
        assertEquals("+44", ((TextView) phone.view("mobile_code")).getText().toString());
    }

    @Test
    public void scanLoginIsCancelledOrConfirmedForTheOtherDevice() {
        loginSecure();
        // The scanned QR code reaches ScanLoginActivity in the "loginQRCode" extra.
        Intent scanned = new Intent().putExtra("loginQRCode", "qr-7f3a9c");
        phone.start(ScanLoginActivity.class, scanned);
        phone.click("cancelLogin");
        // Cancelling leaves an empty entry for the code on the server. Confirming later stores the
        // user id there.
        assertEquals("", server.state().seed("security").getAsJsonObject("qrLogins").get("qr-7f3a9c").getAsString());

        phone.start(ScanLoginActivity.class, scanned);
        phone.click("login");
        assertEquals("Authorized", phone.toast());
        assertEquals("10002", server.state().seed("security").getAsJsonObject("qrLogins").get("qr-7f3a9c").getAsString());

        // a used code cannot let a device in again
        phone.start(ScanLoginActivity.class, scanned);
        phone.click("login");
        assertEquals("The QR code has expired, please scan again", phone.toast());
        assertTrue(phone.top() instanceof ScanLoginActivity);
    }
}
