package io.bhex.app.otc.presenter;

import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.otc.OtcMessageApi;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;

/**
 * The chat of an order ("orderId" extra): the order first (the message rows need its
 * traders), then its messages; both again each time the screen shows and after a message is
 * sent.
 */
public class OtcMsgPresenter extends BasePresenter<OtcMsgPresenter.OtcMsgUI> {

    /**
     * Set from the "orderId" extra in onUIReady; every request this presenter makes sends it.
     */
    private String orderId;
    private OtcOrderInfoResponse orderInfo;

    public interface OtcMsgUI extends AppUI {
        void showOrderInfo(OtcOrderInfoResponse response);

        void showMessageList(List<OtcMessageResponse.MessageBean> beans);

        void sendMsgSuccess();
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcMsgUI ui) {
        super.onUIReady(act, ui);
        orderId = act.getIntent().getStringExtra("orderId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads both the order and its
        // messages.
        OtcOrderApi.getOrderInfo(orderId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcOrderInfoResponse>() {
            @Override
            public void onSuccess(OtcOrderInfoResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    orderInfo = response;
                    getUI().showOrderInfo(response);
                    // Messages are asked for only after the order has come; a failed order load
                    // leaves the old list in place.
                    getMessages();
                }
            }
        }));
    }

    /** The order as last loaded, or null before it has come. */
    public OtcOrderInfoResponse getOrderInfo() {
        return orderInfo;
    }

    private void getMessages() {
        OtcMessageApi.getMessageList(orderId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcMessageResponse>() {
            @Override
            public void onSuccess(OtcMessageResponse response) {
                // A null array keeps the list that is already shown.
                if (CodeUtils.isSuccess(response, true) && response.getArray() != null) {
                    getUI().showMessageList(response.getArray());
                }
            }
        }));
    }

    /** msgType 1 a text, 2 an uploaded image's path. */
    public void sendMessage(String message, int msgType) {
        OtcMessageApi.sendMessage(orderId, msgType, message, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true) && response.isSuccess()) {
                    // sendMsgSuccess comes first; then the whole list is fetched again rather than
                    // the sent message being appended.
                    getUI().sendMsgSuccess();
                    getMessages();
                }
            }
        }));
    }

    public void uploadImage(String path, SimpleResponseListener<OtcUploadImgResponse> listener) {
        // The guard ties the caller's listener to this screen; the path in the answer is then sent
        // as a message with msgType 2.
        OtcMessageApi.uploadImage(path, UISafeKeeper.guard(getUI(), listener));
    }
}
