package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.DealRecordAdapter;
import io.bhex.app.account.presenter.HistoryDealRecordFragmentPresenter;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * The spot trade history tab.
 */
public class HistoryDealRecordFragment extends OrderListFragment<HistoryDealRecordFragmentPresenter,
        HistoryDealRecordFragmentPresenter.DealRecordUI, OrderDealDetailResponse.DealOrderBean>
        implements HistoryDealRecordFragmentPresenter.DealRecordUI {

    @Override
    protected HistoryDealRecordFragmentPresenter createPresenter() {
        return new HistoryDealRecordFragmentPresenter();
    }

    @Override
    protected HistoryDealRecordFragmentPresenter.DealRecordUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OrderDealDetailResponse.DealOrderBean> items) {
        // This is the same adapter that shows an order's fills on the order detail screen.
        return new DealRecordAdapter(items);
    }

    @Override
    public void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders) {
        // The trades go straight to the shared list.
        showList(orders);
    }
}
