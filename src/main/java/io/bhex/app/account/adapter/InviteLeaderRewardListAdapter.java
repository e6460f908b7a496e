package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

import java.util.List;

/**
 * A repurchase day of the captain a row: the day and its invitation income.
 */
public class InviteLeaderRewardListAdapter extends BaseQuickAdapter<CaptainRepurchaseListResponse.ArrayBean, BaseViewHolder> {

    public InviteLeaderRewardListAdapter(List<CaptainRepurchaseListResponse.ArrayBean> data) {
        // Shares the two-column row layout with the other invite lists.
        super(R.layout.item_invite_row_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaptainRepurchaseListResponse.ArrayBean item) {
        // The time is shown as received, without the date formatting the other invite lists use.
        helper.setText(R.id.item_name, item.getTime());
        // A space separates the amount from its unit.
        helper.setText(R.id.item_value, item.getInviteIncome() + " " + item.getUnit());
    }
}
