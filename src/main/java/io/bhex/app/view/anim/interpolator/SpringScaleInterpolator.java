/*
 * Maps animation progress to a damped sine that starts at 0 and ends near 1.
 */
package io.bhex.app.view.anim.interpolator;

import android.view.animation.Interpolator;

/**
 * Damped spring curve that overshoots and settles at 1.
 */
public class SpringScaleInterpolator implements Interpolator {
    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation (float input) {
        // The term 2^(-10·input) shrinks the swing toward zero, and factor sets the period. With
        // factor 0.4, input 0 gives sin(-π/2)+1 = 0.
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
