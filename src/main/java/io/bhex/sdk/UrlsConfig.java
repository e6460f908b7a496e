package io.bhex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.HttpUtils;

/**
 * The server's base address is a setting: kept in SharedPreferences, changed by setBaseUrl (runs
 * point it at the stand-in server). Before the Application exists it is kept in memory only.
 * HttpUtils is given every change (and the stored address by BhexSdk.init).
 */
public class UrlsConfig {

    private static final String PREFS_NAME = "urls_config";
    private static final String KEY_BASE_URL = "base_url";

    /**
     * Null means not read yet; getBaseUrl fills it from the preferences on first use.
     */
    private static String baseUrl;

    /**
     * OTC image paths are relative to the server root, so this is the base address itself.
     */
    public static String API_OTC_URL = getBaseUrl();

    public static String getBaseUrl() {
        if (baseUrl == null) {
            SharedPreferences prefs = prefs();
            // With no Application yet, "" is returned but not cached, so a later call still reads
            // the preferences.
            if (prefs == null) {
                return "";
            }
            baseUrl = prefs.getString(KEY_BASE_URL, "");
        }
        return baseUrl;
    }

    /**
     * Stores the address with one trailing slash, e.g. "http://127.0.0.1:8080" becomes
     * "http://127.0.0.1:8080/".
     */
    public static void setBaseUrl(String url) {
        if (url == null) {
            url = "";
        }
        // An empty url stays empty rather than becoming "/".
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        baseUrl = url;
        // API_OTC_URL is only set when the class loads, so it is updated here to stay equal to the
        // base address.
        API_OTC_URL = url;
        HttpUtils.setBaseUrl(url);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // commit writes synchronously, so the address is on disk before this returns. Without
            // an Application it lives only in memory.
            prefs.edit().putString(KEY_BASE_URL, url).commit();
        }
    }

    private static SharedPreferences prefs() {
        CApplication app = CApplication.getInstance();
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
