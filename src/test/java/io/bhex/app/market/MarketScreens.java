package io.bhex.app.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.ServerTest;
import io.bhex.app.main.MainActivity;
import io.bhex.sdk.account.UserInfo;

/**
 * What the market tests share: the demo user's login through the login screen, and reading the
 * rows of a list.
 */
public abstract class MarketScreens extends ServerTest {

    /** Starts the main screen and logs the demo user in through the login screen. */
    protected MainActivity loginOnMain() {
        // With nobody logged in, LoginAndGoin opens the login screen. Settling first puts its
        // fields on screen before they are typed into.
        MainActivity main = (MainActivity) phone.start(MainActivity.class, null);
        UserInfo.LoginAndGoin(main, null);
        phone.settle();
        phone.type("account_input", "demo@example.com");
        phone.type("pwd_input", "Demo1234");
        phone.click("btn_login");
        return main;
    }

    /** The text of the view idName in each row of the list, in order. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out rows are read, and rows without the view are skipped, so the list can be
        // shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The first view of the type inside the view, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first with the view itself first, so the outermost match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen settle while the server pushes, until the condition holds (at most 5 s). */
    protected boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 50 rounds of 100 ms is 5 s of sleeping. The condition is checked after each settle, and
        // false is returned for the caller to assert.
        for (int i = 0; i < 50; i++) {
            phone.settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
