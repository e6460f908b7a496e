package io.bhex.app.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.account.ui.MarginCloseOrderFragment;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * Finished orders, shown as the margin history shows them; a tap on a row opens the detail that
 * onDetail names (none when it is null).
 */
public class HistoryOrderAdapter extends MarginCloseOrderFragment.HistoryEntrustAdapter {

    private final Consumer<OrderBean> onDetail;

    public HistoryOrderAdapter(Context context, List<OrderBean> data, Consumer<OrderBean> onDetail) {
        super(context, data);
        this.onDetail = onDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // The parent fills the row first; this only adds the tap.
        super.convert(helper, item);
        // Set on every bind because rows are recycled. A null listener clears one left from an
        // earlier item.
        helper.getConvertView().setOnClickListener(onDetail == null ? null : v -> onDetail.accept(item));
    }
}
