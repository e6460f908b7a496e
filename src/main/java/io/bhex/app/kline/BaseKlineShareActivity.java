/*
 * Watches the internal and external image stores for new screenshots and, when one is found,
 * builds a share image and shows a share dialog. init starts a background handler thread and two
 * observers whose change callbacks query the newest image row, so it must run before register or
 * unregister, which attach and detach those observers and set or clear the listening start time. A
 * row passes through checkScreenShot, and its path goes to the callback given to init; this
 * class's own screenshotTaken checks storage permission and then calls shareDialogAction.
 * shareDialogAction captures the screen, may add a QR slogan strip below it, and opens the dialog.
 * Permission results come back through EasyPermissions to onPermissionsGranted or
 * onPermissionsDenied.
 */
package io.bhex.app.kline;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import io.bhex.app.R;
import io.bhex.app.ScreenShot.BitmapUtils;
import io.bhex.app.ScreenShot.IScreenshotCallBack;
import io.bhex.app.ScreenShot.MediaContentCallback;
import io.bhex.app.ScreenShot.MediaContentObserver;
import io.bhex.app.ScreenShot.ShotScreenUtils;
import io.bhex.app.base.AppUI;
import io.bhex.app.kline.ui.BaseKlineActivity;
import io.bhex.app.qrcode.zxing.QRCodeEncoder;
import io.bhex.app.share.SHARE_MEDIA;
import io.bhex.app.share.ShareUtils;
import io.bhex.app.share.SystemShareUtils;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.mvp.BaseUI;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.config.bean.ShareConfigBean;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseKlineShareActivity<P extends BasePresenter<V>, V extends AppUI & BaseUI>
        extends BaseKlineActivity<P, V>
        implements IScreenshotCallBack, EasyPermissions.PermissionCallbacks {

    /**
     * Set by register and reset to 0 by unregister; checkScreenShot rejects any image whose date
     * taken is earlier than this.
     */
    private long mStartListenTime;

    /**
     * Matched as substrings against the lowercased file path; every entry is lowercase, so the
     * case of the path does not matter.
     */
    public static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * Columns are looked up by name after the query, so their order here does not matter.
     */
    public static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    protected ContentResolver contentResolver;

    protected HandlerThread observerThread;
    protected Handler observerHandler;

    protected MediaContentObserver internalObserver;

    protected MediaContentObserver externalObserver;

    protected IScreenshotCallBack screenshotCallBack;

    protected AlertDialog shareDialog;

    protected ImageView shareIconView;

    protected TextView shareTitleView;

    protected TextView shareSubtitleView;

    /**
     * When false, shareDialogAction uses the larger screen dimension as the slogan width (the
     * width in landscape, the height in portrait); the flag is also passed to concatBitmap.
     */
    protected boolean fullWidth = true;

    protected ImageView qrImageView;
    protected View captureView;

    /**
     * When empty, the QR code encodes the share config's open URL instead.
     */
    protected String qrContent;

    /**
     * When this is null or its open URL is empty, shareDialogAction shares the bare screenshot
     * without a QR strip.
     */
    protected ShareConfigBean shareConfig;

    protected Bitmap sloganBitmap;
    protected Bitmap shareBitmap;

    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback){
    }

    /**
     * Stores the dialog in shareDialog so shareDialogAction can skip while it is showing. Saving
     * writes a new file named with the current milliseconds. "More" saves another copy and passes
     * the returned Uri to the system share sheet, and cancel does nothing.
     */
    protected void showShareDialog(Bitmap bitmap) {
        shareDialog = DialogUtils.showShareDialogOneBtn(this, "", bitmap, true, new DialogUtils.OnShareListener() {
            @Override
            public void onSavePic() {
                BitmapUtils.saveImage(BaseKlineShareActivity.this, "share_" + System.currentTimeMillis(), bitmap);
                ToastUtils.showShort(BaseKlineShareActivity.this.getString(R.string.string_save_success));
            }

            @Override
            public void onShareWx() {
                ShareUtils.share(SHARE_MEDIA.WEIXIN, bitmap);
            }

            @Override
            public void onShareWxCircle() {
                ShareUtils.share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
            }

            @Override
            public void onMore() {
                Uri uri = BitmapUtils.saveImage(BaseKlineShareActivity.this, "share_" + System.currentTimeMillis(), bitmap);
                SystemShareUtils.share(BaseKlineShareActivity.this, "", uri);
            }

            @Override
            public void onCancel() {
            }

        });
    }

    @Override
    public int getColorPrimary() {
        return ContextCompat.getColor(this, R.color.color_bg_2_night);
    }

    // A screenshot is a file taken after listening started, at most 10 seconds ago, whose path contains a keyword
    public boolean checkScreenShot(String data, long dateTaken) {
        if (data == null) {
            return false;
        }

        // Example: listening starts at 1000 ms and the clock now reads 15000. A row taken at 900
        // fails the first test, and one taken at 4000 is 11000 ms old, so it also fails. One taken
        // at 6000 is 9000 ms old and goes on to the keyword check.
        if (dateTaken < mStartListenTime ||
                (System.currentTimeMillis() - dateTaken) > 10 * 1000) {
            return false;
        } else {
            data = data.toLowerCase();
            for (String keyWork : KEYWORDS) {
                if (data.contains(keyWork)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from both observers' change callbacks built in init. Reads the newest row's path and
     * date taken and passes them to handleMediaRowData. Any exception is printed and dropped, and
     * the finally block closes the cursor on every path.
     */
    public void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // A limit of 1 keeps only the most recently added row; newer platforms take it as query args.
            // This uses the activity's own resolver, not the stored field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = getContentResolver().query(contentUri, MEDIA_PROJECTIONS, queryArgs, null);
            } else {
                // Before API 30 the limit has to be appended to the sort-order string.
                cursor = getContentResolver().query(
                        contentUri,
                        MEDIA_PROJECTIONS,
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                );
            }
            // A null cursor or an empty result means there is no row to inspect, so nothing
            // happens.
            if (cursor == null) {
                return;
            }

            if (!cursor.moveToFirst()) {
                return;
            }

            int dataIndex =
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            handleMediaRowData(data, dateTaken);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Blocks the calling thread while it polls checkScreenShot every 100 ms. waitTime runs 0, 100,
     * …, 500, each followed by a sleep, so the loop exits at 600 after at most six sleeps. An
     * interrupt is printed and polling continues.
     */
    public void handleMediaRowData(String data, long dateTaken) {
        long waitTime = 0;
        while (!checkScreenShot(data, dateTaken) && waitTime <= 500) {
            waitTime += 100;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The last check decides the outcome. A match forwards the path to screenshotCallBack, but
        // only when a callback was given to init.
        if (checkScreenShot(data, dateTaken)) {
            DebugLog.d("screenshot", data + " " + dateTaken);
            if (screenshotCallBack != null) {
                screenshotCallBack.screenshotTaken(data);
            }
        } else {
            DebugLog.d("screenshot", "Not screenshot event");
        }
    }

    /**
     * Must be called before register or unregister, since both use the resolver and observers
     * stored here. Calling it again starts another thread and replaces the observers. Both
     * observers route changes to handleMediaContentChange.
     */
    public void init(ContentResolver contentResolver, IScreenshotCallBack callBack) {
        this.contentResolver = contentResolver;
        screenshotCallBack = callBack;

        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());

        internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler, new MediaContentCallback() {
            @Override
            public void onChange(Uri uri, boolean selfChange) {
                handleMediaContentChange(uri);
            }
        });
        externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler, new MediaContentCallback() {
            @Override
            public void onChange(Uri uri, boolean selfChange) {
                handleMediaContentChange(uri);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Code 2 is the request code used in shotScreenShare. A grant for any other code shows a
        // failure toast instead of sharing.
        if(requestCode == 2){
            shareDialogAction();
        }else {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Both buttons of the explanation dialog end with the same "share failed" toast, so a
        // denial never opens the share dialog.
        DialogUtils.showDialogOneBtn(this,
                getString(R.string.string_reminder), getString(R.string.file_read_write_permission_hint),
                getString(R.string.string_i_know), false, new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showShort(getString(R.string.string_share_failed));
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort(getString(R.string.string_share_failed));
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which dispatches it to the two callbacks
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void register() {
        // The start time is recorded before registering, so images taken earlier are rejected. The
        // false flag means descendant URIs do not trigger the observers.
        mStartListenTime = System.currentTimeMillis();
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    @Override
    public void screenshotTaken(String path) {
        shotScreenShare();
    }

    public void unregister() {
        mStartListenTime = 0;
        contentResolver.unregisterContentObserver(internalObserver);
        contentResolver.unregisterContentObserver(externalObserver);
    }

    protected void shotScreenShare() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // If either permission is missing, it requests both with code 2 and returns;
        // onPermissionsGranted then resumes at shareDialogAction.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.file_read_write_permission_hint),
                    2, perms);
            return;
        }
        shareDialogAction();
    }

    protected void shareDialogAction(){
        // Prevents a second dialog from opening while one is already showing.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        Bitmap kline = ShotScreenUtils.shotScreen(this);
        // A failed capture ends silently.
        if(kline == null){
            return;
        }
        boolean isLandscape = PixelUtils.getScreenWidth() > PixelUtils.getScreenHeight();
        if(shareConfig != null && !TextUtils.isEmpty(shareConfig.getOpenUrl())){
            // The QR code is 50 dp, uses the launcher icon as its logo, and prefers qrContent over
            // the open URL.
            Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(TextUtils.isEmpty(qrContent)?shareConfig.getOpenUrl():qrContent,
                    PixelUtils.dp2px(50),
                    SkinColorUtil.getDefaultDark(this),
                    SkinColorUtil.getDefaultWhite(this),
                    BitmapUtils.getBitmapByres(this, R.mipmap.ic_launcher));

            BitmapUtils.saveBitmapKlineOpenUrl(this, qrBitmap, shareConfig.getOpenUrl(),"open");

            // On the UI thread, the QR is first set into qrImageView so that rendering captureView
            // (width × 80 dp) includes it. The slogan is then joined to the screenshot and shown.
            // Subclasses must assign qrImageView and captureView before this branch runs.
            runOnUiThread(() -> {
                qrImageView.setImageBitmap(qrBitmap);
                int width = fullWidth?PixelUtils.getScreenWidth():(isLandscape ? PixelUtils.getScreenWidth() : PixelUtils.getScreenHeight());
                sloganBitmap = BitmapUtils.createBitmap3(captureView, width,
                        PixelUtils.dp2px(80));
                BitmapUtils.saveBitmapKlineOpenUrl(this, sloganBitmap, shareConfig.getOpenUrl(),"slogan");
                shareBitmap = BitmapUtils.concatBitmap(this, fullWidth,kline, sloganBitmap);
                showShareDialog(shareBitmap);
            });
        }else{
            // Without an open URL, the raw screenshot is saved once and then shown directly.
            BitmapUtils.saveImage(this, "share_" + System.currentTimeMillis(), kline);
            runOnUiThread(() -> {
                showShareDialog(kline);
            });
        }
    }
}
