package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.invite.bean.LeaderRewardListResponse;

import java.util.List;

/**
 * A repurchase reward of the captain a row: its day and total.
 */
public class LeaderRewardListAdapter extends BaseQuickAdapter<LeaderRewardListResponse.RewardBean, BaseViewHolder> {

    public LeaderRewardListAdapter(List<LeaderRewardListResponse.RewardBean> data) {
        super(R.layout.item_invite_row_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderRewardListResponse.RewardBean item) {
        // The time is shown as received, unformatted.
        helper.setText(R.id.item_name, item.getTime());
        // The total is followed by its unit after a space.
        helper.setText(R.id.item_value, item.getTotal() + " " + item.getUnit());
    }
}
