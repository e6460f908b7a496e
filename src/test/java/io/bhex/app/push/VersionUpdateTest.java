package io.bhex.app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import io.bhex.app.ServerTest;
import io.bhex.app.download.ApkDownLoadService;
import io.bhex.app.download.DownloadInfo;
import io.bhex.app.main.MainActivity;
import io.bhex.app.view.VersionUpdateDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the program with this version installed; the server's latest is 2.1.0, its minimum 1.0.0. */
    private Dialog startWithVersion(String version) {
        // The versionName is changed before MainActivity starts, because the update check runs at
        // start-up.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
        phone.start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog from an earlier start can still be the latest one, so only a dialog that is
        // showing counts. Otherwise this returns null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServer() throws Exception {
        Dialog dialog = startWithVersion("1.5.0");
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertTrue(phone.texts().contains("Night mode on every screen. Faster market lists."));
        assertEquals(View.VISIBLE, phone.view("version_later_btn").getVisibility());

        phone.click("version_update_btn");
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ApkDownLoadService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself. It is built here from the captured
        // intent and started by hand.
        Robolectric.buildService(ApkDownLoadService.class, started).create().startCommand(0, 1);

        // once downloaded, the file goes to the package installer
        Intent install = null;
        // The download runs on a worker thread. This polls up to 500 times at 20 ms, about 10 s,
        // for the install intent.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(20);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        DownloadInfo info = (DownloadInfo) started.getSerializableExtra("taskInfo");
        // The file is fetched again from the same URL and compared byte for byte with the saved
        // APK.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(info.downloadUrl).build())
                .execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(new File(info.apkLocalPath).toPath()));
        // get(0) assumes the download's progress notification is the first one posted.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Download complete", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theLatestVersionSeesNothingAndOneBelowTheMinimumMustUpdate() {
        // 2.1.0 equals the server's latest version, so no dialog is shown.
        assertNull(startWithVersion("2.1.0"));

        // 0.9.3 is below the minimum of 1.0.0, so the update is forced. The "later" button is
        // gone, and the dialog stays open even after "update" is tapped.
        Dialog forced = startWithVersion("0.9.3");
        assertTrue(forced instanceof VersionUpdateDialog);
        assertEquals(View.GONE, phone.view("version_later_btn").getVisibility());
        phone.click("version_update_btn");
        assertTrue(forced.isShowing());
    }
}
