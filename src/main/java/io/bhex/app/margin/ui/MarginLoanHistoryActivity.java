package io.bhex.app.margin.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.presenter.MarginLoanHistoryPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

/**
 * The user's loans, of the token in the "token" extra or of all, newest first and paged. A loan
 * opens its detail; an open loan's repay button opens the repay screen; the top bar leads to the
 * repay history.
 */
public class MarginLoanHistoryActivity extends BaseActivity<MarginLoanHistoryPresenter, MarginLoanHistoryPresenter.MarginLoanHistoryUI>
        implements MarginLoanHistoryPresenter.MarginLoanHistoryUI {

    private RecyclerView recyclerView;
    private LoanAdapter adapter;
    /**
     * False until the first onResume has run; that first resume only sets it.
     */
    private boolean resumed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_record_list_layout;
    }

    @Override
    protected MarginLoanHistoryPresenter createPresenter() {
        return new MarginLoanHistoryPresenter();
    }

    @Override
    protected MarginLoanHistoryPresenter.MarginLoanHistoryUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setRightText(getString(R.string.string_margin_repay_history));
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goMarginRepayHistory(MarginLoanHistoryActivity.this);
            }
        });
        recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoanAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tapped loan itself is handed to the detail screen.
                IntentUtils.goMarginLoanRecordDetail(MarginLoanHistoryActivity.this, adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Repay is reached only through the button, which shows only on rows where it is
                // not gone.
                IntentUtils.goMarginRepay(MarginLoanHistoryActivity.this, adapter.getItem(position));
            }
        });
        // The presenter answers a page request through loadEnd, loadMoreComplete or
        // loadMoreFailed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a repayment, the loans are read again.
        if (resumed) {
            getPresenter().getHistoryRecords(false);
        }
        // Set after the check, so the first resume skips the reload.
        resumed = true;
    }

    @Override
    public String getFilterTokenId() {
        String token = getIntent().getStringExtra("token");
        // Without the extra the id is empty, which asks for the loans of every token.
        return token == null ? "" : token;
    }

    @Override
    public void showRecords(List<QueryLoanRecordResponse.DataBean> records) {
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

    @Override
    public void updateMarginTokenConfig(List<MarginTokenConfigResponse.MarginToken> marginTokenList) {
        // The list has no token filter to fill: the token comes from the "token" extra.
    }

    private class LoanAdapter extends BaseQuickAdapter<QueryLoanRecordResponse.DataBean, BaseViewHolder> {

        LoanAdapter() {
            // Starts with no rows; showRecords fills it.
            super(R.layout.item_margin_loan_record_layout, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryLoanRecordResponse.DataBean item) {
            String token = item.getTokenId();
            helper.setText(R.id.tv_token, getString(R.string.string_margin_loan_token, token));
            helper.setText(R.id.tv_loan_amount, getString(R.string.string_margin_loan_amount_format, item.getLoanAmount(), token));
            helper.setText(R.id.tv_unpaid, getString(R.string.string_margin_unpaid_format, item.getUnpaidAmount(), token));
            helper.setText(R.id.tv_time, DateUtils.getSimpleTimeFormat(item.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
            // The repay button is visible only for status 1 and gone for any other status.
            helper.setGone(R.id.tv_repay, item.getStatus() == 1);
            // Registered on every row; a gone button takes no taps.
            helper.addOnClickListener(R.id.tv_repay);
        }
    }
}
