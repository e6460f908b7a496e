package io.bhex.app.account.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.account.adapter.DealRecordAdapter;
import io.bhex.app.account.adapter.HistoryOrderAdapter;
import io.bhex.app.base.AppUI;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

/**
 * An order's detail: the order (the "order" extra, an OrderBean) over its fills, paged.
 */
public abstract class BaseOrderDetailActivity<P extends BasePresenter<V>, V extends AppUI> extends BaseActivity<P, V> {

    /**
     * Holds the fills. It starts empty and is filled through showOrders.
     */
    private DealRecordAdapter dealAdapter;

    /** Asks the presenter for the next page of fills. */
    protected abstract void loadMore();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setTitle(getString(R.string.string_order_detail));
        // The order sits in its own list, so its row is drawn by the same adapter the order
        // history uses.
        RecyclerView header = viewFinder.find(R.id.orderHeader);
        header.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dealAdapter = new DealRecordAdapter(new ArrayList<OrderDealDetailResponse.DealOrderBean>());
        // Scrolling to the end of the fills list asks the subclass for the next page.
        dealAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(dealAdapter);
    }

    public void showHeaderOrders(OrderBean order) {
        RecyclerView header = viewFinder.find(R.id.orderHeader);
        // Every call replaces the header with a new one-item adapter.
        header.setAdapter(new HistoryOrderAdapter(this, Collections.singletonList(order), null));
    }

    public void showOrders(List<OrderDealDetailResponse.DealOrderBean> orders) {
        // This replaces the whole list, so callers pass every fill held so far, not only the
        // newest page.
        dealAdapter.setNewData(orders);
    }

    public void loadMoreComplete() {
        dealAdapter.loadMoreComplete();
    }

    public void loadMoreFailed() {
        dealAdapter.loadMoreFail();
    }

    public void loadEnd() {
        dealAdapter.loadMoreEnd();
    }
}
