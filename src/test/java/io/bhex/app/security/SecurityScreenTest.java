package io.bhex.app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.account.ui.AntiPhishingCodeActivity;
import io.bhex.app.account.ui.SecurityActivity;
import io.bhex.app.gesture.lock.GestureEditActivity;
import io.bhex.baselib.core.SPEx;

@RunWith(RobolectricTestRunner.class)
public class SecurityScreenTest extends SecurityServerTest {

    @Test
    public void securityScreenShowsTheBindingsFromTheServer() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        List<String> texts = phone.texts();
        // Three bindings show as bound, and two of them can be changed.
        assertEquals(3, texts.stream().filter("Bound"::equals).count());
        assertEquals(2, texts.stream().filter("Change"::equals).count());
        assertTrue(texts.contains("SAFE"));
        assertFalse(((CheckBox) phone.view("gesture_switch")).isChecked());
        // no fingerprint reader on this device
        assertEquals(View.GONE, phone.view("fingerprint_rela").getVisibility());
    }

    @Test
    public void antiPhishingCodeIsCheckedThenSetOnTheServer() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        phone.click("phishing_code_rela");
        assertTrue(phone.top() instanceof AntiPhishingCodeActivity);
        assertTrue(phone.texts().contains("Reset"));

        // The request count is taken first: an empty code and "a-b" must be refused on the phone
        // without any request to the server.
        int requests = server.requestCount();
        phone.click("get_email_verify_code");
        assertEquals("Please enter an anti-phishing code", phone.toast());
        phone.type("phishing_code_input", "a-b");
        phone.click("get_email_verify_code");
        assertEquals("Please enter an anti-phishing code", phone.toast());
        assertEquals(requests, server.requestCount());

        phone.type("phishing_code_input", "Fish42");
        phone.click("get_email_verify_code");
        phone.type("email_verify_code_et", CODE);
        phone.click("btn_sure");
        assertEquals("Fish42", serverUser("10002").get("antiPhishingCode").getAsString());
        assertTrue(phone.top() instanceof SecurityActivity);
        assertTrue(phone.texts().contains("Fish42"));
    }

    /** Draws through the dots (1-9, row by row) of the gesture view as a finger would. */
    private void draw(int... dots) {
        View grid = phone.view("gesture_view");
        long t = 0;
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = ((dots[i] - 1) % 3 + 0.5f) * grid.getWidth() / 3;
            float y = ((dots[i] - 1) / 3 + 0.5f) * grid.getHeight() / 3;
            // Each event's time goes up by 1 ms. The final UP uses the same time and point as the
            // last move.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, t++, action, x, y, 0));
            if (i == dots.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        phone.settle();
    }

    @Test
    public void gestureDrawnTwiceIsSavedAndTheSwitchTurnsItOff() {
        loginSecure();
        phone.start(SecurityActivity.class, null);
        phone.click("gesture_switch");
        assertTrue(phone.top() instanceof GestureEditActivity);

        // Three dots are too few. 1236 is the first draw; 1235 does not match it and restarts the
        // process. Then 1598 is drawn twice and saved.
        draw(1, 2, 3);
        assertTrue(phone.texts().contains("Connect at least 4 dots"));
        draw(1, 2, 3, 6);
        assertTrue(phone.texts().contains("Draw the pattern again to confirm"));
        draw(1, 2, 3, 5);
        assertTrue(phone.texts().contains("The patterns do not match. Draw a new one."));
        draw(1, 5, 9, 8);
        draw(1, 5, 9, 8);
        // The pattern is stored as its dot numbers in the order they were drawn.
        assertEquals("1598", SPEx.get("gesturepwdkey", ""));
        assertTrue(phone.top() instanceof SecurityActivity);
        assertTrue(((CheckBox) phone.view("gesture_switch")).isChecked());

        // Turning the switch off clears the stored pattern to an empty string.
        phone.click("gesture_switch");
        assertEquals("Pattern lock turned off", phone.toast());
        assertEquals("", SPEx.get("gesturepwdkey", ""));
        assertFalse(((CheckBox) phone.view("gesture_switch")).isChecked());
    }
}
