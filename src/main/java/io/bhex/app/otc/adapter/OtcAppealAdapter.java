/*
 * Binds appeal-type beans to single-text rows in the appeal dialog, showing each appeal theme and
 * reporting taps on that text through the adapter's child-click callback.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.otc.bean.AppealTypeBean;

import java.util.List;

// 申诉弹框
public class OtcAppealAdapter extends BaseQuickAdapter<AppealTypeBean, BaseViewHolder> {

    public OtcAppealAdapter(List<AppealTypeBean> dataList) {
        super(R.layout.item_otc_appeal_type_list_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealTypeBean item) {
        String name = item.getAppealTheme();
        // A null or empty theme skips setText, so a reused row keeps the text it showed before.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_name, name);
        }

        helper.addOnClickListener(R.id.item_name);
    }
}
