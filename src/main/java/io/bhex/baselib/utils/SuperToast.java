/*
 * Shows a toast-like message by adding an inflated view directly to an Activity's window manager,
 * then removing it after a delay. makeText stores the text and duration. show posts the view
 * creation to the Handler made at construction and schedules cancel after duration milliseconds.
 * Each show inflates a fresh view into mToastView, so cancel acts only on the latest one.
 */
package io.bhex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.bhex.baselib.R;
import io.bhex.baselib.core.CApplication;

public class SuperToast {
    /**
     * Durations are in milliseconds and are used directly as the delay before the view is removed.
     */
    public static final int LENGTH_LONG = 3500;
    public static final int LENGTH_SHORT = 2000;

    private View mToastView;
    private WindowManager mWindowManager;

    private Handler mHandler;
    private CharSequence text;
    private int duration;

    private SuperToast(Activity activity) {
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The Handler binds to the looper of the constructing thread, so the work that show posts
        // runs there; a thread without a looper makes this throw.
        mHandler = new Handler();
    }


    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.style.ToastAnimation;
        mParams.setTitle(SuperToast.class.getSimpleName());
        // The window takes no focus and no touches, so input still reaches the activity beneath;
        // it also keeps the screen on while it is shown.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.packageName = CApplication.getInstance().getPackageName();
        mParams.gravity = Gravity.CENTER;
        mParams.horizontalWeight = 1.0f;
        mParams.x = 0;
        // With centered gravity, a positive y moves the message 50dp below the screen center.
        mParams.y = PixelUtils.dp2px(50);
        return mParams;
    }

    private View createToastView() {
        return ((LayoutInflater) CApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_supertoast_layout, null);
    }

    public void cancel() {
        // Only an attached view is removed, so a repeated cancel, or a cancel before show has run,
        // does nothing.
        if ((null != mToastView) && (null != mToastView.getParent())) {
            mWindowManager.removeViewImmediate(mToastView);
        }
    }

    public static SuperToast makeText(Activity activity, CharSequence text, int duration) {
        SuperToast superToast = new SuperToast(activity);
        superToast.text = text;
        superToast.duration = duration;

        return superToast;
    }

    public void show() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any failure while inflating or adding the view is swallowed and nothing appears;
                // the delayed cancel then finds no attached view.
                try {
                    mToastView = createToastView();
                    if (null != mToastView.getParent()) {
                        mWindowManager.removeViewImmediate(mToastView);
                    }
                    TextView tv = mToastView.findViewById(R.id.message);
                    tv.setText(text);

                    mWindowManager.addView(mToastView, createLayoutParams());
                } catch (Exception e) {
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, duration);
    }
}
