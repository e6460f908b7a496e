/*
 * Paged list of past staking orders built on BaseListFreshFragment, which supplies the adapter,
 * recyclerView and emptyView fields used here. The presenter pushes each result through
 * showOrders.
 */
package io.bhex.app.finance.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.finance.adapter.StakingOrderListAdapter;
import io.bhex.app.finance.presenter.StakingOrderHistoryFragmentPresenter;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public class StakingOrderHistoryFragment extends BaseListFreshFragment<StakingOrderHistoryFragmentPresenter, StakingOrderHistoryFragmentPresenter.StakingOrderHistoryOrderUI>
        implements StakingOrderHistoryFragmentPresenter.StakingOrderHistoryOrderUI, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @Override
    protected StakingOrderHistoryFragmentPresenter createPresenter() {
        return new StakingOrderHistoryFragmentPresenter();
    }

    @Override
    protected StakingOrderHistoryFragmentPresenter.StakingOrderHistoryOrderUI getUI() {
        return this;
    }

    @Override
    public void showOrders(List<StakingOrderListResponse.ArrayBean> orders) {

        // The first call builds the adapter, turns on load-more with this fragment as listener,
        // and attaches it; later calls replace the whole list through setNewData.
        if (adapter == null) {
            adapter = new StakingOrderListAdapter(getActivity(),orders);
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
}
