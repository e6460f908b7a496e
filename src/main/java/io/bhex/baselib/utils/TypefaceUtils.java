package io.bhex.baselib.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Faces of the app's texts, from the system fonts (Noto is the system's sans-serif); the app
 * ships no font files, so the other family (setTextTypeface/setTextWeightTypeface) is the default.
 */
public class TypefaceUtils {

    /**
     * Built once when the class loads; every call reuses the same two faces.
     */
    private static final Typeface NOTO_NORMAL = Typeface.create("sans-serif", Typeface.NORMAL);
    /**
     * The weight comes from the medium family name, so the style stays NORMAL and no synthetic
     * bold is added.
     */
    private static final Typeface NOTO_MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public static void setTextNormalNotoTypeface(TextView textView) {
        textView.setTypeface(NOTO_NORMAL);
    }

    public static void setTextMediumNotoTypeface(TextView textView) {
        textView.setTypeface(NOTO_MEDIUM);
    }

    public static void setTextTypeface(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }

    public static void setTextWeightTypeface(TextView textView) {
        // DEFAULT_BOLD is the bold style of the default face, heavier than the medium face above.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
