package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.util.List;

/**
 * Futures positions: symbol, long or short with its leverage, size, available, average price,
 * liquidation price and unrealised profit or loss.
 */
public class FuturesPositionAdapter extends BaseQuickAdapter<FuturesPositionOrder, BaseViewHolder> {

    public FuturesPositionAdapter(List<FuturesPositionOrder> data) {
        super(R.layout.item_history_entrust_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuturesPositionOrder item) {
        Context context = helper.itemView.getContext();
        // Only the string "1" means long; null or any other value is shown as short.
        boolean isLong = "1".equals(item.getIsLong());
        String unit = context.getString(R.string.string_futures_unit);
        helper.setText(R.id.order_name, item.getSymbolName());
        helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(context, isLong));
        helper.setText(R.id.order_type, context.getString(isLong ? R.string.string_futures_long : R.string.string_futures_short)
                + " " + item.getLeverage() + "X");
        helper.setText(R.id.title, context.getString(R.string.string_futures_position));
        // The unit string is appended with no space, unlike the other account lists.
        helper.setText(R.id.value, item.getTotal() + unit);
        helper.setText(R.id.title2, context.getString(R.string.string_futures_available));
        helper.setText(R.id.value2, item.getAvailable() + unit);
        helper.setText(R.id.title3, context.getString(R.string.string_order_deal_average_price));
        // The price unit comes from the symbol id, not from a token of the position.
        helper.setText(R.id.value3, item.getAvgPrice() + KlineUtils.getFuturesPriceUnit(item.getSymbolId()));
        helper.setText(R.id.title4, context.getString(R.string.string_futures_liquidation_price));
        helper.setText(R.id.value4, item.getLiquidationPrice() + KlineUtils.getFuturesPriceUnit(item.getSymbolId()));
        helper.setText(R.id.title5, context.getString(R.string.string_profit_loss));
        // Profit and loss have their own unit per symbol, which may differ from the price unit.
        helper.setText(R.id.value5, item.getUnrealisedPnl() + KlineUtils.getFuturesProfitLossUnit(item.getSymbolId()));
    }
}
