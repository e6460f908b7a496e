package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.invite.bean.InvitationRelationBean;

import java.util.List;

/**
 * An invited user a row: the account and the day it registered.
 */
public class LeaderInvitationListAdapter extends BaseQuickAdapter<InvitationRelationBean, BaseViewHolder> {

    public LeaderInvitationListAdapter(List<InvitationRelationBean> data) {
        super(R.layout.item_invite_row_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationRelationBean item) {
        // The user name is shown as received.
        helper.setText(R.id.item_name, item.getUserName());
        // Only the registration day is shown.
        helper.setText(R.id.item_value, DateUtils.getSimpleTimeFormat(item.getRegisterDate(), "yyyy-MM-dd"));
    }
}
