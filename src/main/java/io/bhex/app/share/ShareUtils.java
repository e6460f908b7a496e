package io.bhex.app.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import io.bhex.app.R;
import io.bhex.app.ScreenShot.BitmapUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.utils.ToastUtils;

/**
 * Shares pictures to WeChat through its share screens; without WeChat a toast tells so.
 */
public class ShareUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void share(SHARE_MEDIA media, Bitmap bitmap) {
        CApplication app = CApplication.getInstance();
        Uri uri = BitmapUtils.saveImage(app, "share_" + System.currentTimeMillis(), bitmap);
        if (uri == null) {
            ToastUtils.showShort(app.getString(R.string.string_share_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, media == SHARE_MEDIA.WEIXIN_CIRCLE
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(app.getString(R.string.string_wechat_not_installed));
        }
    }
}
