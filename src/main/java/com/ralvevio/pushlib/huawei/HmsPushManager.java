/*
 * Huawei side of the push setup. On a background thread it reads the app id from the AGConnect
 * configuration, fetches a token synchronously and reports a non-empty token to PushManager tagged
 * "huawei".
 */
package com.ralvevio.pushlib.huawei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralvevio.pushlib.PushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import io.bhex.baselib.utils.DebugLog;

public class HmsPushManager {
    static String pushType = "huawei";

    /**
     * 获取token
     * */
    private static void getToken(Context context) {
        // HmsInstanceId.getToken blocks, so it runs on its own thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // Without an app id in the configuration, no token is requested.
                    if (TextUtils.isEmpty(appId)) {
                        return;
                    }
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // An empty token is not reported; an ApiException is only logged and not
                    // retried.
                    if (!TextUtils.isEmpty(token)) {
                        HmsPushManager.sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    DebugLog.e("get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * 初始化
     * */
    public static void init(Activity context) {
        getToken(context);
    }

    public static void sendRegTokenToServer(String newToken) {
        PushManager.sendRegTokenToServer(pushType, newToken);
    }
}
