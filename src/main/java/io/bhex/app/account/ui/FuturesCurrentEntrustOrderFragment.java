/*
 * Shows current futures orders under three segment tabs: ordinary, planning and stop profit/loss.
 * Selecting a tab asks the presenter for that type's data. showOrders drops any result whose type
 * no longer matches the selected tab before filling the list. A revoke tap on a row cancels that
 * order, and the order's kind decides which presenter call is used.
 */
package io.bhex.app.account.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.CurrentFuturesEntrustOrderFragmentPresenter;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.trade.adapter.FuturesEntrustOrderAdapter;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

public class FuturesCurrentEntrustOrderFragment extends BaseListFreshFragment<CurrentFuturesEntrustOrderFragmentPresenter, CurrentFuturesEntrustOrderFragmentPresenter.CurrentFuturesEntrustOrderFragmentUI>
        implements CurrentFuturesEntrustOrderFragmentPresenter.CurrentFuturesEntrustOrderFragmentUI {

    private SegmentTabLayout entrustTab;


    @Override
    protected void addEvent() {
        super.addEvent();
        entrustTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int idx) {
                // Tab indexes map to types: 0 is ordinary, 1 is planning and 2 is stop
                // profit/loss. Any other index does nothing. All three calls pass false.
                if(idx == 0) {
                    getPresenter().getOrdinaryData(false);
                } else if(idx == 1) {
                    getPresenter().getPlanningData(false);
                } else if(idx == 2) {
                    getPresenter().getStopProfitLossData(false);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewFinder.find(R.id.tabLinear).setVisibility(View.VISIBLE);

        // The tab order set below must match the index checks in addEvent and showOrders.
        entrustTab = viewFinder.find(R.id.tabEntrust);
        entrustTab.setTabData(new String[]{getString(R.string.string_ordinary_entrument), getString(R.string.string_planning_entrument),
                getString(R.string.string_stop_profit_stop_loss)});
    }

    @Override
    public void showOrders(String filterType, List<FuturesOrderResponse> orders) {
        // Drops stale replies. For example, LIMIT orders arriving while tab 1 is selected are
        // ignored, so a late reply for an earlier tab cannot overwrite the current list. A type
        // that matches none of the three falls through and is shown.
        if(filterType.equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()) && entrustTab.getCurrentTab() != 0) {
            return;
        } else if(filterType.equals(ORDER_ENTRUST_TYPE.STOP.getEntrustType()) && entrustTab.getCurrentTab() != 1) {
            return;
        } else if(filterType.equals(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType()) && entrustTab.getCurrentTab() != 2) {
            return;
        }

        if (null == adapter) {
            adapter = new FuturesEntrustOrderAdapter(getActivity(), orders);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            // The revoke listener is attached once, together with the adapter, and stays in place
            // across later setNewData calls.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.revoke_order) {
                        // The row's order is looked up by position in the adapter's current data.
                        FuturesOrderResponse futuresOrderResponse = (FuturesOrderResponse)adapter.getData().get(position);
                        // Orders that KlineUtils treats as stop common orders are cancelled by
                        // order id and type. All others go through cancelStopProfitLoss with the
                        // whole order. Both calls pass the current time in milliseconds, as a
                        // string, as their first argument.
                        if(KlineUtils.isStopCommonOrder(futuresOrderResponse)) {
                            getPresenter().cancelOrder("" + System.currentTimeMillis(),
                                    futuresOrderResponse.getOrderId(), futuresOrderResponse.getType(),false);
                        } else {
                            getPresenter().cancelStopProfitLoss("" + System.currentTimeMillis(),
                                    futuresOrderResponse);
                        }
                    }

                }
            });
        } else {
            // Later results only replace the data, which keeps the adapter, the load-more setup
            // and the click listener.
            adapter.setNewData(orders);
        }
    }

    @Override
    protected CurrentFuturesEntrustOrderFragmentPresenter createPresenter() {
        return new CurrentFuturesEntrustOrderFragmentPresenter();

    }

    @Override
    protected CurrentFuturesEntrustOrderFragmentPresenter.CurrentFuturesEntrustOrderFragmentUI getUI() {
        return this;
    }

}
