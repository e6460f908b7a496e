package io.bhex.app.otc.presenter;

import android.text.TextUtils;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

/**
 * An order ("orderId" extra) and what its viewer may do with it as its status stands: the
 * buyer pays or cancels a placed order (10), the seller releases a paid (20) or appealed (30)
 * one, and either side appeals a paid one once its wait is over.
 */
public class OtcBuySellPayPresenter extends BasePresenter<OtcBuySellPayPresenter.OtcBuySellPayUI> {

    private String orderId;

    public interface OtcBuySellPayUI extends AppUI {
        void showOrderInfo(OtcOrderInfoResponse order);
    }

    /**
     * Side 0 with status 10: a placed order seen by its buyer.
     */
    public static boolean canPay(OtcOrderInfoResponse order) {
        return order.getSide() == 0 && order.getStatus() == 10;
    }

    /**
     * A cancel follows the same rule as a pay.
     */
    public static boolean canCancel(OtcOrderInfoResponse order) {
        return canPay(order);
    }

    public static boolean canRelease(OtcOrderInfoResponse order) {
        return order.getSide() == 1 && (order.getStatus() == 20 || order.getStatus() == 30);
    }

    /**
     * Either side may appeal. An empty wait, or 0 seconds or less, means the wait is over. A wait
     * that is not a number throws NumberFormatException.
     */
    public static boolean canAppeal(OtcOrderInfoResponse order) {
        String wait = order.getAppealLastSeconds();
        return order.getStatus() == 20 && (TextUtils.isEmpty(wait) || Long.parseLong(wait) <= 0);
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcBuySellPayUI ui) {
        super.onUIReady(act, ui);
        // Null if the extra is missing; it goes to every request as it is.
        orderId = act.getIntent().getStringExtra("orderId");
    }

    /** Loaded each time the screen shows, so an appeal or chat on other screens shows here. */
    @Override
    public void onResume() {
        super.onResume();
        getOrderInfo();
    }

    public String getOrderId() {
        return orderId;
    }

    private void getOrderInfo() {
        OtcOrderApi.getOrderInfo(orderId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcOrderInfoResponse>() {
            @Override
            public void onSuccess(OtcOrderInfoResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showOrderInfo(response);
                }
            }
        }));
    }

    public void payOrder() {
        OtcOrderApi.payOrder(orderId, action());
    }

    public void releaseOrder() {
        OtcOrderApi.finishOrder(orderId, action());
    }

    public void cancelOrder() {
        OtcOrderApi.cancelOrder(orderId, action());
    }

    /** An action's answer: done, the order is shown again in its new status. */
    private SimpleResponseListener<ResultResponse> action() {
        return UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // Both the response code and the response's own flag must hold. Otherwise the
                // order is not reloaded and the screen keeps its old status.
                if (CodeUtils.isSuccess(response, true) && response.isSuccess()) {
                    getOrderInfo();
                }
            }
        });
    }
}
