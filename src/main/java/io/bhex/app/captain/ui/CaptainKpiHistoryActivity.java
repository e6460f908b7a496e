/*
 * Lists a captain's KPI records, each with a date and a USDT amount, in a pull-to-refresh
 * RecyclerView with paging. initView calls showKpiList(null) once to build the adapter and its
 * empty view. Later presenter results replace the list through setNewData. Pull to refresh asks
 * the presenter for a fresh first page, and scrolling to the end asks for the next page. The
 * presenter then ends the paging state through loadMoreComplete, loadEnd or loadMoreFailed.
 */
package io.bhex.app.captain.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.CaptainKpiHistoryPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.CaptainKpiListListResponse;

import java.util.List;

/**
 * 代理KPI流水
 */
public class CaptainKpiHistoryActivity extends BaseActivity<CaptainKpiHistoryPresenter, CaptainKpiHistoryPresenter.CaptainKpiHistoryUI> implements CaptainKpiHistoryPresenter.CaptainKpiHistoryUI, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private TopBar topBar;
    private View emptyView;
    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        setupTopBar(topBar);
        topBar.setBgColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.setTitleGravity();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // The empty view is inflated with swipeRefresh as its parent but not attached. That gives
        // it layout params, so getLayoutParams below is not null when its height is set to 200dp.
        emptyView = LayoutInflater.from(CaptainKpiHistoryActivity.this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);
        // This first call with null data creates the adapter with an empty list, so the empty view
        // shows until the presenter delivers records.
        showKpiList(null);
    }

    @Override
    protected CaptainKpiHistoryPresenter createPresenter() {
        return new CaptainKpiHistoryPresenter();
    }

    @Override
    protected CaptainKpiHistoryPresenter.CaptainKpiHistoryUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_kpi_history_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void showKpiList(List<CaptainKpiListListResponse.ArrayBean> data) {
        // The adapter is built only once. Every later call, including one with an empty or null
        // list, swaps the data on the same adapter.
        if (adapter == null) {
            adapter = new RecordAdapter(this, data);
            // isFirstOnly(false) lets the item animation run each time a row appears, not only on
            // its first display.
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
    }

    @Override
    public void loadMoreComplete() {
        // The three paging callbacks do nothing if the adapter has not been built yet.
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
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
        // true asks the presenter for the next page. onRefresh passes false to reload from the
        // start.
        getPresenter().getKpiList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getKpiList(false);
        // The refresh indicator closes after a fixed 1000 ms delay, whatever the request returns.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Binds each KPI record to a row. A null item leaves the row as it was.
     */
    public static class RecordAdapter extends BaseQuickAdapter<CaptainKpiListListResponse.ArrayBean, BaseViewHolder> {
        private Context mContext;

        public RecordAdapter(Context context, List<CaptainKpiListListResponse.ArrayBean> monthStaticList) {
            super(R.layout.item_caption_kpi_list_layout, monthStaticList);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, CaptainKpiListListResponse.ArrayBean item) {
            if (item == null)
                return;
            // Turns the record's time from the pattern "yyyy-MM-dd" into "yyyy MM/dd". The amount
            // is shown with " USDT" appended.
            helper.setText(R.id.tv_time, DateUtils.getNewDateFormat(item.getTime(), "yyyy-MM-dd", "yyyy MM/dd"));
            helper.setText(R.id.tv_amount, item.getKpiUsdt() + " USDT");
        }
    }
}
