package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.HistoryOrderAdapter;
import io.bhex.app.account.presenter.OptionHistoryOrderFragmentPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

/**
 * The option order history tab; a tap opens an order's fills.
 */
public class OptionHistoryOrderFragment extends OrderListFragment<OptionHistoryOrderFragmentPresenter,
        OptionHistoryOrderFragmentPresenter.OptionHistoryOrderFragmentUI, OrderBean>
        implements OptionHistoryOrderFragmentPresenter.OptionHistoryOrderFragmentUI {

    @Override
    protected OptionHistoryOrderFragmentPresenter createPresenter() {
        return new OptionHistoryOrderFragmentPresenter();
    }

    @Override
    protected OptionHistoryOrderFragmentPresenter.OptionHistoryOrderFragmentUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OrderBean> items) {
        // Tapping an order opens its option order detail.
        return new HistoryOrderAdapter(getActivity(), items, order -> IntentUtils.goOptionOrderDetail(getActivity(), order));
    }

    @Override
    public void showOrders(List<OrderBean> orders) {
        // The first call builds the adapter and later calls replace its rows.
        showList(orders);
    }
}
