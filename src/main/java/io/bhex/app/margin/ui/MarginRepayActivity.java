package io.bhex.app.margin.ui;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.presenter.MarginRepayPresenter;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

/**
 * Repays a loan (the "loanRecord" extra) from the margin account's free balance: a typed amount,
 * at most the debt and the balance, or the whole debt at once.
 */
public class MarginRepayActivity extends BaseActivity<MarginRepayPresenter, MarginRepayPresenter.MarginRepayUI>
        implements MarginRepayPresenter.MarginRepayUI {

    private QueryLoanRecordResponse.DataBean loanRecord;
    private EditText amountEt;
    private PointLengthFilter pointFilter;
    /**
     * Null until the margin balance arrives; until then only the debt limits the amount.
     */
    private String available;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_repay_layout;
    }

    @Override
    protected MarginRepayPresenter createPresenter() {
        return new MarginRepayPresenter();
    }

    @Override
    protected MarginRepayPresenter.MarginRepayUI getUI() {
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
        // The extra must be there: onResume and every button read this record.
        loanRecord = (QueryLoanRecordResponse.DataBean) getIntent().getSerializableExtra("loanRecord");
        amountEt = viewFinder.find(R.id.repay_amount_et);
        pointFilter = new PointLengthFilter();
        // The decimal limit is set once the token config arrives.
        amountEt.setFilters(new InputFilter[]{pointFilter});
        showCurrentLoanRecord(loanRecord);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loan, token config and balance are read on every resume, so after a repayment the debt
        // and balance shown are current.
        getPresenter().queryLoanRecord(loanRecord.getLoanOrderId());
        getPresenter().getMarginTokenConfig(loanRecord.getTokenId());
        getPresenter().queryMarginAccountAsset(loanRecord.getTokenId());
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the whole debt; tapping repay still runs the checks on it.
                amountEt.setText(loanRecord.getUnpaidAmount());
            }
        });
        viewFinder.find(R.id.btn_repay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEt.getText().toString().trim();
                // Empty or not above zero is refused; "0.000" gives 0 and is refused.
                if (TextUtils.isEmpty(amount) || NumberUtils.sub(amount, "0") <= 0) {
                    ToastUtils.showShort(getString(R.string.string_margin_repay_input_amount));
                } else if (NumberUtils.sub(amount, loanRecord.getUnpaidAmount()) > 0) {
                    ToastUtils.showShort(getString(R.string.string_margin_qty_not_be_greater_tips, loanRecord.getUnpaidAmount(), loanRecord.getTokenId()));
                } else if (available != null && NumberUtils.sub(amount, available) > 0) {
                    ToastUtils.showShort(getString(R.string.string_margin_repay_insufficient));
                } else {
                    getPresenter().queryMarginRepay(MarginApi.REPAY_TYPE_QUANTITY, loanRecord.getLoanOrderId(), loanRecord.getTokenId(), amount);
                }
            }
        });
        viewFinder.find(R.id.btn_repay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repay all sends only the token and the loan id, and skips every amount check.
                getPresenter().queryMarginRepayAll(loanRecord.getTokenId(), loanRecord.getLoanOrderId());
            }
        });
    }

    @Override
    public void showCurrentLoanRecord(QueryLoanRecordResponse.DataBean record) {
        // Replaced by the server's copy, so "All" and the debt check use the latest unpaid amount.
        loanRecord = record;
        viewFinder.textView(R.id.tv_token).setText(getString(R.string.string_margin_loan_token, record.getTokenId()));
        viewFinder.textView(R.id.tv_unpaid).setText(getString(R.string.string_margin_unpaid_format, record.getUnpaidAmount(), record.getTokenId()));
    }

    @Override
    public void showMarginAvailQty(String margin_avail_qty) {
        available = margin_avail_qty;
        // The token id follows the number with no space.
        viewFinder.textView(R.id.tv_available).setText(getString(R.string.string_margin_available) + " " + margin_avail_qty + loanRecord.getTokenId());
    }

    @Override
    public void updateMarginTokenConfig(MarginTokenConfigResponse.MarginToken marginToken) {
        // Limits the typed decimals to the token's quantity precision.
        pointFilter.setDecimalLength(marginToken.getQuantityPrecision());
    }
}
