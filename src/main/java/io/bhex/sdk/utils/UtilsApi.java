package io.bhex.sdk.utils;

import android.content.Context;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.DevicesUtil;
import io.bhex.sdk.Urls;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;
import io.bhex.sdk.account.bean.UpdateResponse;

/**
 * Calls that belong to no screen: the device's push token, the version check.
 */
public class UtilsApi {

    /**
     * Tells the server where to push: the token of the push service ("type", e.g. FCM) for this
     * device. Nobody waits for the answer.
     */
    public static void RequestSendPushToken(Context context, String token, String deviceId, String type) {
        // The server is told which push service the token belongs to ("push_type") and which
        // device it is for ("device_id").
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_PUSH_TOKEN_URL)
                .addParam("push_token", token)
                .addParam("device_id", deviceId)
                .addParam("push_type", type)
                .build();
        // This is a bare listener with no overrides, so nothing here reads the answer or a
        // failure.
        HttpUtils.getInstance().request(params, ResultResponse.class, new SimpleResponseListener<ResultResponse>());
    }

    /**
     * The broker's announcements, newest first.
     */
    public static void RequestAnnouncements(SimpleResponseListener<AnnouncementsResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ANNOUNCEMENTS_URL)
                .build();
        // The request has no parameters. The result reaches the caller only through the listener.
        HttpUtils.getInstance().request(params, AnnouncementsResponse.class, listener);
    }

    /**
     * Asks whether a newer version of the app than the installed one exists.
     */
    public static void RequestCheckVersionUpdate(Context context, SimpleResponseListener<UpdateResponse> listener) {
        // The version sent is the installed version name. The device type is always the fixed text
        // "android".
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CHECK_VERSION_UPDATE)
                .addParam("app_version", DevicesUtil.getVersionName(context))
                .addParam("device_type", "android")
                .build();
        HttpUtils.getInstance().request(params, UpdateResponse.class, listener);
    }
}
