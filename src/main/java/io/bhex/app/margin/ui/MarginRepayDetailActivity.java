package io.bhex.app.margin.ui;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.presenter.MarginRepayDetailPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

/**
 * One repayment (the "repayRecord" extra) and the loan it paid, read from the server.
 */
public class MarginRepayDetailActivity extends BaseActivity<MarginRepayDetailPresenter, MarginRepayDetailPresenter.MarginRepayDetailUI>
        implements MarginRepayDetailPresenter.MarginRepayDetailUI {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_repay_detail_layout;
    }

    @Override
    protected MarginRepayDetailPresenter createPresenter() {
        return new MarginRepayDetailPresenter();
    }

    @Override
    protected MarginRepayDetailPresenter.MarginRepayDetailUI getUI() {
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
        // The extra must be there; the repayment fields come from it alone, not from the server.
        QueryRepayRecordResponse.DataBean record = (QueryRepayRecordResponse.DataBean) getIntent().getSerializableExtra("repayRecord");
        String token = record.getTokenId();
        viewFinder.textView(R.id.tv_repay_amount).setText(getString(R.string.string_margin_repay_amount_format, record.getAmount(), token));
        viewFinder.textView(R.id.tv_repay_interest).setText(getString(R.string.string_margin_repay_interest_format, record.getInterest(), token));
        viewFinder.textView(R.id.tv_repay_time).setText(DateUtils.getSimpleTimeFormat(record.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
        viewFinder.textView(R.id.tv_loan_id).setText(getString(R.string.string_margin_loan_id_format, record.getLoanOrderId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the loan is read again on each resume, so its amounts stay current.
        QueryRepayRecordResponse.DataBean record = (QueryRepayRecordResponse.DataBean) getIntent().getSerializableExtra("repayRecord");
        getPresenter().queryLoanRecord(record.getLoanOrderId());
    }

    @Override
    public void showCurrentLoanRecord(QueryLoanRecordResponse.DataBean loan) {
        // Fills only the loan's amount and unpaid sum; the repayment fields stay as set from the
        // extra.
        String token = loan.getTokenId();
        viewFinder.textView(R.id.tv_loan_amount).setText(getString(R.string.string_margin_loan_amount_format, loan.getLoanAmount(), token));
        viewFinder.textView(R.id.tv_unpaid).setText(getString(R.string.string_margin_unpaid_format, loan.getUnpaidAmount(), token));
    }
}
