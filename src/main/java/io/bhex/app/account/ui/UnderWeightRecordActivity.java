/*
 * Shows the user's under-weight records in a paged list with pull-to-refresh. Each onResume and
 * each pull asks the presenter for the first page with getRecord(false). Scrolling to the end asks
 * for more with loadMore(true). The presenter answers through the RecordUI methods: showRecordList
 * builds the adapter on the first list and replaces its data afterwards, while loadComplete,
 * loadEnd and loadFailed pass the paging state to the adapter. RecordAdapter turns each record
 * into one row showing a date, HBC amounts, a percentage rate and a status text.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.UnderWeightRecordPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.captain.bean.UnderWeightRecordResponse;

import java.util.List;

public class UnderWeightRecordActivity extends BaseActivity<UnderWeightRecordPresenter, UnderWeightRecordPresenter.RecordUI> implements UnderWeightRecordPresenter.RecordUI, BaseQuickAdapter.RequestLoadMoreListener {

    private TopBar topBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefresh;
    private View emptyView;
    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_weight_record_fragment;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                // The refresh spinner is closed after 1000 ms whatever the request outcome, since
                // nothing else here finishes it.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        topBar.setTitleGravity();
        topBar.setLeftImg(CommonUtil.isBlackMode() ? R.mipmap.icon_back_white : R.mipmap.icon_back);
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        LinearLayout rootView = viewFinder.find(R.id.rootView);
        // Inflated against rootView only for layout parameters and not attached. showRecordList
        // later hands it to the adapter as the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, rootView, false);
        recyclerView = viewFinder.find(R.id.recyclerView);

    }

    @Override
    public void onLoadMoreRequested() {
        // loadMore(true) is the paging request; refresh uses getRecord(false) instead.
        getPresenter().loadMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen. The first fetch therefore happens here, not in
        // initView.
        refresh();
    }


    @Override
    public void showRecordList(List<UnderWeightRecordResponse.ArrayBean> arrayBeans) {

        // A null list is ignored, leaving any rows already shown.
        if (arrayBeans == null) return;
        // The adapter is created on the first non-null list. Only then are the layout manager,
        // load-more listener and empty view wired. Later lists replace the data in place through
        // setNewData.
        if (adapter == null) {
            adapter = new RecordAdapter(UnderWeightRecordActivity.this, arrayBeans);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(arrayBeans);
        }
    }

    @Override
    public void loadComplete() {
        // loadComplete, loadEnd and loadFailed do nothing until the first list has created the
        // adapter.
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
    public void loadFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    public void refresh() {
        // Skipped when there is no presenter.
        if (getPresenter() != null) {
            getPresenter().getRecord(false);
        }
    }


    @Override
    protected UnderWeightRecordPresenter.RecordUI getUI() {
        return this;
    }

    @Override
    protected UnderWeightRecordPresenter createPresenter() {
        return new UnderWeightRecordPresenter();
    }


    private class RecordAdapter extends BaseQuickAdapter<UnderWeightRecordResponse.ArrayBean, BaseViewHolder> {
        Context context;

        RecordAdapter(Context context, List<UnderWeightRecordResponse.ArrayBean> list) {
            super(R.layout.item_under_weight_record_layout, list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, UnderWeightRecordResponse.ArrayBean arrayBean) {

            // time arrives as yyyyMMdd and is shown as yyyy-MM-dd; for example, 20200105 becomes
            // 2020-01-05.
            helper.setText(R.id.item_date, DateUtils.convertFormat(arrayBean.getTime(), "yyyyMMdd", "yyyy-MM-dd"));
            helper.setText(R.id.item_under_weight_limit, arrayBean.getTotal() + "HBC");
            helper.setText(R.id.item_under_weight_avail, arrayBean.getTotalReduction() + "HBC");
            // The rate is a fraction multiplied by 100 for display; for example, a rate of 0.05 is
            // shown as 5 percent.
            helper.setText(R.id.item_under_weight_rate, NumberUtils.mul(arrayBean.getRate(), "100") + "%");
            helper.setText(R.id.item_request_amount, arrayBean.getAmount() + "HBC");
            helper.setText(R.id.item_under_weight_real_amount, arrayBean.getRealAmount() + "HBC");
            // Status 0 shows "to be allocated" and 1 shows "to be transferred". Any other value,
            // including unknown codes, shows as succeeded.
            if (arrayBean.getStatus() == 0) {
                helper.setText(R.id.item_status, context.getString(R.string.string_to_be_allocated));
            } else if (arrayBean.getStatus() == 1) {
                helper.setText(R.id.item_status, context.getString(R.string.string_to_be_transfer));
            } else {
                helper.setText(R.id.item_status, context.getString(R.string.string_under_weight_succeed));
            }
        }
    }
}
