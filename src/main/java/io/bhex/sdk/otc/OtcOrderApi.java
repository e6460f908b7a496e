package io.bhex.sdk.otc;

import android.text.TextUtils;

import java.util.List;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcCreateOrderRequestBean;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcOrderListResponse;

/**
 * The user's orders and what their traders do with them.
 */
public class OtcOrderApi {

    /**
     * Places an order on an ad; the answer is the new order.
     */
    public static void createOrder(OtcCreateOrderRequestBean request, SimpleResponseListener<OtcOrderInfoResponse> listener) {
        // Every field is sent as it stands, tradePwd included; whether it may be empty depends on
        // OtcUserInfo.getTradeFlag(). Send curPrice as getItemInfo returned it, alongside that
        // call's price. flag must be exactly "quantity" or "amount", naming the field the user
        // typed.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_ORDER_CREATE)
                        .addParam("item_id", request.itemId)
                        .addParam("token_id", request.tokenId)
                        .addParam("currency_id", request.currencyId)
                        .addParam("side", request.side)
                        .addParam("price", request.price)
                        .addParam("quantity", request.quantity)
                        .addParam("amount", request.amount)
                        .addParam("cur_price", request.curPrice)
                        .addParam("trade_pwd", request.tradePwd)
                        .addParam("flag", request.flag)
                        .build(),
                OtcOrderInfoResponse.class, listener);
    }

    /**
     * Page (from 1) of the user's orders: status "0" those going on, "1" those ended.
     */
    public static void getOrderList(String status, int page, int pageSize, SimpleResponseListener<OtcOrderListResponse> listener) {
        // status is a String here, "0" or "1", unlike the int status in OtcAdsApi.getAdsList; page
        // starts at 1 and the page length goes as "size".
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_ORDER_LIST)
                        .addParam("status", status).addParam("page", page).addParam("size", pageSize).build(),
                OtcOrderListResponse.class, listener);
    }

    public static void getOrderInfo(String orderId, SimpleResponseListener<OtcOrderInfoResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_ORDER_INFO)
                .addParam("order_id", orderId).build(), OtcOrderInfoResponse.class, listener);
    }

    /** The buyer says the order is paid. */
    public static void payOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        // Goes through orderAction, a POST of order_id alone; only the URL tells pay, finish and
        // cancel apart.
        orderAction(Urls.API_OTC_ORDER_PAY, orderId, listener);
    }

    /** The seller releases the token to the buyer. */
    public static void finishOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        orderAction(Urls.API_OTC_ORDER_FINISH, orderId, listener);
    }

    /** The buyer cancels an order not paid yet. */
    public static void cancelOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        orderAction(Urls.API_OTC_ORDER_CANCEL, orderId, listener);
    }

    /**
     * Asks customer service to settle a paid order: type the kind of complaint, reason in words.
     */
    public static void orderAppeal(String orderId, int type, String reason, SimpleResponseListener<ResultResponse> listener) {
        // type is sent as appeal_type and reason as appeal_content. Use it only on a paid order,
        // per the comment above.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_ORDER_APPEAL)
                        .addParam("order_id", orderId).addParam("appeal_type", type).addParam("appeal_content", reason).build(),
                ResultResponse.class, listener);
    }

    /** The proof the order's traders gave in its appeal, oldest first. */
    public static void getProofList(String orderId, SimpleResponseListener<OtcMessageResponse> listener) {
        // Proof is read into OtcMessageResponse, so each item is a MessageBean with the appeal
        // msgTypes 101 and 102.
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_PROOF_LIST)
                .addParam("order_id", orderId).build(), OtcMessageResponse.class, listener);
    }

    /**
     * Gives proof for the appeal: a reason and the paths of uploaded images.
     */
    public static void submitProof(String orderId, String reason, List<String> imageUrls, SimpleResponseListener<ResultResponse> listener) {
        // TextUtils.join sends the paths as one comma-separated string, e.g. ["a.png","b.png"]
        // becomes "a.png,b.png"; an empty list sends "".
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_PROOF_SUBMIT)
                        .addParam("order_id", orderId).addParam("reason", reason)
                        .addParam("images", TextUtils.join(",", imageUrls)).build(),
                ResultResponse.class, listener);
    }

    /**
     * The shared request for actions that need only the order id; every one is a POST with the
     * single order_id parameter.
     */
    private static void orderAction(String url, String orderId, SimpleResponseListener<ResultResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.post().url(url).addParam("order_id", orderId).build(),
                ResultResponse.class, listener);
    }
}
