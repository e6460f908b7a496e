package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.OpenOrderAdapter;
import io.bhex.app.account.presenter.CurrentEntrustOrderFragmentPresenter;
import io.bhex.app.account.presenter.FilterOrdersPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

/**
 * The open spot orders tab: each order can be cancelled, and a tap opens its fills.
 */
public class CurrentEntrustOrderFragment extends OrderListFragment<CurrentEntrustOrderFragmentPresenter, FilterOrdersPresenter.OrdersUI, OrderBean>
        implements FilterOrdersPresenter.OrdersUI {

    @Override
    protected CurrentEntrustOrderFragmentPresenter createPresenter() {
        return new CurrentEntrustOrderFragmentPresenter();
    }

    @Override
    protected FilterOrdersPresenter.OrdersUI getUI() {
        return this;
    }

    /**
     * This is protected so the margin and option tabs can open their own detail screens. The
     * method reference below binds to the override.
     */
    protected void openDetail(OrderBean order) {
        IntentUtils.goOrderDetail(getActivity(), order);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OrderBean> items) {
        OpenOrderAdapter openOrderAdapter = new OpenOrderAdapter(items, this::openDetail);
        // Any child click cancels that row's order. The order is read from the adapter's current
        // data, so the position matches the list shown.
        openOrderAdapter.setOnItemChildClickListener((a, view, position) ->
                getPresenter().revokeOrder(openOrderAdapter.getData().get(position)));
        return openOrderAdapter;
    }

    @Override
    public void showOrders(List<OrderBean> orders) {
        showList(orders);
    }
}
