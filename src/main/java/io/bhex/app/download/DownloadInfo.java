package io.bhex.app.download;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One APK download for ApkDownLoadService: where it comes from and where it is saved.
 */
public class DownloadInfo implements Serializable {

    public String downloadUrl;
    /**
     * Set by the caller; the constructor leaves it null.
     */
    public String apkLocalPath;
    private final String apkFileName;

    /**
     * apkFileName may be null: the file is then named after the URL's last segment.
     */
    public DownloadInfo(String downloadUrl, String apkFileName) {
        this.downloadUrl = downloadUrl;
        this.apkFileName = apkFileName;
    }

    public String getApkFileName() {
        if (!TextUtils.isEmpty(apkFileName)) {
            return apkFileName;
        }
        // For example, ".../files/app.apk" gives "app.apk". A URL with no path segment falls back
        // to "update.apk".
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "update.apk" : name;
    }
}
