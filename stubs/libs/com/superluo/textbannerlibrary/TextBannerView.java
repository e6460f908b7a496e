/*
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary): the program only builds it (as
 * SkinTextBannerView) and sets its background, so it is the plain RelativeLayout that the
 * banner is built on.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Shows nothing; the library's banner flips through lines of text.
 */
public class TextBannerView extends RelativeLayout {

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
