package io.bhex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.ralvevio.pushlib.google.BHexFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.ServerTest;
import io.bhex.app.main.MainActivity;
import io.bhex.baselib.utils.DevicesUtil;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The token the server holds for this device, waiting for one sent from a worker thread. */
    private JsonObject heldToken() throws InterruptedException {
        String device = DevicesUtil.getDeviceID(app);
        for (int i = 0; i < 200 && server.state().pushToken(device) == null; i++) {
            Thread.sleep(20);
            phone.settle();
        }
        return server.state().pushToken(device);
    }

    @Test
    public void fcmTokenReachesServerAndAMessageShowsANotificationThatOpensTheApp() throws Exception {
        phone.start(MainActivity.class, null);
        // FCM hands the app its token
        Robolectric.setupService(BHexFirebaseMessagingService.class).onNewToken("fcm-token-1");
        JsonObject held = heldToken();
        assertEquals("fcm-token-1", held.get("token").getAsString());
        assertEquals("fcm", held.get("type").getAsString());

        Notification n = phone.push("{\"notification\": {\"title\": \"BTC alert\", \"body\": \"BTC rose 5%\"},"
                + " \"data\": {\"symbolId\": \"BTCUSDT\"}}");
        assertEquals("BTC alert", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("BTC rose 5%", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // no click action: tapping opens the app's launcher screen with the message's data
        n.contentIntent.send();
        phone.settle();
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("BTCUSDT", phone.top().getIntent().getStringExtra("symbolId"));
    }

    @Test
    public void onAHuaweiPhoneTheHmsTokenReachesServer() throws Exception {
        // A package named com.huawei.hwid is installed so the app sees this phone as one with HMS
        // Core and sends a "huawei" token.
        PackageInfo hmsCore = new PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hmsCore);

        phone.start(MainActivity.class, null);
        JsonObject held = heldToken();
        assertNotNull(held);
        assertEquals("huawei", held.get("type").getAsString());
        // The expected token comes from the same HmsInstanceId call, so the test does not
        // hard-code its value.
        assertEquals(HmsInstanceId.getInstance(app).getToken("104000001", "HCM"), held.get("token").getAsString());
    }
}
