package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.HistoryOrderAdapter;
import io.bhex.app.account.presenter.FilterOrdersPresenter;
import io.bhex.app.account.presenter.HistoryEntrustOrderFragmentPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

/**
 * The spot order history tab; a tap opens an order's fills.
 */
public class HistoryEntrustOrderFragment extends OrderListFragment<HistoryEntrustOrderFragmentPresenter, FilterOrdersPresenter.OrdersUI, OrderBean>
        implements FilterOrdersPresenter.OrdersUI {

    @Override
    protected HistoryEntrustOrderFragmentPresenter createPresenter() {
        return new HistoryEntrustOrderFragmentPresenter();
    }

    @Override
    protected FilterOrdersPresenter.OrdersUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OrderBean> items) {
        // A tap opens the detail screen for the tapped order.
        return new HistoryOrderAdapter(getActivity(), items, order -> IntentUtils.goOrderDetail(getActivity(), order));
    }

    @Override
    public void showOrders(List<OrderBean> orders) {
        // The orders go straight to the shared list.
        showList(orders);
    }
}
