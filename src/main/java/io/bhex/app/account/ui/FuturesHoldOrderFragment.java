package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.FuturesPositionAdapter;
import io.bhex.app.account.presenter.FuturesHoldOrderFragmentPresenter;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.util.List;

/**
 * The futures positions tab.
 */
public class FuturesHoldOrderFragment extends OrderListFragment<FuturesHoldOrderFragmentPresenter,
        FuturesHoldOrderFragmentPresenter.FuturesHoldOrderFragmentUI, FuturesPositionOrder>
        implements FuturesHoldOrderFragmentPresenter.FuturesHoldOrderFragmentUI {

    @Override
    protected FuturesHoldOrderFragmentPresenter createPresenter() {
        return new FuturesHoldOrderFragmentPresenter();
    }

    @Override
    protected FuturesHoldOrderFragmentPresenter.FuturesHoldOrderFragmentUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<FuturesPositionOrder> items) {
        // This adapter gets no click handler, so rows open nothing.
        return new FuturesPositionAdapter(items);
    }

    @Override
    protected boolean hasPages() {
        // Futures positions are not paged here, unlike the order tabs.
        return false;
    }

    @Override
    public void showOrders(List<FuturesPositionOrder> orders) {
        // The positions go straight to the shared list.
        showList(orders);
    }
}
