package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.OptionHoldAdapter;
import io.bhex.app.account.presenter.CurrentOptionHoldOrderFragmentPresenter;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import java.util.List;

/**
 * The option positions tab.
 */
public class CurrentOptionHoldOrderFragment extends OrderListFragment<CurrentOptionHoldOrderFragmentPresenter,
        CurrentOptionHoldOrderFragmentPresenter.CurrentOptionHoldOrderFragmentUI, OptionHoldOrderResponse.OptionHoldOrderBean>
        implements CurrentOptionHoldOrderFragmentPresenter.CurrentOptionHoldOrderFragmentUI {

    @Override
    protected CurrentOptionHoldOrderFragmentPresenter createPresenter() {
        return new CurrentOptionHoldOrderFragmentPresenter();
    }

    @Override
    protected CurrentOptionHoldOrderFragmentPresenter.CurrentOptionHoldOrderFragmentUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OptionHoldOrderResponse.OptionHoldOrderBean> items) {
        // This adapter gets no click or child-click handler, so rows open nothing.
        return new OptionHoldAdapter(items);
    }

    /**
     * Positions are not paged here, unlike the order and trade tabs.
     */
    @Override
    protected boolean hasPages() {
        return false;
    }

    /**
     * The positions go straight to the shared list.
     */
    @Override
    public void showOrders(List<OptionHoldOrderResponse.OptionHoldOrderBean> orders) {
        showList(orders);
    }
}
