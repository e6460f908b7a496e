/*
 * Same order-kind split as the open-order list, but for historical futures orders, backed by the
 * history providers. An order's type and plan type decide which of the three history providers
 * draws its row. The providers are created without arguments and receive no context from here.
 */
package io.bhex.app.trade.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.trade.adapter.provider.LimitHistoryEntrustOrderProvider;
import io.bhex.app.trade.adapter.provider.StopHistoryEntrustOrderProvider;
import io.bhex.app.trade.adapter.provider.StopProfitOrLossHistoryEntrustOrderProvider;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

/**
 * 合约委托单历史订单Adapter
 */
public class FuturesHistoryEntrustOrderAdapter
    extends MultipleItemRvAdapter<FuturesOrderResponse, BaseViewHolder> {

  /**
   * Declares its own context field, which hides the one inherited from the base adapter; code in
   * this class reads this field.
   */
  private Context mContext;

  public FuturesHistoryEntrustOrderAdapter(Context mContext, List<FuturesOrderResponse> data) {
    super(data);
    this.mContext = mContext;
    // finishInitialize registers the providers, so the adapter is only usable after this call.
    finishInitialize();
  }

  @Override protected int getViewType(FuturesOrderResponse futuresOrderResponse) {
    // Non-null type is required, as equals is called on it; a LIMIT match skips the plan type
    // check entirely.
    if (futuresOrderResponse.getType().equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType())) {
      return ORDER_ENTRUST_TYPE.LIMIT.getTypeId();
    } else {
      // Anything not LIMIT and not STOP_COMMON, including unrecognised plan types, is shown as a
      // stop profit/loss order.
      if (futuresOrderResponse.getPlanOrderType()
          .equals(PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.getEntrustType())) {
        return ORDER_ENTRUST_TYPE.STOP.getTypeId();
      } else {
        return ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId();
      }
    }
  }

  /**
   * Each provider's view type has to equal one of the three ids getViewType can return, or rows of
   * that kind have no layout.
   */
  @Override public void registerItemProvider() {
    mProviderDelegate.registerProvider(new LimitHistoryEntrustOrderProvider());
    mProviderDelegate.registerProvider(new StopHistoryEntrustOrderProvider());
    mProviderDelegate.registerProvider(new StopProfitOrLossHistoryEntrustOrderProvider());
  }
}
