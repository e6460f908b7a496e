package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.FuturesHistoryOrderFragmentPresenter;
import io.bhex.app.trade.adapter.FuturesHistoryEntrustOrderAdapter;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

/**
 * The futures order history tab.
 */
public class FuturesHistoryOrderFragment extends OrderListFragment<FuturesHistoryOrderFragmentPresenter,
        FuturesHistoryOrderFragmentPresenter.FuturesHistoryOrderFragmentUI, FuturesOrderResponse>
        implements FuturesHistoryOrderFragmentPresenter.FuturesHistoryOrderFragmentUI {

    @Override
    protected FuturesHistoryOrderFragmentPresenter createPresenter() {
        return new FuturesHistoryOrderFragmentPresenter();
    }

    @Override
    protected FuturesHistoryOrderFragmentPresenter.FuturesHistoryOrderFragmentUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<FuturesOrderResponse> items) {
        // This adapter takes the activity along with the items. Rows have no tap handler set here.
        return new FuturesHistoryEntrustOrderAdapter(getActivity(), items);
    }

    @Override
    public void showOrders(List<FuturesOrderResponse> orders) {
        // The orders go straight to the shared list.
        showList(orders);
    }
}
