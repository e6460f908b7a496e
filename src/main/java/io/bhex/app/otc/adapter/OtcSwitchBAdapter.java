/*
 * Lists tokens by name for the token switcher in the top-right corner and reports taps on the name
 * view as child clicks of the adapter.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

/**
 * @描述 右上角的切换B
 */
public class OtcSwitchBAdapter extends BaseQuickAdapter<OtcConfigResponse.TokenBean, BaseViewHolder> {

    public OtcSwitchBAdapter(List<OtcConfigResponse.TokenBean> dataList) {
        super(R.layout.item_otc_switch_b_list_layout, dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, OtcConfigResponse.TokenBean item) {
        String name = item.getTokenName();
        // A null or empty token name skips setText, so a recycled row keeps its previous text.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_otc_b_name, name);
        }

        helper.addOnClickListener(R.id.item_otc_b_name);
    }
}
