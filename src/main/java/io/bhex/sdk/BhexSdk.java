package io.bhex.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.Utils.CookieUtils;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;

/**
 * Entry of the SDK: the Application calls init once; the rest of the SDK reads its config here.
 */
public class BhexSdk {

    /**
     * The app's login screen, opened by class name because the SDK does not depend on the app;
     * the app registers it in its manifest.
     */
    public static final String LOGIN_ACTIVITY = "io.bhex.app.account.ui.LoginActivity";

    private static BhexSdkConfig config = new BhexSdkConfig();

    /**
     * Called from Application.onCreate: opens the SDK's storage, gives HttpUtils the stored base
     * address and keeps the config.
     */
    public static void init(Application application, BhexSdkConfig sdkConfig) {
        // MMKV must be initialized before any MMKV store is opened, so this comes first.
        MMKV.initialize(application);
        // "" means nothing is stored yet or no Application exists yet; HttpUtils is then not given
        // an address.
        String baseUrl = UrlsConfig.getBaseUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            HttpUtils.setBaseUrl(baseUrl);
        }
        // A null config keeps the empty default, so getConfig never returns null.
        if (sdkConfig != null) {
            config = sdkConfig;
        }
    }

    public static BhexSdkConfig getConfig() {
        return config;
    }

    /**
     * The server no longer knows the session: the local login and cookies are dropped and the
     * login screen is opened; the callback (may be null) runs once the user has logged in again.
     */
    public static void NoCookieNotity(Context context, LoginResultCallback callback) {
        // The user and cookies are cleared before the login screen opens, so it starts with no
        // session.
        UserManager.getInstance().clearUserInfo();
        CookieUtils.getInstance().clearCookies(context);
        UserInfo.LoginAndGoin(context, callback);
    }
}
