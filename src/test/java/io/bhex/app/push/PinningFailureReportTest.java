package io.bhex.app.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.bhex.app.broadcast.receiver.PinningFailureReportBroadcastReceiver;

@RunWith(RobolectricTestRunner.class)
public class PinningFailureReportTest {

    @Test
    public void theJoinedReceiverTakesAReportAndIgnoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(app, PinningFailureReportBroadcastReceiver.class);
        // The receiver must be unexported, so only the app itself can deliver reports to it.
        assertFalse(app.getPackageManager().getReceiverInfo(receiver, 0).exported);

        // as the system delivers it
        Intent report = new Intent().setComponent(receiver).putExtra("report", "{\"hostname\": \"127.0.0.1\"}");
        // onReceive is called directly with an intent aimed at the receiver, as the system would
        // deliver it.
        new PinningFailureReportBroadcastReceiver().onReceive(app, report);
        // Work that onReceive posted to the main thread runs now, before the test checks that
        // nothing was started or shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ShadowToast.getLatestToast());
    }
}
