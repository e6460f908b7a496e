package io.bhex.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;

/**
 * A paged list with pull to refresh: the subclass builds its adapter when the first page comes
 * (showOrders and the like); refresh and load more go to the presenter's getData.
 */
public abstract class BaseListFreshFragment<P extends BaseListFreshPresenter<V>, V extends BaseListFreshPresenter.BaseListFreshUI>
        extends BaseFragment<P, V> implements BaseListFreshPresenter.BaseListFreshUI,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    protected SmartRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    protected View emptyView;
    protected BaseQuickAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold swipeRefresh and recyclerView, which initViews looks up.
        return inflater.inflate(R.layout.fragment_list_fresh_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        swipeRefresh.setOnRefreshListener(this);
        // The swipe layout is passed only for layout params and the view is not attached; a
        // subclass hands it to its adapter.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, swipeRefresh, false);
        // a new view (a pager page shown again) gets its list built anew
        adapter = null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads the first page.
        getPresenter().getData(false);
        // The spinner stops after 1000 ms whether or not the answer has come.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().getData(true);
    }

    @Override
    public void loadMoreComplete() {
        // adapter stays null until the first page builds it; until then these calls do nothing.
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
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }
}
