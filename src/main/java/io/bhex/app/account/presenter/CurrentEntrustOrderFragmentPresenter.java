package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.event.RevokeOrderEvent;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The open spot orders: cancelling one, or all when the screen asks for it while this list is
 * shown; the list is loaded again after a cancel.
 */
public class CurrentEntrustOrderFragmentPresenter extends FilterOrdersPresenter<FilterOrdersPresenter.OrdersUI> {

    @Override
    protected void requestOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        TradeApi.RequestOpenOrders(request, listener);
    }

    /**
     * Subclasses replace these three requests with their own account's endpoints. The
     * cancel-and-reload flow stays here.
     */
    protected void requestCancel(String orderId, SimpleResponseListener<ResultResponse> listener) {
        TradeApi.RequestCancelOrder(orderId, listener);
    }

    protected void requestCancelAll(SimpleResponseListener<ResultResponse> listener) {
        TradeApi.RequestCancelAllOrders(listener);
    }

    public void revokeOrder(OrderBean order) {
        requestCancel(order.getOrderId(), new CancelListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevokeAll(RevokeOrderEvent event) {
        // Every order list that is resumed is registered and hears this event. Only the visible
        // one cancels, so one tap cancels the orders of one list.
        if (isVisible()) {
            requestCancelAll(new CancelListener());
        }
    }

    private class CancelListener extends SimpleResponseListener<ResultResponse> {
        @Override
        public void onSuccess(ResultResponse response) {
            super.onSuccess(response);
            if (CodeUtils.isSuccess(response, true)) {
                ToastUtils.showShort(getActivity(), getString(R.string.string_order_revoke_success));
                // Loads the first page again, so cancelled orders leave the list.
                getData(false);
            }
        }
    }
}
