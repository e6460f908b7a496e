package com.ralvevio.kline.widget.util;

import android.content.Context;

public class PixelUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.625 is 26.25 +
        // 0.5, giving 26.
        return (int) (dpValue * scale + 0.5f);
    }
}
