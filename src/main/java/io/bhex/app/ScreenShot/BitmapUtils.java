package io.bhex.app.ScreenShot;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Making, joining and saving the bitmaps of a share picture.
 */
public class BitmapUtils {

    /**
     * Saves the bitmap as a PNG image named name in the pictures of MediaStore; the new image's
     * uri, or null when it could not be written.
     */
    public static Uri saveImage(Context context, String name, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The extension is added here, so name should not carry one.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Milliseconds since the epoch, as MediaStore expects.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // The resolver can return null instead of throwing, so null is handled here.
            if (out == null) {
                return null;
            }
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return uri;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap getBitmapByres(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Keeps a share part (the QR code or the slogan) made for openUrl as a PNG in the cache, named
     * by its kind and the link.
     */
    public static void saveBitmapKlineOpenUrl(Context context, Bitmap bitmap, String openUrl, String kind) {
        if (bitmap == null) {
            return;
        }
        // The same kind and link always give the same file, so a newer part replaces an older one.
        // String.valueOf turns a null link into "null". Hashing keeps the name short and free of
        // the link's characters.
        File file = new File(context.getCacheDir(), "kline_" + kind + "_" + Integer.toHexString(String.valueOf(openUrl).hashCode()) + ".png");
        // A failed write is ignored and simply leaves nothing usable cached.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * The view laid out at width x height and drawn into a bitmap.
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        // A view that is not attached has no size until measured and laid out. EXACTLY forces it
        // to width x height whatever its layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 is about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * top over bottom in one bitmap. With fullWidth the bottom is scaled to the top's width;
     * otherwise both keep their size and the wider one sets the width.
     */
    public static Bitmap concatBitmap(Context context, boolean fullWidth, Bitmap top, Bitmap bottom) {
        if (fullWidth && bottom.getWidth() != top.getWidth()) {
            // Keeps the bottom's aspect: a 540x200 bottom under a 1080-wide top becomes 1080x400.
            // The max of 1 keeps a very flat image from reaching height 0, which
            // createScaledBitmap rejects.
            int height = Math.max(1, bottom.getHeight() * top.getWidth() / bottom.getWidth());
            bottom = Bitmap.createScaledBitmap(bottom, top.getWidth(), height, true);
        }
        // Without fullWidth, the narrower bitmap leaves a white strip on its right.
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White fill, so gaps and transparent pixels come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}
