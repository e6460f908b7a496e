package io.bhex.app.trade.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/**
 * A row of a futures order of one kind: a limit order shows price, amount, filled and average
 * price; a plan order (stop, stop profit/loss) its trigger price, price and amount. An open order
 * has a cancel button (item child revoke_order), a finished one its status.
 */
public abstract class FuturesOrderProvider extends BaseItemProvider<FuturesOrderResponse, BaseViewHolder> {

    private final ORDER_ENTRUST_TYPE entrustType;
    private final boolean history;

    protected FuturesOrderProvider(ORDER_ENTRUST_TYPE entrustType, boolean history) {
        this.entrustType = entrustType;
        this.history = history;
    }

    @Override
    public int viewType() {
        // The open and history providers of one kind return the same id, so a single adapter can
        // register only one of them.
        return entrustType.getTypeId();
    }

    @Override
    public int layout() {
        return R.layout.item_history_entrust_order_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, FuturesOrderResponse item, int position) {
        Context context = mContext;
        String unit = KlineUtils.getFuturesPriceUnit(item.getSymbolId());
        String contracts = context.getString(R.string.string_futures_unit);
        helper.setText(R.id.order_name, item.getSymbolName());
        helper.setTextColor(R.id.order_type, KlineUtils.getFuturesOrderSideColor(context, item.getSide()));
        helper.setText(R.id.order_type, context.getString(kindTxt()) + " " + KlineUtils.getFuturesOrderSideTxt(context, item.getSide()));
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
        // Only LIMIT uses the limit layout; STOP and STOP_PROFIT_OR_LOSS both show the plan-order
        // fields.
        boolean limit = entrustType == ORDER_ENTRUST_TYPE.LIMIT;
        if (limit) {
            helper.setText(R.id.title, context.getString(R.string.string_price));
            helper.setText(R.id.value, item.getPrice() + unit);
        } else {
            helper.setText(R.id.title, context.getString(R.string.string_order_trigger_price));
            helper.setText(R.id.value, item.getTriggerPrice() + unit);
        }
        helper.setText(R.id.title2, context.getString(limit ? R.string.string_amount : R.string.string_price));
        // Quantities carry the contract unit text, prices the symbol's price unit.
        helper.setText(R.id.value2, limit ? item.getOrigQty() + contracts : item.getPrice() + unit);
        helper.setText(R.id.title3, context.getString(limit ? R.string.string_order_deal_amount : R.string.string_amount));
        helper.setText(R.id.value3, (limit ? item.getExecutedQty() : item.getOrigQty()) + contracts);
        // setGone shows the view when the flag is true: row4 (average price) only for limit
        // orders, and row5 never.
        helper.setGone(R.id.row4, limit);
        helper.setText(R.id.title4, context.getString(R.string.string_order_deal_average_price));
        helper.setText(R.id.value4, item.getAvgPrice() + unit);
        helper.setGone(R.id.row5, false);
        // History rows show the status text; open rows leave it blank and show the cancel button
        // instead.
        helper.setText(R.id.value6, history ? KlineUtils.getOrderStatusTxt(context, item.getStatus()) : "");
        helper.setGone(R.id.revoke_order, !history);
        if (!history) {
            // Registers the child click, so the adapter's item child listener receives
            // revoke_order taps.
            helper.addOnClickListener(R.id.revoke_order);
        }
    }

    private int kindTxt() {
        switch (entrustType) {
            case LIMIT:
                return R.string.string_ordinary_entrument;
            case STOP:
                return R.string.string_planning_entrument;
            default:
                // Covers STOP_PROFIT_OR_LOSS and any other kind not listed above.
                return R.string.string_stop_profit_stop_loss;
        }
    }
}
