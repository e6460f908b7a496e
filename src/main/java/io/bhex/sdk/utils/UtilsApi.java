package io.bhex.sdk.utils;

import android.content.Context;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;

/**
 * Calls that belong to no screen: the device's push token.
 */
public class UtilsApi {

    /**
     * Tells the server where to push: the token of the push service ("type", e.g. FCM) for this
     * device. Nobody waits for the answer.
     */
    public static void RequestSendPushToken(Context context, String token, String deviceId, String type) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_PUSH_TOKEN_URL)
                .addParam("push_token", token)
                .addParam("device_id", deviceId)
                .addParam("push_type", type)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, new SimpleResponseListener<ResultResponse>());
    }

    /**
     * The broker's announcements, newest first.
     */
    public static void RequestAnnouncements(SimpleResponseListener<AnnouncementsResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ANNOUNCEMENTS_URL)
                .build();
        HttpUtils.getInstance().request(params, AnnouncementsResponse.class, listener);
    }
}
