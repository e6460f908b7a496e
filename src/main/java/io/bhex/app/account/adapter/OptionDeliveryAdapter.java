package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;

import java.util.List;

/**
 * Option deliveries: option, time, strike and settlement price, position and profit or loss.
 */
public class OptionDeliveryAdapter extends BaseQuickAdapter<OptionDeliveryRecordResponse.OptionDeliveryRecordBean, BaseViewHolder> {

    public OptionDeliveryAdapter(List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> data) {
        super(R.layout.item_history_entrust_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionDeliveryRecordResponse.OptionDeliveryRecordBean item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.order_name, item.symbolName);
        // Shown time first, then date, like the order lists.
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.settlementTime), "HH:mm:ss yyyy/MM/dd"));
        helper.setText(R.id.title, context.getString(R.string.string_option_strike_price));
        helper.setText(R.id.value, item.strikePrice + " " + item.quoteTokenName);
        helper.setText(R.id.title2, context.getString(R.string.string_option_settlement_price));
        helper.setText(R.id.value2, item.settlementPrice + " " + item.quoteTokenName);
        helper.setText(R.id.title3, context.getString(R.string.string_futures_position));
        // The position is counted in option units, not in a token.
        helper.setText(R.id.value3, item.position + " " + context.getString(R.string.string_option_unit));
        helper.setText(R.id.title4, context.getString(R.string.string_profit_loss));
        // changed is the profit or loss, in the quote token.
        helper.setText(R.id.value4, item.changed + " " + item.quoteTokenName);
        // Only four rows are used; row 5 of the shared layout is hidden.
        helper.setGone(R.id.row5, false);
    }
}
