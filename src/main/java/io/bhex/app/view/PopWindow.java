/*
 * Wraps a PopupWindow and applies one of three setups, chosen by constructor: content size, a
 * fixed width and height, or full screen. Every setup is focusable, with a transparent background
 * and the dialog animation. The methods pass calls to the wrapped window, and dismiss,
 * showAtLocation and isShow first check that it exists.
 */
package io.bhex.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

public class PopWindow {

    private PopupWindow mPopupWindow;
    /**
     * Set only by the four-argument constructor, to the activity's content view.
     */
    private ViewGroup decorView = null;
    private Bitmap blurBg = null;

    /**
     * Sized to its content. Touches outside the popup do not dismiss it.
     */
    public PopWindow(Context context, View view) {

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        // Colour 0 is fully transparent, so only the content view is visible.
        ColorDrawable dw = new ColorDrawable(0);

        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * The context must be an Activity, because of the cast used to find the content view.
     */
    public PopWindow(Context context, View view, int popWidth, int popHeight) {

        mPopupWindow = new PopupWindow(view, popWidth, popHeight);

        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0);

        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Fills the screen whatever popHeight is, and touches outside it can dismiss it.
     */
    public PopWindow(Context context, View view, int popHeight) {

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0);

        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * update applies the new height to a popup that is already showing.
     */
    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
        mPopupWindow.update();
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Does nothing while the popup is already showing, so repeated calls never re-show it.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else
            return false;

    }

    /**
     * Outside touch and focus are switched together, so true makes the popup both dismissible by
     * outside taps and focusable.
     */
    public void setCancel(boolean isCancel) {
        if (mPopupWindow != null) {
            mPopupWindow.setOutsideTouchable(isCancel);
            mPopupWindow.setFocusable(isCancel);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(listener);
        }
    }
}
