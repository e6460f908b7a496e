/*
 * Plays a one-second spring scale-in on a view. Two ObjectAnimators grow scaleX and scaleY from
 * half size to full size, and they run together under SpringScaleInterpolator, so the view
 * overshoots and then settles.
 */
package io.bhex.app.view.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import io.bhex.app.view.anim.interpolator.SpringScaleInterpolator;

/**
 * 动画集合的工具类
 */
public class AnimUtils {


    /**
     * 控件缩放弹性动画
     * @param view 控件
     */
    public static void onScaleAnimation(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.5f,1});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.5f,1});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        // A factor of 0.4 gives the overshoot-and-settle curve described in the interpolator.
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(animatorX, animatorY);
        animSet.start();
    }
}
