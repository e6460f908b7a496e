package io.bhex.app.margin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

/**
 * Loans still owed: amount borrowed, what is unpaid, interest and time, with a repay button
 * (a child click).
 */
public class MarginCurrentLoanRecordAdapter extends BaseQuickAdapter<QueryLoanRecordResponse.DataBean, BaseViewHolder> {

    private final Context mContext;

    public MarginCurrentLoanRecordAdapter(Context context, List<QueryLoanRecordResponse.DataBean> data) {
        super(R.layout.item_margin_current_loan_record_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryLoanRecordResponse.DataBean item) {
        String token = item.getTokenId();
        // Each amount format takes the value, then the token id.
        helper.setText(R.id.tv_loan_amount, mContext.getString(R.string.string_margin_loan_amount_format, item.getLoanAmount(), token));
        helper.setText(R.id.tv_unpaid, mContext.getString(R.string.string_margin_unpaid_format, item.getUnpaidAmount(), token));
        helper.setText(R.id.tv_interest, mContext.getString(R.string.string_margin_repay_interest_format, item.getInterestUnpaid(), token));
        // The time comes before the date here, as in the other margin record rows.
        helper.setText(R.id.tv_time, DateUtils.getSimpleTimeFormat(item.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
        // The repay button reports as a child click; the owning screen's child click listener gets
        // the row position.
        helper.addOnClickListener(R.id.tv_repay);
    }
}
