package io.bhex.app.otc.presenter;

import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

/**
 * The proof both traders gave in an order's appeal (the "order" extra), oldest first.
 */
public class OtcHistoryProofPresenter extends BasePresenter<OtcHistoryProofPresenter.OtcHistoryProofUI> {

    public interface OtcHistoryProofUI extends AppUI {
        void showMessageList(OtcOrderInfoResponse orderInfo, List<OtcMessageResponse.MessageBean> proofs);
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcHistoryProofUI ui) {
        super.onUIReady(act, ui);
        // Without the "order" extra nothing is requested, and the list stays empty.
        final OtcOrderInfoResponse order = (OtcOrderInfoResponse) act.getIntent().getSerializableExtra("order");
        if (order == null) {
            return;
        }
        // Proof is asked for by the order's id; the order itself goes to the screen along with the
        // answer.
        OtcOrderApi.getProofList(order.getId(), UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcMessageResponse>() {
            @Override
            public void onSuccess(OtcMessageResponse response) {
                // A failed answer or a null array leaves the screen as it is.
                if (CodeUtils.isSuccess(response, true) && response.getArray() != null) {
                    getUI().showMessageList(order, response.getArray());
                }
            }
        }));
    }
}
