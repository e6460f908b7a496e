package io.bhex.app.account.presenter;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import java.util.List;

/**
 * The option positions held, all in one list (no further pages).
 */
public class CurrentOptionHoldOrderFragmentPresenter extends PagedListPresenter<OptionHoldOrderResponse.OptionHoldOrderBean,
        OptionHoldOrderResponse, CurrentOptionHoldOrderFragmentPresenter.CurrentOptionHoldOrderFragmentUI> {

    @Override
    protected void request(String pageId, SimpleResponseListener<OptionHoldOrderResponse> listener) {
        // pageId is not used. Each call asks for every position at once.
        AssetApi.RequestOptionHoldOrders(listener);
    }

    @Override
    protected List<OptionHoldOrderResponse.OptionHoldOrderBean> itemsOf(OptionHoldOrderResponse response) {
        return response.array;
    }

    @Override
    protected String idOf(OptionHoldOrderResponse.OptionHoldOrderBean item) {
        // Rows are keyed by option symbol.
        return item.symbolId;
    }

    @Override
    protected void show(List<OptionHoldOrderResponse.OptionHoldOrderBean> items) {
        getUI().showOrders(items);
    }

    public interface CurrentOptionHoldOrderFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<OptionHoldOrderResponse.OptionHoldOrderBean> orders);
    }
}
