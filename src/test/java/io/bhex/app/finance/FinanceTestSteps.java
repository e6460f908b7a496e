package io.bhex.app.finance;

import android.widget.TextView;

import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.stubs.device.Phone;

/**
 * Steps the finance tests share.
 */
final class FinanceTestSteps {

    private FinanceTestSteps() {
    }

    /** The demo user logs in on the login screen, over the main screen. */
    static void logIn(Phone phone) {
        phone.start(MainActivity.class, null);
        phone.start(LoginActivity.class, null);
        phone.type("account_input", "demo@example.com");
        phone.type("pwd_input", "Demo1234");
        phone.click("btn_login");
    }

    static String text(Phone phone, String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }
}
