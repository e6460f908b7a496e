package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * Fills: pair, side, time, price, amount and fee.
 */
public class DealRecordAdapter extends BaseQuickAdapter<OrderDealDetailResponse.DealOrderBean, BaseViewHolder> {

    public DealRecordAdapter(List<OrderDealDetailResponse.DealOrderBean> data) {
        // Shares the order-history layout, which has more rows than a fill needs. Rows 4 and 5 are
        // hidden below.
        super(R.layout.item_history_entrust_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDealDetailResponse.DealOrderBean item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.order_name, item.getBaseTokenName() + " / " + item.getQuoteTokenName());
        // Colour and text go on the same view, order_type.
        helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(context, item.getSide()));
        helper.setText(R.id.order_type, KlineUtils.getPriceModeTxt(context, item.getType()) + " " + KlineUtils.getBuyOrSellTxt(context, item.getSide()));
        // The time string is parsed as a number; a non-numeric value throws NumberFormatException
        // while binding.
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
        helper.setText(R.id.title, context.getString(R.string.string_price));
        helper.setText(R.id.value, item.getPrice() + " " + item.getQuoteTokenName());
        helper.setText(R.id.title2, context.getString(R.string.string_amount));
        helper.setText(R.id.value2, item.getQuantity() + " " + item.getBaseTokenName());
        helper.setText(R.id.title3, context.getString(R.string.string_order_fee));
        // The fee carries its own token, which need not be either token of the pair.
        helper.setText(R.id.value3, item.getFee() + " " + item.getFeeTokenName());
        // With this adapter's setGone, false hides a row and true shows it.
        helper.setGone(R.id.row4, false);
        helper.setGone(R.id.row5, false);
    }
}
