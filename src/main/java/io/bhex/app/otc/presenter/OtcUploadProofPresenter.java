package io.bhex.app.otc.presenter;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.otc.OtcMessageApi;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;

/**
 * Uploads appeal proof images and gives the order's proof: a reason and the images uploaded.
 * Once given, the screen closes.
 */
public class OtcUploadProofPresenter extends BasePresenter<OtcUploadProofPresenter.OtcUploadProofUI> {

    /** The entry of the image list that stands for the "add" cell, not an image. */
    private static final String ADD_CELL = "+";

    public interface OtcUploadProofUI extends AppUI {
    }

    /** Uploads one image of the order's proof; its path comes to the listener. */
    public void uploadImage(String orderId, String path, SimpleResponseListener<OtcUploadImgResponse> listener) {
        // The guard ties the caller's listener to this screen.
        OtcMessageApi.uploadImage(path, UISafeKeeper.guard(getUI(), listener));
    }

    public void submitProof(OtcOrderInfoResponse order, String reason, List<String> proofList) {
        // A copy, so the caller's list keeps its add cell.
        List<String> images = new ArrayList<>(proofList);
        // remove(Object) drops only the first "+" entry; the remaining entries are sent in order
        // as image paths.
        images.remove(ADD_CELL);
        OtcOrderApi.submitProof(order.getId(), reason, images, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                // The dialog spans the request, and onFinish dismisses it whatever the answer.
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // The screen closes only when both checks pass; otherwise the reason and images
                // stay for another try.
                if (CodeUtils.isSuccess(response, true) && response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.string_otc_submit_success));
                    a().finish();
                }
            }
        }));
    }
}
