package io.bhex.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import io.bhex.baselib.core.CApplication;

/**
 * Sharing of links and images, through Android's share intent.
 */
public class ShareUtils {

    /**
     * Shares a web page: its title as the subject, then the content and the link as the text.
     */
    public static void shareWeb(Activity activity, String url, String title, String content) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content).append('\n');
        }
        // A null url adds nothing; with content the text reads content, a newline, then the url.
        text.append(url == null ? "" : url);
        SystemShareUtils.shareText(activity, title, text.toString());
    }

    /**
     * Shares the image with the media's app when it is installed, otherwise through the chooser.
     */
    public static void share(SHARE_MEDIA media, Bitmap bitmap) {
        // The application context isn't an Activity, so the start in SystemShareUtils adds
        // NEW_TASK.
        Context context = CApplication.getInstance();
        // The bitmap is saved to the gallery first; insertImage returns null on failure, and then
        // nothing is shared.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.setPackage(media.packageName);
        // resolveActivity is null when the media's app isn't installed; the chooser fallback then
        // builds its own intent without a package.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            SystemShareUtils.start(context, intent);
        } else {
            SystemShareUtils.share(context, "", Uri.parse(path));
        }
    }
}
