/*
 * Binds settled futures trades to a single row layout, one DeliveryOrder per row. Side, symbol,
 * time, price, fee and quantity are always written. The profit/loss pair is shown and filled only
 * when KlineUtils classifies the side as a closing order. Side text, colour and the price and
 * profit/loss units come from KlineUtils using the order's side and symbol id.
 */
package io.bhex.app.trade.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.futures.bean.DeliveryOrder;

import java.util.List;

public class FuturesHistoryTradeAdapter extends BaseQuickAdapter<DeliveryOrder, BaseViewHolder> {

  private Context mContext;

  public FuturesHistoryTradeAdapter(Context mContext, List<DeliveryOrder> data) {
    super(R.layout.item_futures_history_trade_order_layout, data);
    this.mContext = mContext;
  }

  @Override protected void convert(BaseViewHolder helper, DeliveryOrder item) {
    // A null entry leaves the recycled row showing its previous values.
    if (item == null) {
      return;
    }
    //买卖类型
    helper.setText(R.id.order_buy_type,
        KlineUtils.getFuturesOrderSideTxt(mContext, item.getSide()));
    // Side drives both the label and its colour, so the two stay consistent.
    helper.setTextColor(R.id.order_buy_type,
        KlineUtils.getFuturesOrderSideColor(mContext, item.getSide()));
    //合约名称
    helper.setText(R.id.order_coin_name, item.getSymbolName());
    // The time is converted with Long.valueOf and formatted as time first, then date, in the
    // HH:mm:ss yyyy/MM/dd pattern.
    helper.setText(R.id.order_time,
        DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));
    helper.setText(R.id.order_price,
        item.getPrice() + KlineUtils.getFuturesPriceUnit(item.getSymbolId()));
    // Fee and token name are joined with no separator.
    helper.setText(R.id.order_fee,
        item.getFee() + item.getFeeTokenName());
    helper.setText(R.id.order_entrust_amount,
        item.getQuantity() + mContext.getString(R.string.string_futures_unit));

    boolean isClosePosition = KlineUtils.isFuturesCloseOrder(mContext, item.getSide());
    // setGone shows these views when the flag is true and hides them otherwise, so open orders
    // never display a profit/loss row.
    helper.setGone(R.id.order_profit_loss_title, isClosePosition);
    helper.setGone(R.id.order_profit_loss, isClosePosition);
    if (isClosePosition) {
      helper.setText(R.id.order_profit_loss_title,
          mContext.getResources().getString(R.string.string_profit_loss) + ":");
      // The value and unit are separated by a space, unlike the fee above.
      helper.setText(
          R.id.order_profit_loss,
          item.getPnl() + " " + KlineUtils.getFuturesProfitLossUnit(item.getSymbolId()));
    }

    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });
  }
}
