package io.bhex.app.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;

import java.util.List;

/**
 * The payouts of a staking order: date, amount and whether it has been paid.
 */
public class RepaymentScheduleAdapter extends BaseQuickAdapter<RepaymentScheduleResponse.SchedulesBean, BaseViewHolder> {

    /** A payout's status once it has been paid. */
    private static final int STATUS_PAID = 1;

    private final Context context;

    public RepaymentScheduleAdapter(Context context, List<RepaymentScheduleResponse.SchedulesBean> data) {
        super(R.layout.item_repayment_schedule_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentScheduleResponse.SchedulesBean item) {
        // The rebate date is shown as yyyy/MM/dd.
        helper.setText(R.id.item_rebate_date, DateUtils.getSimpleTimeFormat(item.getRebateDate(), "yyyy/MM/dd"));
        // The amount is kept to at most 8 decimals and its trailing zeros are dropped, so
        // "1.50000000" shows as "1.5". The token name follows.
        helper.setText(R.id.item_rebate_amount, NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(item.getRebateAmount(), 8)) + " " + item.getTokenName());
        // Any status other than STATUS_PAID shows as waiting.
        helper.setText(R.id.item_rebate_status, context.getString(item.getStatus() == STATUS_PAID
                ? R.string.finance_rebate_paid : R.string.finance_rebate_waiting));
    }
}
