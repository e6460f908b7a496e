package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * Open orders: pair, side, time, price, amount, filled, and a cancel button (an item child
 * click on revoke_order); a tap on the row opens the order's detail.
 */
public class OpenOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Called on every row tap, so it must not be null; a null one throws on the first tap.
     */
    private final Consumer<OrderBean> onDetail;

    public OpenOrderAdapter(List<OrderBean> data, Consumer<OrderBean> onDetail) {
        super(R.layout.item_history_entrust_order_layout, data);
        this.onDetail = onDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.order_name, item.getBaseTokenName() + " / " + item.getQuoteTokenName());
        helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(context, item.getSide()));
        helper.setText(R.id.order_type, KlineUtils.getPriceModeTxt(context, item.getType()) + " " + KlineUtils.getBuyOrSellTxt(context, item.getSide()));
        // The time string is parsed as a number; a non-numeric value throws while binding.
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
        helper.setText(R.id.title, context.getString(R.string.string_price));
        // The price text is built from the whole order, not only its price field.
        helper.setText(R.id.value, KlineUtils.getPrice(context, item));
        // The title of the second row also depends on the order.
        helper.setText(R.id.title2, KlineUtils.getEntrustTitle(context, item));
        helper.setText(R.id.value2, KlineUtils.getOrderEntrustAndUnit(item));
        helper.setText(R.id.title3, context.getString(R.string.string_order_deal_amount));
        helper.setText(R.id.value3, KlineUtils.getDealAmount(context, item));
        helper.setGone(R.id.row4, false);
        helper.setGone(R.id.row5, false);
        helper.setText(R.id.value6, KlineUtils.getOrderStatus(context, item));
        // true shows the cancel button in the shared layout.
        helper.setGone(R.id.revoke_order, true);
        // Registered as a child click, so the cancel tap reaches the adapter's item-child listener
        // rather than the row's detail tap.
        helper.addOnClickListener(R.id.revoke_order);
        // The whole row opens the detail; the cancel button handles its own tap.
        helper.getConvertView().setOnClickListener(v -> onDetail.accept(item));
    }
}
