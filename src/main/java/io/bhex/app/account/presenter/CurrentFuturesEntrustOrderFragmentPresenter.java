package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.FuturesApi;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

/**
 * The open futures orders of one kind at a time (ordinary, planning, stop profit/loss), and
 * cancelling them.
 */
public class CurrentFuturesEntrustOrderFragmentPresenter extends PagedListPresenter<FuturesOrderResponse,
        EntrustOrderResponse, CurrentFuturesEntrustOrderFragmentPresenter.CurrentFuturesEntrustOrderFragmentUI> {

    private String entrustType = ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();

    public void getOrdinaryData(boolean isLoadMore) {
        entrustType = ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        getData(isLoadMore);
    }

    public void getPlanningData(boolean isLoadMore) {
        entrustType = ORDER_ENTRUST_TYPE.STOP.getEntrustType();
        getData(isLoadMore);
    }

    public void getStopProfitLossData(boolean isLoadMore) {
        entrustType = ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType();
        getData(isLoadMore);
    }

    @Override
    protected void request(String pageId, SimpleResponseListener<EntrustOrderResponse> listener) {
        FuturesApi.RequestOpenOrders(entrustType, pageId, listener);
    }

    @Override
    protected List<FuturesOrderResponse> itemsOf(EntrustOrderResponse response) {
        return response.getArray();
    }

    @Override
    protected String idOf(FuturesOrderResponse item) {
        return item.getOrderId();
    }

    @Override
    protected void show(List<FuturesOrderResponse> items) {
        getUI().showOrders(entrustType, items);
    }

    /**
     * Cancels the order (type LIMIT or STOP); unless silent, a toast tells that it is done.
     */
    public void cancelOrder(String clientOrderId, String orderId, String type, final boolean silent) {
        FuturesApi.RequestCancelOrder(clientOrderId, orderId, type, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    if (!silent) {
                        ToastUtils.showShort(getActivity(), getString(R.string.string_order_revoke_success));
                    }
                    getData(false);
                }
            }
        });
    }

    /**
     * A position's stop profit or stop loss is a plan order of its own: it is cancelled as one.
     */
    public void cancelStopProfitLoss(String clientOrderId, FuturesOrderResponse order) {
        cancelOrder(clientOrderId, order.getOrderId(), ORDER_ENTRUST_TYPE.STOP.getEntrustType(), false);
    }

    public interface CurrentFuturesEntrustOrderFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(String filterType, List<FuturesOrderResponse> orders);
    }
}
