/*
 * Keeps an in-memory map of HTTP cookies keyed by name. The map is filled from
 * SharedPrefsCookiePersistor when the singleton is built and is updated through refreshCookie.
 * refreshCookie also records the au_token and c_token values. The web sync methods copy each
 * stored cookie, together with the device parameters, into the WebView CookieManager, but only
 * while the user is logged in. clearCookies empties memory, the tokens, WebView cookies, the
 * persisted store and the OkHttp cookie jar, in that order.
 */
package io.bhex.baselib.network.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import io.bhex.baselib.core.AsyncTask;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.Encode;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.cookie.persistentcookiejar.ClearableCookieJar;
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.DevicesUtil;
import io.bhex.baselib.utils.StringUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.config.bean.BackupDomainBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class CookieUtils {

    /**
     * Both tokens stay empty until refreshCookie sees a cookie whose name contains the matching
     * substring. clearCookies resets them.
     */
    private String auToken = "";
    private String cToken = "";

    /**
     * Keyed by name alone, so a later cookie with the same name from another domain replaces the
     * earlier one. A concurrent map lets the pool thread in syncCookies2Web iterate while
     * refreshCookie writes.
     */
    private volatile ConcurrentHashMap<String, Cookie> localCookies = new ConcurrentHashMap<>();

    private static volatile CookieUtils instance;

    /**
     * Double-checked locking. The volatile field makes sure other threads only see a fully
     * constructed instance.
     */
    public static CookieUtils getInstance() {
        if (instance == null) {
            synchronized (CookieUtils.class) {
                if (instance == null) {
                    instance = new CookieUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every new instance re-reads the persisted cookies, which needs CApplication.getInstance() to
     * be available.
     */
    public CookieUtils() {
        loadCookies();
    }

    private void loadCookies() {
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(CApplication.getInstance());
        refreshCookie(sharedPrefsCookiePersistor.loadAll());
    }

    public static void syncCookie(Context ctx) {
        CookieSyncManager.createInstance(ctx);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Does nothing unless the user is logged in and both the cookie map and the domain list are
     * non-empty.
     */
    public static void syncDomainsCookies(Context ctx, java.util.List<BackupDomainBean> domains) {
        if(!UserInfo.isLogin()) {
            return;
        }
        ConcurrentHashMap<String, Cookie> cookies = getInstance().getLocalCookies();
        if (cookies == null || cookies.isEmpty() || domains == null || domains.size() <= 0) {
            return;
        }
        Map<String, String> params = DevicesUtil.getDeviceParams();
        CookieSyncManager.createInstance(ctx);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        for (BackupDomainBean bean: domains) {
            String domain = bean.getDomain();
            if(TextUtils.isEmpty(domain)) {
                continue;
            }
            // Drops any port and adds a leading dot, so "host:8080" becomes ".host".
            if(domain.contains(":")) {
                String[] splitArray = domain.split(":");
                domain = splitArray[0];
            }
            if (!domain.startsWith(".")) {
                domain = "." + domain;
            }
            for (String key : cookies.keySet()) {
                Cookie cookie = cookies.get(key);
                // Below API 21, cookies and device parameters are not written in this loop. Only
                // the final sync runs.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    cookieManager.setCookie(domain, cookie.name() + "=" + cookie.value() + ";", new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                        }
                    });
                }
            }
            for (String keyParams : params.keySet()) {
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // Device parameters with empty values are skipped. Other values have spaces
                    // replaced and are then URL-encoded.
                    if (!TextUtils.isEmpty(params.get(keyParams))) {
                        cookieManager.setCookie(domain, keyParams + "=" + Encode.urlEncode(StringUtils.replaceSpace(params.get(keyParams))) + ";");
                    }
                }
            }

        }
        // Persists once, after all domains have been written.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public void clearCookies(Context ctx) {
        if (localCookies != null) {
            localCookies.clear();
        }
        auToken = "";
        cToken = "";
        clearWebCookie(ctx);
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(CApplication.getInstance());
        sharedPrefsCookiePersistor.clear();
        OkHttpClient httpClient = HttpUtils.getInstance().getHttpClient();
        if(httpClient != null) {
            CookieJar cookieJar = httpClient.cookieJar();
            // The jar is cast without a check, so the client must use a ClearableCookieJar or a
            // ClassCastException is thrown.
            if(cookieJar != null) {
                ((ClearableCookieJar) cookieJar).clear();
            }
        }
    }

    /**
     * Removes every WebView cookie, not only those this class wrote.
     */
    public void clearWebCookie(Context ctx) {
        CookieSyncManager.createInstance(ctx);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public String getCToken() {
        return cToken;
    }

    /**
     * Reads the persisted store on every call, not the in-memory map.
     */
    public String getCookie(String  token) {
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(CApplication.getInstance());
        return sharedPrefsCookiePersistor.getCookieValue(token);
    }

    public String getCookieToken() {
        return auToken;
    }

    public ConcurrentHashMap<String, Cookie> getLocalCookies() {
        return localCookies;
    }

    /**
     * Merges without removing anything. A null or empty list does nothing and null entries are
     * skipped. The token checks use contains, so a name such as "x_au_token" also updates auToken.
     */
    public void refreshCookie(java.util.List<Cookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        for (Cookie cookie : cookies) {
            if (cookie == null) {
                continue;
            }
            localCookies.put(cookie.name(), cookie);
            if(cookie.name().contains("au_token")) {
                auToken = cookie.value();
            }
            if(cookie.name().contains("c_token")) {
                cToken = cookie.value();
            }
        }
    }

    /**
     * Login is checked only at call time, and the work then runs on the pool thread. Each cookie
     * goes to its own domain with a leading dot, the device parameters are rewritten on that
     * domain for each cookie, and storage is flushed after each cookie.
     */
    public void syncCookies2Web(Context ctx) {
        if(UserInfo.isLogin()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = DevicesUtil.getDeviceParams();
                    ConcurrentHashMap<String, Cookie> cookies = CookieUtils.getInstance().getLocalCookies();
                    if (cookies == null || cookies.isEmpty()) {
                        return;
                    }
                    for (String key : cookies.keySet()) {
                        Cookie cookie = cookies.get(key);
                        CookieSyncManager.createInstance(ctx);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        String cookieDomain = cookie.domain();
                        if(TextUtils.isEmpty(cookieDomain)) {
                            continue;
                        }
                        if (!cookieDomain.startsWith(".")) {
                            cookieDomain = "." + cookieDomain;
                        }
                        cookieManager.setCookie(cookieDomain, cookie.name() + "=" + cookie.value() + ";");
                        // the cookie value may be a session token, so only its name is logged
                        DebugLog.e("COOKIE-1", cookieDomain + " " + cookie.name());
                        for (String keyParams : params.keySet()) {
                            cookieManager.setCookie(cookieDomain, keyParams + "=" + Encode.urlEncode(StringUtils.replaceSpace(params.get(keyParams))) + ";");
                        }
                        if (android.os.Build.VERSION.SDK_INT < 21) {
                            CookieSyncManager.getInstance().sync();
                        } else {
                            cookieManager.flush();
                        }
                    }
                }
            });
        }
    }
}
