package io.bhex.app.ScreenShot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what an activity shows.
 */
public class ShotScreenUtils {

    /**
     * The activity's window drawn into a bitmap, or null when it has no size yet.
     */
    public static Bitmap shotScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before the first layout the size is 0, and createBitmap throws for a 0 width or height.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view tree only, so surface content such as video is not captured.
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
