package com.ralvevio.util;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Rounded rectangle drawables made in code; sizes are in dp.
 */
public class ShapeUtil {

    public static GradientDrawable getRoundRectDrawable(int radiusDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Radius in pixels, kept as a float so it is not rounded.
        drawable.setCornerRadius(dp(radiusDp));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A transparent rounded rectangle with a border of strokeDp in the colour.
     */
    public static GradientDrawable getRoundRectStokeDrawable(int radiusDp, int strokeDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(radiusDp));
        // The stroke width is truncated to whole pixels: 1dp at density 2.625 gives 2px.
        drawable.setStroke((int) dp(strokeDp), color);
        return drawable;
    }

    private static float dp(int value) {
        // Uses the system display metrics, not those of any context, so a context's own density or
        // configuration is not applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }
}
