/*
 * Lists current futures orders with one row layout per order kind. getViewType sorts each order
 * into limit, plain stop, or stop profit/loss. Each category's type id must equal the one reported
 * by the matching provider registered in registerItemProvider.
 */
package io.bhex.app.trade.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.trade.adapter.provider.LimitEntrustOrderProvider;
import io.bhex.app.trade.adapter.provider.StopEntrustOrderProvider;
import io.bhex.app.trade.adapter.provider.StopProfitOrLossEntrustOrderProvider;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

/**
 * 合约委托单订单Adapter
 */
public class FuturesEntrustOrderAdapter extends MultipleItemRvAdapter<FuturesOrderResponse, BaseViewHolder> {

  public FuturesEntrustOrderAdapter(Context mContext, List<FuturesOrderResponse> data) {
    super(data);
    // Assigns the context field inherited from the base adapter, since this class declares none of
    // its own.
    this.mContext = mContext;
    finishInitialize();
  }

  /**
   * Both getType() and, for non-limit orders, getPlanOrderType() must be non-null because equals
   * is called on them.
   */
  @Override protected int getViewType(FuturesOrderResponse futuresOrderResponse) {
    // A LIMIT order uses the limit layout regardless of its plan order type.
    if (futuresOrderResponse.getType().equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType())) {
      return ORDER_ENTRUST_TYPE.LIMIT.getTypeId();
    } else {
      // Among non-limit orders only STOP_COMMON counts as a plain stop; every other plan type
      // falls through to the profit/loss layout.
      if (futuresOrderResponse.getPlanOrderType().equals(PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.getEntrustType())) {
        return ORDER_ENTRUST_TYPE.STOP.getTypeId();
      } else {
        return ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId();
      }
    }
  }

  /**
   * Registration order does not matter; the delegate matches providers by the type ids returned
   * above.
   */
  @Override public void registerItemProvider() {
    mProviderDelegate.registerProvider(new LimitEntrustOrderProvider());
    mProviderDelegate.registerProvider(new StopEntrustOrderProvider());
    mProviderDelegate.registerProvider(new StopProfitOrLossEntrustOrderProvider());
  }
}
