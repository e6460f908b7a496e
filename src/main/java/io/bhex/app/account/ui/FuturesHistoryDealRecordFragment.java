/*
 * Lists futures history deal records that the presenter hands over through showOrders.
 */
package io.bhex.app.account.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.bhex.app.account.presenter.FuturesHistoryDealRecordFragmentPresenter;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.trade.adapter.FuturesHistoryTradeAdapter;
import io.bhex.sdk.trade.futures.bean.DeliveryOrder;

import java.util.List;

public class FuturesHistoryDealRecordFragment extends BaseListFreshFragment<FuturesHistoryDealRecordFragmentPresenter, FuturesHistoryDealRecordFragmentPresenter.FuturesHistoryDealRecordFragmentUI>
        implements FuturesHistoryDealRecordFragmentPresenter.FuturesHistoryDealRecordFragmentUI {

    @Override
    public void showOrders(List<DeliveryOrder> orders) {
        // The adapter is created with load-more, the layout manager, the animator and the empty
        // view on the first call only. Each later call replaces its data through setNewData, so
        // the batch passed here becomes the whole list.
        if (null == adapter) {
            adapter = new FuturesHistoryTradeAdapter(getActivity(), orders);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orders);
        }

    }

    @Override
    protected FuturesHistoryDealRecordFragmentPresenter createPresenter() {
        return new FuturesHistoryDealRecordFragmentPresenter();
    }

    @Override
    protected FuturesHistoryDealRecordFragmentPresenter.FuturesHistoryDealRecordFragmentUI getUI() {
        return this;
    }
}
