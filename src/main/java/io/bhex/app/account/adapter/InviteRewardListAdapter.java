package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;

import java.util.List;

/**
 * An invitation reward a row: its day and amount.
 */
public class InviteRewardListAdapter extends BaseQuickAdapter<InviteRewardListResponse.RewardBean, BaseViewHolder> {

    public InviteRewardListAdapter(List<InviteRewardListResponse.RewardBean> data) {
        super(R.layout.item_invite_row_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRewardListResponse.RewardBean item) {
        // Only the day is kept; the time of day is dropped.
        helper.setText(R.id.item_name, DateUtils.getSimpleTimeFormat(item.getStatisticsTime(), "yyyy-MM-dd"));
        // The amount is followed by its token's name.
        helper.setText(R.id.item_value, item.getBonusAmount() + " " + item.getToken());
    }
}
