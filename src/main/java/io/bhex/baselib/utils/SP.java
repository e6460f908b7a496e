/*
 * Static wrapper over the app's default SharedPreferences, with typed get and set pairs keyed by
 * string. Every public method first calls init, which fetches the preferences from the
 * CApplication instance once and caches them with one shared Editor. Writes use apply, which saves
 * in the background. The exception is removeExt, which uses commit and returns whether the write
 * succeeded.
 */
package io.bhex.baselib.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.bhex.baselib.core.CApplication;

/**
 * 对sp的封装
 */
public class SP {

    private static final String assertHint = "SP使用前必须初始化，请先调用init函数";
    private static android.content.SharedPreferences sp;
    private static android.content.SharedPreferences.Editor editor;

    private static void init() {
        // Editor serves as the loaded flag, since sp and editor are assigned together.
        if (editor != null) {
            return;
        }
        sp = PreferenceManager.getDefaultSharedPreferences(CApplication.getInstance());
        editor = sp.edit();
    }

    public static void remove(String key) {
        init();
        editor.remove(key).apply();
    }
    /**
     * 使用同步提交数据
     */
    public static boolean removeExt(String key) {
        init();
        return editor.remove(key).commit();
    }

    public static void set(String key, int value) {
        init();
        // Int values go through the cached editor, while the other setters open a new editor from
        // sp. Both apply immediately.
        editor.putInt(key, value).apply();
    }

    public static int get(String key, int defaultValue) {
        init();
        return sp.getInt(key, defaultValue);
    }

    public static void set(String key, boolean value) {
        init();
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defaultValue) {
        init();
        return sp.getBoolean(key, defaultValue);
    }

    public static void set(String key, String value) {
        init();
        sp.edit().putString(key, value).apply();
    }

    public static String get(String key, String defaultValue) {
        init();
        return sp.getString(key, defaultValue);
    }

    public static void set(String key, float value) {
        init();
        sp.edit().putFloat(key, value).apply();
    }

    public static float get(String key, float defaultValue) {
        init();
        return sp.getFloat(key, defaultValue);
    }

    public static void set(String key, long value) {
        init();
        sp.edit().putLong(key, value).apply();
    }

    public static long get(String key, long defaultValue) {
        init();
        return sp.getLong(key, defaultValue);
    }

}
