package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.sdk.trade.bean.AssetRecordResponse;

/**
 * One row a balance-flow record: its kind, time, change and the balance after it.
 */
public class AssetRecordAdapter extends BaseQuickAdapter<AssetRecordResponse.RecordBean, BaseViewHolder> {

    public AssetRecordAdapter(List<AssetRecordResponse.RecordBean> data) {
        super(R.layout.item_asset_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetRecordResponse.RecordBean item) {
        helper.setText(R.id.asset_record_type, item.getFlowType());
        // Time is shown to the second; only the pattern differs from other lists.
        helper.setText(R.id.asset_record_time, DateUtils.getSimpleTimeFormat(item.getCreated(), "yyyy-MM-dd HH:mm:ss"));
        // Change and balance are both formatted with 8 as the digits argument, whatever the token.
        helper.setText(R.id.asset_record_change, NumberUtils.roundFormatDown(item.getChange(), 8));
        helper.setText(R.id.asset_record_total, NumberUtils.roundFormatDown(item.getTotal(), 8));
    }
}
