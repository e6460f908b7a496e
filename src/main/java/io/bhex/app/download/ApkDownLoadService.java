package io.bhex.app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.bhex.app.R;
import io.bhex.baselib.network.HttpUtils;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version's APK (the DownloadInfo under "taskInfo") to its local path, showing
 * the progress in a notification, then hands the file to the package installer.
 */
public class ApkDownLoadService extends Service {

    private static final String CHANNEL_ID = "download";
    /**
     * One fixed id, so every update replaces the same notification, and a second download would
     * share it.
     */
    private static final int NOTIFICATION_ID = 0x0A9C;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing task stops the service at once.
        DownloadInfo info = intent == null ? null : (DownloadInfo) intent.getSerializableExtra("taskInfo");
        if (info == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The network and file work runs off the main thread. stopSelf(startId) stops the service
        // only if no later start has arrived.
        new Thread(() -> {
            boolean done = download(info);
            if (done) {
                install(new File(info.apkLocalPath));
            }
            stopSelf(startId);
        }).start();
        // If the process is killed, the service is not restarted, and a broken download is not
        // resumed.
        return START_NOT_STICKY;
    }

    private boolean download(DownloadInfo info) {
        NotificationCompat.Builder builder = notification(info);
        Request request = new Request.Builder().url(info.downloadUrl).build();
        try (Response response = HttpUtils.getInstance().getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx code or a missing body is thrown as a failure, so the catch below deletes
            // the file.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the size is unknown; percent then stays 0 and the bar is
            // indeterminate.
            long total = body.contentLength();
            long read = 0;
            int shown = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(info.apkLocalPath)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // For example, 3,500,000 of 7,000,000 bytes gives 50. read * 100 is a long, so
                    // large files do not overflow.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // The notification is posted only when the percent changes, about 101 times at
                    // most, not once per 8 KB read.
                    if (percent != shown) {
                        shown = percent;
                        builder.setProgress(100, percent, total <= 0).setContentText(percent + "%");
                        notify(builder);
                    }
                }
            }
            // Zero max with indeterminate false removes the bar.
            builder.setProgress(0, 0, false).setContentText(getString(R.string.string_download_complete));
            notify(builder);
            return true;
        } catch (IOException e) {
            // The partial file is removed so it is never installed.
            new File(info.apkLocalPath).delete();
            builder.setProgress(0, 0, false).setContentText(getString(R.string.string_download_failed));
            notify(builder);
            return false;
        }
    }

    private NotificationCompat.Builder notification(DownloadInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26. Creating an existing channel again changes nothing.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_loading_now), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // setOnlyAlertOnce keeps each progress update from alerting again.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.push_icon)
                .setContentTitle(getString(R.string.app_loading_now) + " " + info.getApkFileName())
                .setOnlyAlertOnce(true);
    }

    private void notify(NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
    }

    private void install(File apk) {
        // The authority must match a FileProvider whose paths cover apkLocalPath; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
