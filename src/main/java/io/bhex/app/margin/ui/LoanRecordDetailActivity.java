/*
 * Activity that shows one margin loan's summary and the repayments made against it. initView takes
 * the loan from the "loanRecord" intent extra, formats its amounts, interest, daily rate and start
 * time into text views, and builds the refresh layout and empty view. onResume and pull-to-refresh
 * both ask LoanRecordDetailPresenter for repay records by loanId. The presenter delivers them
 * through showRepayRecords, which builds the adapter and list on the first call and swaps in new
 * data after that. Tapping a repay record opens its own detail screen.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginSingleRepayRecordAdapter;
import io.bhex.app.margin.presenter.LoanRecordDetailPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

public class LoanRecordDetailActivity
        extends BaseActivity<LoanRecordDetailPresenter, LoanRecordDetailPresenter.LoanRecordDetailUI>
        implements LoanRecordDetailPresenter.LoanRecordDetailUI, View.OnClickListener, OnRefreshListener {

    /**
     * Stays empty when there is no intent, and the repay query then runs with that empty id.
     */
    private String loanId = "";

    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private MarginSingleRepayRecordAdapter adapter;
    private View emptyView;

    private String currentToken;

    private QueryLoanRecordResponse.DataBean mLoanRecord;

    @Override
    protected void addEvent() {
        super.addEvent();

        // 下拉刷新
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            // The record is used directly after the cast, so any intent that opens this screen
            // must carry the extra.
            mLoanRecord = (QueryLoanRecordResponse.DataBean) intent.getSerializableExtra("loanRecord");
            currentToken = mLoanRecord.getTokenId();
            loanId = mLoanRecord.getLoanOrderId();

            // Both are shown with 8 decimals; the loan amount goes through roundFormatDown and the
            // unpaid amount through roundFormatUp.
            String loanAmount = NumberUtils.roundFormatDown(mLoanRecord.getLoanAmount(), 8);
            String reAmount = NumberUtils.roundFormatUp(mLoanRecord.getUnpaidAmount(), 8);

            String interestUnpaid = mLoanRecord.getInterestUnpaid();
            String interestPaid = mLoanRecord.getInterestPaid();
            // Total interest is unpaid plus paid; for example, "0.5" and "1.25" add to 1.75, which
            // is then formatted to 8 decimals.
            String interest = String.valueOf(NumberUtils.add(interestUnpaid, interestPaid));
            String totalInterest = NumberUtils.roundFormatUp(interest, 8);


            viewFinder.textView(R.id.tv_token).setText(getResources().getString(R.string.string_margin_loan_token,
                    mLoanRecord.getTokenId()));

            String ratioPerSeconds = mLoanRecord.getInterestRate1();
            // The rate is scaled by 86400 seconds to a daily figure; 0.000000231481 * 86400 =
            // 0.0199999584, which rounds up to 0.020000 at 6 places and shows as about 2% after
            // the multiply by 100. A null or non-numeric rate makes parseDouble throw.
            String rate = NumberUtils.roundFormatUp(Double.parseDouble(ratioPerSeconds) * 24 * 3600, 6);
            String dailyInterest = NumberUtils.mul(rate, "100") + "%";

            viewFinder.textView(R.id.tv_daily_interest_value).setText(dailyInterest);
            viewFinder.textView(R.id.tv_loan_amount_value).setText(loanAmount + currentToken);
            viewFinder.textView(R.id.tv_remain_to_repay_value).setText(reAmount + currentToken);
            viewFinder.textView(R.id.tv_total_interest_value).setText(totalInterest + currentToken);

            // The pattern puts the time before the date, as in 14:05:09 2021/03/01.
            viewFinder.textView(R.id.tv_loan_date_value).setText(DateUtils.getSimpleTimeFormat(mLoanRecord.getCreatedAt(),
                    "HH:mm:ss yyyy/MM/dd"));
        }

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);

        // empty view
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh,false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = PixelUtils.dp2px(200f);
        emptyView.setLayoutParams(params);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh and a resume trigger the same query, so both paths return through
        // showRepayRecords.
        getPresenter().queryRepayRecord(loanId);
        // The spinner stops after 1000 ms whether or not the request has returned.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so repayments made elsewhere appear when the user comes back.
        getPresenter().queryRepayRecord(loanId);
    }

    @Override
    public void showRepayRecords(List<QueryRepayRecordResponse.DataBean> list) {

        // The first delivery wires the adapter, empty view, click handler and layout manager;
        // later deliveries only replace the data.
        if (adapter == null) {
            adapter = new MarginSingleRepayRecordAdapter(this, list);
            adapter.isFirstOnly(false);
            adapter.setEmptyView(emptyView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter's current data, so it stays correct after setNewData
                    // swaps the list.
                    QueryRepayRecordResponse.DataBean data = (QueryRepayRecordResponse.DataBean) adapter.getData().get(position);
                    IntentUtils.goMarginRepayRecordDetail(LoanRecordDetailActivity.this, data);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    protected LoanRecordDetailPresenter createPresenter() {
        return new LoanRecordDetailPresenter();
    }

    @Override
    protected LoanRecordDetailPresenter.LoanRecordDetailUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_record_detail;
    }
}
