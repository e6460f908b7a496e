/*
 * Binds a user's custom labels into a list, one row per label, writing each label's value into its
 * tag name field.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.account.bean.UserInfoBean;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<UserInfoBean.CustomLabelListBean, BaseViewHolder> {
    public TagAdapter(List<UserInfoBean.CustomLabelListBean> data) {
        super(R.layout.item_tag_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.CustomLabelListBean item) {
        // Only the label value is shown; other fields of the label are not used.
        helper.setText(R.id.tagName, item.getLabelValue());
    }
}
