/*
 * Picks a push provider for the device and forwards that provider's registration token to the
 * backend. init checks Huawei mobile services first and falls back to Google Play services. The
 * chosen provider manager fetches a token on a background thread and calls back into
 * sendRegTokenToServer(type, token). That method keeps the type and token in static fields, so the
 * no-argument overload can resend the last pair later.
 */
package com.ralvevio.pushlib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralvevio.pushlib.google.FCMPushManager;
import com.ralvevio.pushlib.huawei.HmsPushManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.utils.DevicesUtil;
import io.bhex.baselib.utils.SP;
import io.bhex.sdk.utils.UtilsApi;

/**
 * 推送管理
 **/
public class PushManager {

    /**
     * Guards initFirebaseApp so that the Firebase setup runs at most once per process.
     */
    private static boolean inited = false;

    /**
     * Provider tag ("fcm" or "huawei") from the last token callback; null until a provider
     * reports.
     */
    private static String mType;

    /**
     * Last token reported by a provider; getToken returns null until the first callback arrives.
     */
    private static String mToken;

    public static String getToken() {
        return mToken;
    }

    public static void init(Activity context) {
        // Huawei is tested first, so on a device with both services only HMS is started. With
        // neither available, no provider is initialized and no token is ever requested.
        int val = HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(context);
        if (val == ConnectionResult.SUCCESS) {
            HmsPushManager.init(context);
        } else {
            val = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if (val == ConnectionResult.SUCCESS) {
                FCMPushManager.init(context);
            }
        }
    }

    public static void initFirebaseApp(Context context, String projectId, String applicationId, String apiKey) {
        if (inited)
            return;

        int val = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Play services must be available and all three credentials non-empty; e.g. an empty
        // apiKey skips setup entirely.
        if (val == ConnectionResult.SUCCESS && !TextUtils.isEmpty(projectId)
        && !TextUtils.isEmpty(applicationId) && !TextUtils.isEmpty(apiKey)) {
            FCMPushManager.initFirebaseApp(context, projectId, applicationId, apiKey);
            // Set only once Firebase is initialized, so a call without Play services or with an
            // empty credential leaves a later call with valid values to do it.
            inited = true;
        }
    }

    public static void sendRegTokenToServer(String type, String token) {
        // The stored pair is overwritten even with empty values, which also clears what the
        // no-argument overload would resend.
        mType = type;
        mToken = token;
        sendRegTokenToServer();
    }

    public static void sendRegTokenToServer(){
        // Both values must be non-empty, or nothing is saved or sent. The token is written to SP
        // under "PUSH_TOKEN" before the request starts, whether or not the request succeeds.
        if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mType)) {
            SP.set("PUSH_TOKEN", mToken);
            UtilsApi.RequestSendPushToken(CApplication.getInstance(),
                    mToken,
                    DevicesUtil.getDeviceID(CApplication.getInstance()),
                    mType);
        }
    }

}
