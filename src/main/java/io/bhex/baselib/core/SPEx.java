package io.bhex.baselib.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value store on the default SharedPreferences, the same file that utils.SP uses, so values
 * written through either are read by both.
 */
public class SPEx {

    /**
     * One key per order: order id 12 is stored under otc_msg_id_12.
     */
    private static final String MSG_ID_PREFIX = "otc_msg_id_";

    private static SharedPreferences sp() {
        // Works only after CApplication.onCreate has set the instance.
        return PreferenceManager.getDefaultSharedPreferences(CApplication.getInstance());
    }

    public static void set(String key, boolean value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String get(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void set(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long get(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    /**
     * Remembers the last message id read for an OTC order.
     */
    public static void setMsgId(String orderId, String msgId) {
        set(MSG_ID_PREFIX + orderId, msgId);
    }
}
