package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.DealRecordAdapter;
import io.bhex.app.account.presenter.OptionHistoryDealRecordFragmentPresenter;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * The option trade history tab.
 */
public class OptionHistoryDealRecordFragment extends OrderListFragment<OptionHistoryDealRecordFragmentPresenter,
        OptionHistoryDealRecordFragmentPresenter.OptionHistoryDealRecordFragmentUI, OrderDealDetailResponse.DealOrderBean>
        implements OptionHistoryDealRecordFragmentPresenter.OptionHistoryDealRecordFragmentUI {

    @Override
    protected OptionHistoryDealRecordFragmentPresenter createPresenter() {
        return new OptionHistoryDealRecordFragmentPresenter();
    }

    @Override
    protected OptionHistoryDealRecordFragmentPresenter.OptionHistoryDealRecordFragmentUI getUI() {
        return this;
    }

    /**
     * Called once, with the first list; hasPages is left true, so this tab loads more pages.
     */
    @Override
    protected BaseQuickAdapter createAdapter(List<OrderDealDetailResponse.DealOrderBean> items) {
        return new DealRecordAdapter(items);
    }

    @Override
    public void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders) {
        // The first call builds the adapter and later calls replace its rows.
        showList(orders);
    }
}
