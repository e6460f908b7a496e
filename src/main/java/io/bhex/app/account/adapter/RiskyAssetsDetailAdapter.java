/*
 * Binds risk-balance records into list rows showing amount, token, a converted amount labelled
 * with the "keyB" config value, the reason and the creation time.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

import java.util.List;

public class RiskyAssetsDetailAdapter extends BaseQuickAdapter<FeeBeanResponse.RiskBalanceBean, BaseViewHolder> {
    public RiskyAssetsDetailAdapter(List<FeeBeanResponse.RiskBalanceBean> data) {
        super(R.layout.item_risky_assets_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeBeanResponse.RiskBalanceBean item) {
        // The label is read from app config for each bound row.
        String btcType = AppConfigManager.GetInstance().getAppJsonData("keyB");
        helper.setText(R.id.amount, item.getAmount() + " " + item.getTokenName() + " ≈ " + item.getBtcAmount() + btcType);
        helper.setText(R.id.desc, item.getReason());
        // createdAt is passed through Long.valueOf and formatted as time first, then date.
        helper.setText(R.id.time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getCreatedAt()), "HH:mm:ss yyyy/MM/dd"));
    }
}
