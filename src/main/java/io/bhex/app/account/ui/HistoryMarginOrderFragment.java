package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.adapter.PlanOrderAdapter;
import io.bhex.app.account.presenter.HistoryMarginFragmentPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The margin order history tab: ordinary orders and plan orders, each paged, one list shown at a
 * time (segment 0 and 1); a tap on an ordinary order opens its fills.
 */
public class HistoryMarginOrderFragment extends BaseFragment<HistoryMarginFragmentPresenter, HistoryMarginFragmentPresenter.HistoryEntrustOrderUI>
        implements HistoryMarginFragmentPresenter.HistoryEntrustOrderUI, OnRefreshListener {

    private SegmentTabLayout entrustTab;
    private RecyclerView recyclerView;
    /**
     * The two adapters take turns on one RecyclerView. Each keeps its own data and load-more state
     * while detached.
     */
    private MarginCloseOrderFragment.HistoryEntrustAdapter orderAdapter;
    private PlanOrderAdapter planAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_fresh_layout, container, false);
    }

    @Override
    protected HistoryMarginFragmentPresenter createPresenter() {
        return new HistoryMarginFragmentPresenter();
    }

    @Override
    protected HistoryMarginFragmentPresenter.HistoryEntrustOrderUI getUI() {
        return this;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The tab row in the shared list layout is shown here for the two segments.
        viewFinder.find(R.id.tabLinear).setVisibility(View.VISIBLE);
        entrustTab = viewFinder.find(R.id.tabEntrust);
        // The title order fixes the segment indices used below: 0 is ordinary orders, 1 is plan
        // orders.
        entrustTab.setTabData(new String[]{getString(R.string.string_ordinary_entrument), getString(R.string.string_planning_entrument)});
        recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new MarginCloseOrderFragment.HistoryEntrustAdapter(getActivity(), new ArrayList<OrderBean>());
        // Both load-more listeners are bound to the same RecyclerView. Only the attached adapter's
        // listener fires.
        orderAdapter.setOnLoadMoreListener(() -> getPresenter().loadMore(), recyclerView);
        // Each adapter inflates its own empty view, because a view can have only one parent.
        orderAdapter.setEmptyView(emptyView());
        planAdapter = new PlanOrderAdapter(new ArrayList<PlanOrderBean>());
        planAdapter.setOnLoadMoreListener(() -> getPresenter().getHistoryPlanOrders(true), recyclerView);
        planAdapter.setEmptyView(emptyView());
        // Segment 0 is attached first.
        recyclerView.setAdapter(orderAdapter);
    }

    private View emptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, recyclerView, false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        ((SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh)).setOnRefreshListener(this);
        entrustTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Going back to segment 0 reattaches its adapter without reloading. Opening
                // segment 1 reloads plan orders from the first page every time.
                if (position == 0) {
                    recyclerView.setAdapter(orderAdapter);
                } else {
                    recyclerView.setAdapter(planAdapter);
                    getPresenter().getHistoryPlanOrders(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh reloads only the segment being shown.
        if (entrustTab.getCurrentTab() == 0) {
            getPresenter().getHistoryEntrustOrders(false);
        } else {
            getPresenter().getHistoryPlanOrders(false);
        }
        // The refresh indicator closes after 1000 ms, whether or not the request has finished.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showOrders(List<OrderBean> orders) {
        // Ordinary-order results always go to orderAdapter, even while the plan list is shown.
        orderAdapter.setNewData(orders);
    }

    @Override
    public void loadMoreComplete() {
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFailed() {
        orderAdapter.loadMoreFail();
    }

    @Override
    public void loadEnd() {
        orderAdapter.loadMoreEnd();
    }

    @Override
    public void showPlanOrders(List<PlanOrderBean> orders) {
        // Plan-order results always go to planAdapter, even while the ordinary list is shown.
        planAdapter.setNewData(orders);
    }

    @Override
    public void loadMorePlanOrderComplete() {
        planAdapter.loadMoreComplete();
    }

    @Override
    public void loadMorePlanOrderFailed() {
        planAdapter.loadMoreFail();
    }

    @Override
    public void loadPlanOrderEnd() {
        planAdapter.loadMoreEnd();
    }
}
