package io.bhex.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.sdk.BhexSdk;

/**
 * The login state, and the way into screens that need a login.
 */
public class UserInfo {

    /**
     * The callback of the last LoginAndGoin that had to open the login screen; it runs when that
     * login completes (LoginApi.GetUserInfo with a login name) and is then dropped; it is dropped
     * too when the login screen is closed without a login.
     */
    private static LoginResultCallback pendingCallback;

    public static boolean isLogin() {
        return UserManager.getInstance().getUserInfo() != null;
    }

    /**
     * Logged in: runs the callback at once. Logged out: opens the app's login screen
     * (BhexSdk.LOGIN_ACTIVITY) and runs the callback after the user has logged in there.
     */
    public static void LoginAndGoin(Context context, LoginResultCallback callback) {
        if (isLogin()) {
            if (callback != null) {
                callback.onLoginSucceed();
            }
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), BhexSdk.LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called when the login screen is closed; a login that completed there has run its callback.
     */
    public static void loginScreenClosed() {
        pendingCallback = null;
    }

    /**
     * Called when a login on the login screen has completed.
     */
    static void notifyLoginSucceed() {
        LoginResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLoginSucceed();
        }
    }
}
