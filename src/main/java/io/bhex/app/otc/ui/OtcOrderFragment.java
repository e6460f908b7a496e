/*
 * Shows a list of orders supplied by the presenter, with pull-to-refresh and optional paging. The
 * presenter pushes lists into `showOrderList` and reports paging results through the load
 * callbacks. The fragment forwards refresh and load-more requests back to the presenter. Tapping
 * an order's child view opens its buy or sell payment screen.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.otc.adapter.OtcOrdersListAdapter;
import io.bhex.app.otc.presenter.OtcOrderPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class OtcOrderFragment extends BaseFragment<OtcOrderPresenter, OtcOrderPresenter.OtcOrderUI> implements OtcOrderPresenter.OtcOrderUI, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private List<OtcOrderInfoResponse> showOrders = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private OtcOrdersListAdapter adapter;
    private SmartRefreshLayout swipeRefresh;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root layout params from the XML are not applied by a
        // container.
        return inflater.inflate(R.layout.otc_orders_fragment_layout, null, false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = viewFinder.find(R.id.recyclerView);
        // `swipeRefresh` is passed only so layout params can be built. With `attachToRoot` false,
        // the empty view stays detached until the adapter shows it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,
                (ViewGroup) swipeRefresh, false);
    }

    @Override
    protected OtcOrderPresenter.OtcOrderUI getUI() {
        return this;
    }

    @Override
    protected OtcOrderPresenter createPresenter() {
        return new OtcOrderPresenter();
    }

    @Override
    public void loadEnd() {
        // The adapter exists only after the first `showOrderList`, so paging callbacks that arrive
        // earlier are ignored.
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the presenter's
        // refresh has finished.
        getPresenter().refreshOrders();
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showOrderList(List<OtcOrderInfoResponse> orders) {
        showOrders = orders;
        // The adapter is built once. Load-more is wired up only if the presenter asks for it at
        // that moment, and later lists only replace the data.
        if (adapter == null) {
            adapter = new OtcOrdersListAdapter(orders);
            adapter.isFirstOnly(false);
            if (getPresenter().getIsNeedLoadMore()) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
            adapter.setEnableLoadMore(getPresenter().getIsNeedLoadMore());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the order by its position in the adapter's current data. Side 0
                    // opens the screen in buy mode, and any other side opens it in sell mode.
                    OtcOrderInfoResponse otcOrderInfoResponse = (OtcOrderInfoResponse) adapter.getData().get(position);
                    boolean isBuy = false;
                    if (otcOrderInfoResponse.getSide() == 0) {
                        isBuy = true;
                    }
                    IntentUtils.goOtcBuySellPay(getActivity(), isBuy, otcOrderInfoResponse.getId());
                }
            });
        } else {
            adapter.setNewData(orders);
        }
    }

}
