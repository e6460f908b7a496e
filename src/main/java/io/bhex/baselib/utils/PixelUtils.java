/*
 * Converts between dp and pixels and reads the screen size and status bar height. Display metrics
 * and system services come from the application instance held by CApplication.
 */
package io.bhex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import io.bhex.baselib.core.CApplication;

public class PixelUtils {

    public static int dp2px(float dpValue) {
        final float scale = CApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale = CApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which becomes
        // 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕分辨率高度
     *
     * @return screenHeight
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) CApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * 获取屏幕分辨率宽度
     *
     * @return screenWidth
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CApplication.getInstance()
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    public static int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found, and the method then returns 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(identifier > 0) {
            result = context.getResources().getDimensionPixelSize(identifier);
        }
        return result;
    }
}
