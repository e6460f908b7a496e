package io.bhex.sdk.otc;

import java.io.File;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;

/**
 * An order's chat, and image uploads (chat images, QR codes, appeal proof).
 */
public class OtcMessageApi {

    public static void getMessageList(String orderId, SimpleResponseListener<OtcMessageResponse> listener) {
        // A GET keyed by order_id. Messages come back oldest first in
        // OtcMessageResponse.getArray().
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_MESSAGE_LIST)
                .addParam("order_id", orderId).build(), OtcMessageResponse.class, listener);
    }

    /**
     * Sends a message: msgType 1 text, 2 image (message: the uploaded image's path).
     */
    public static void sendMessage(String orderId, int msgType, String message, SimpleResponseListener<ResultResponse> listener) {
        // msgType is sent unchanged as msg_type. For an image, call uploadImage first and pass the
        // path from OtcUploadImgResponse.getUrl() as message.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_MESSAGE_SEND)
                        .addParam("order_id", orderId).addParam("msg_type", msgType).addParam("message", message).build(),
                ResultResponse.class, listener);
    }

    public static void uploadImage(String imgPath, SimpleResponseListener<OtcUploadImgResponse> listener) {
        // Sent as a multipart file field named "image". The File is made from the path without
        // checking that it exists.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_UPLOAD_IMAGE)
                .addFile("image", new File(imgPath)).build(), OtcUploadImgResponse.class, listener);
    }
}
