/*
 * Static helpers that show or hide the soft keyboard through the InputMethodManager system
 * service, either for a given TextView's window or for the activity's currently focused view.
 */
package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 *  功能: 软键盘的弹出,关闭
 */
public class KeyBoardUtil {

    /**
     * 禁用默认构造器
     */
    private KeyBoardUtil() {
        // Throwing here stops instantiation even when the constructor is reached by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 关闭系统键盘
     *
     */
    public static void closeKeybord(TextView v, Context mContext) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // An activity may have no focused view. Without this check, reading its window token would
        // fail.
        if(activity.getCurrentFocus()!=null){
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 开启系统键盘
     *
     */
    public static void openKeybord(TextView v, Context mContext) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
        // The toggle runs after showSoftInput, as a second request to bring the keyboard up.
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


}
