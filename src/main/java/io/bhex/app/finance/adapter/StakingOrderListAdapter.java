package io.bhex.app.finance.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

/**
 * The user's staking orders; a tap opens the order's detail.
 */
public class StakingOrderListAdapter extends BaseQuickAdapter<StakingOrderListResponse.ArrayBean, BaseViewHolder> {

    private final Context context;

    public StakingOrderListAdapter(Context context, List<StakingOrderListResponse.ArrayBean> data) {
        super(R.layout.item_staking_order_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StakingOrderListResponse.ArrayBean item) {
        helper.setText(R.id.item_product_name, item.getProductName());
        // Formatted like a payout amount: 8 decimals at most, trailing zeros dropped, then the
        // token.
        helper.setText(R.id.item_pay_amount, NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(item.getPayAmount(), 8)) + " " + item.getTokenName());
        // referenceApr is shown as it comes with "%" appended; it is not multiplied by 100.
        helper.setText(R.id.item_reference_apr, context.getString(R.string.string_reference_apr_formate, item.getReferenceApr() + "%"));
        helper.setText(R.id.item_create_date, DateUtils.getSimpleTimeFormat(item.getCreatedAt(), "yyyy/MM/dd HH:mm:ss"));
        // The listener is set on every bind, so a recycled row opens the order it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goStakingOrderDetail(context, item);
            }
        });
    }
}
