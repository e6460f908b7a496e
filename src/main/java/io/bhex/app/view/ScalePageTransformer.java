/*
 * Shrinks ViewPager pages as they move away from the centre, never below 90%, and nudges side
 * pages inward.
 */
package io.bhex.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Modify the default slide transition to shrink the page as well
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        view.setPivotY(0.5f * pageHeight);
        view.setPivotX(0.5f * pageWidth);
        // With a 1000x500 page at scale 0.9, the margins are 50 and 25, so a page left of centre
        // shifts right by 37.5 and one to the right shifts left by 37.5.
        if (position < 0) {
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
