package io.bhex.app.margin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

/**
 * Repayment rows: amount, interest and time.
 */
public class MarginSingleRepayRecordAdapter extends BaseQuickAdapter<QueryRepayRecordResponse.DataBean, BaseViewHolder> {

    private final Context mContext;

    public MarginSingleRepayRecordAdapter(Context context, List<QueryRepayRecordResponse.DataBean> data) {
        super(R.layout.item_margin_repay_record_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRepayRecordResponse.DataBean item) {
        // Amount and interest both carry the repayment's token id.
        helper.setText(R.id.tv_repay_amount, mContext.getString(R.string.string_margin_repay_amount_format, item.getAmount(), item.getTokenId()));
        helper.setText(R.id.tv_repay_interest, mContext.getString(R.string.string_margin_repay_interest_format, item.getInterest(), item.getTokenId()));
        // Time before date, as in the loan rows.
        helper.setText(R.id.tv_repay_time, DateUtils.getSimpleTimeFormat(item.getCreatedAt(), "HH:mm:ss yyyy/MM/dd"));
    }
}
