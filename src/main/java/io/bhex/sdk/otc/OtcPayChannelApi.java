package io.bhex.sdk.otc;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

/**
 * The user's payment channels.
 */
public class OtcPayChannelApi {

    public static void getPayChannelList(SimpleResponseListener<OtcPayChannelListResponse> listener) {
        // No parameters; the session tells the user. Each channel in the answer carries the id
        // that delete and update need.
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_PAYMENT_LIST).build(),
                OtcPayChannelListResponse.class, listener);
    }

    /** Deletes the user's channel id. */
    public static void deletePayChannel(String id, SimpleResponseListener<ResultResponse> listener) {
        // id is the channel's own id from OtcPaymentChannelBean.getId(), not its account number.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_PAYMENT_DELETE).addParam("id", id).build(),
                ResultResponse.class, listener);
    }

    /**
     * Adds a channel (isAdd), or changes channel id (by default that of otcPaymentChannel):
     * name is its account (card number, Alipay or WeChat account), type its paymentType,
     * bankName the bank's id (cards), realName the holder, qrcode its QR image path (Alipay,
     * WeChat), visible "0" to show it to buyers.
     */
    public static void setReceiptChannel(boolean isAdd, OtcPaymentChannelBean otcPaymentChannel, String name, int type, String id,
                                         String bankName, String realName, String qrcode, String visible,
                                         SimpleResponseListener<ResultResponse> listener) {
        // Only on update, and only when id is null or empty, is the id taken from
        // otcPaymentChannel, so an explicit id always wins. If both are missing, id stays null or
        // empty and is sent that way.
        if (!isAdd && (id == null || id.isEmpty()) && otcPaymentChannel != null) {
            id = otcPaymentChannel.getId();
        }
        // On add the id parameter is null whatever was passed, so a new channel never carries an
        // id. name goes out as account_no, type as payment_type, and bankName is the bank's id
        // from OtcConfigResponse.
        HttpUtils.getInstance().request(BParamsBuilder.post()
                        .url(isAdd ? Urls.API_OTC_PAYMENT_ADD : Urls.API_OTC_PAYMENT_UPDATE)
                        .addParam("id", isAdd ? null : id)
                        .addParam("payment_type", type)
                        .addParam("account_no", name)
                        .addParam("bank_name", bankName)
                        .addParam("real_name", realName)
                        .addParam("qrcode", qrcode)
                        .addParam("visible", visible)
                        .build(),
                ResultResponse.class, listener);
    }
}
