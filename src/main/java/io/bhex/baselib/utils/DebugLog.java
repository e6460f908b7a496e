package io.bhex.baselib.utils;

import android.util.Log;

/**
 * The app's log: one tag unless the caller names its own.
 */
public class DebugLog {

    private static final String TAG = "BHex";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs the throwable's toString and its stack trace under the default tag.
     */
    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /**
     * Here the first String is the message, not a tag: the tag is always BHex.
     */
    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
