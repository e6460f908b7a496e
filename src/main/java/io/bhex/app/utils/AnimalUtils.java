package io.bhex.app.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Short view animations (300 ms).
 */
public class AnimalUtils {

    private static final long DURATION = 300;

    public static void alphaAnimRun(View view, float from, float to) {
        // Each call starts a new animator; nothing here cancels one already running on the view.
        ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(DURATION).start();
    }

    /**
     * Scales the view in both directions.
     */
    public static void scaleAnimRun(View view, float from, float to) {
        // Two separate animators with the same duration, started together.
        ObjectAnimator.ofFloat(view, "scaleX", from, to).setDuration(DURATION).start();
        ObjectAnimator.ofFloat(view, "scaleY", from, to).setDuration(DURATION).start();
    }

    /**
     * Moves the view along x from fromX to toX.
     */
    public static void transAnimRun(View view, float fromX, float toX) {
        // "x" is the view's position in its parent including translation, not translationX.
        ObjectAnimator.ofFloat(view, "x", fromX, toX).setDuration(DURATION).start();
    }
}
