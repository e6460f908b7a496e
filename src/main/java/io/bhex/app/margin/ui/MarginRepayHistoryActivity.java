package io.bhex.app.margin.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginSingleRepayRecordAdapter;
import io.bhex.app.margin.presenter.MarginRepayHistoryPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

/**
 * All the user's repayments, newest first and paged; a repayment opens its detail.
 */
public class MarginRepayHistoryActivity extends BaseActivity<MarginRepayHistoryPresenter, MarginRepayHistoryPresenter.MarginRepayHistoryUI>
        implements MarginRepayHistoryPresenter.MarginRepayHistoryUI {

    private MarginSingleRepayRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_record_list_layout;
    }

    @Override
    protected MarginRepayHistoryPresenter createPresenter() {
        return new MarginRepayHistoryPresenter();
    }

    @Override
    protected MarginRepayHistoryPresenter.MarginRepayHistoryUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initTopBar((TopBar) viewFinder.find(R.id.topBar));
        RecyclerView recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; showRecords fills it.
        adapter = new MarginSingleRepayRecordAdapter(this, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tapped repayment itself is handed to the detail screen.
                IntentUtils.goMarginRepayRecordDetail(MarginRepayHistoryActivity.this, adapter.getItem(position));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The presenter answers through loadEnd, loadMoreComplete or loadMoreFailed.
                getPresenter().loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getFilterTokenId() {
        // An empty id asks for the repayments of every token.
        return "";
    }

    @Override
    public void showRecords(List<QueryRepayRecordResponse.DataBean> records) {
        // Replaces the whole list, not just one page.
        adapter.setNewData(records);
    }

    @Override
    public void loadEnd() {
        // No more pages: the footer stops asking for more.
        adapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreFail();
    }
}
