package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.bean.PlanOrderBean;

import java.util.List;

/**
 * Plan orders: pair, side, time, trigger price, price, amount and status.
 */
public class PlanOrderAdapter extends BaseQuickAdapter<PlanOrderBean, BaseViewHolder> {

    public PlanOrderAdapter(List<PlanOrderBean> data) {
        // The layout is shared with the history order list: this adapter fills its title and value
        // pairs and hides the rows a plan order has no use for.
        super(R.layout.item_history_entrust_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanOrderBean item) {
        // Colours and strings come from the row's own context, so the adapter holds no context of
        // its own.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.order_name, item.getBaseTokenName() + " / " + item.getQuoteTokenName());
        helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(context, item.getSide()));
        helper.setText(R.id.order_type, KlineUtils.getPriceModeTxt(context, item.getType()) + " " + KlineUtils.getBuyOrSellTxt(context, item.getSide()));
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
        helper.setText(R.id.title, context.getString(R.string.string_order_trigger_price));
        helper.setText(R.id.value, item.getTriggerPrice() + " " + item.getQuoteTokenName());
        helper.setText(R.id.title2, context.getString(R.string.string_price));
        helper.setText(R.id.value2, item.getPrice() + " " + item.getQuoteTokenName());
        helper.setText(R.id.title3, context.getString(R.string.string_amount));
        helper.setText(R.id.value3, item.getOrigQty() + " " + item.getBaseTokenName());
        // setGone with false hides the view. Rows 4 and 5 of the shared layout stay hidden, so a
        // plan order shows only trigger price, price and amount.
        helper.setGone(R.id.row4, false);
        helper.setGone(R.id.row5, false);
        helper.setText(R.id.value6, KlineUtils.getOrderStatusTxt(context, item.getStatus()));
    }
}
