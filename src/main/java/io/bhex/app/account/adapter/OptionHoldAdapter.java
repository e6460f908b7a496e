package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import java.util.List;

/**
 * Option positions: option, buyer or seller (a position below 0 is a seller's), position,
 * available, average and current price, profit or loss.
 */
public class OptionHoldAdapter extends BaseQuickAdapter<OptionHoldOrderResponse.OptionHoldOrderBean, BaseViewHolder> {

    public OptionHoldAdapter(List<OptionHoldOrderResponse.OptionHoldOrderBean> data) {
        super(R.layout.item_history_entrust_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionHoldOrderResponse.OptionHoldOrderBean item) {
        Context context = helper.itemView.getContext();
        // The side comes from the sign of the position text: "-3" is a seller's. "3" or null
        // counts as a buyer's.
        boolean isBuy = item.position == null || !item.position.startsWith("-");
        // The unit carries its leading space, so values are joined without one.
        String unit = " " + context.getString(R.string.string_option_unit);
        helper.setText(R.id.order_name, item.symbolName);
        // This overload takes a boolean side, not an order's side field.
        helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(context, isBuy));
        helper.setText(R.id.order_type, KlineUtils.getOptionBuyOrSellTxt(context, isBuy));
        helper.setText(R.id.title, context.getString(R.string.string_futures_position));
        helper.setText(R.id.value, item.position + unit);
        helper.setText(R.id.title2, context.getString(R.string.string_futures_available));
        helper.setText(R.id.value2, item.availPosition + unit);
        helper.setText(R.id.title3, context.getString(R.string.string_order_deal_average_price));
        helper.setText(R.id.value3, item.averagePrice + " " + item.quoteTokenName);
        helper.setText(R.id.title4, context.getString(R.string.string_price));
        helper.setText(R.id.value4, item.price + " " + item.quoteTokenName);
        helper.setText(R.id.title5, context.getString(R.string.string_profit_loss));
        // changedRate is shown with a % appended, so it must already be in percent: 3.2 shows as
        // "(3.2%)".
        helper.setText(R.id.value5, item.changed + " " + item.quoteTokenName + " (" + item.changedRate + "%)");
    }
}
