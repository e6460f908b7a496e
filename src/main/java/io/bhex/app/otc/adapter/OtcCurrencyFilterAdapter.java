/*
 * Shows fiat currencies by display name in the filter dialog and checks or unchecks each row from
 * the bean's local selection flag.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

/**
 * @描述 加载弹框过滤的法币列表
 */
public class OtcCurrencyFilterAdapter extends BaseQuickAdapter<OtcConfigResponse.CurrencyBean, BaseViewHolder> {

    public OtcCurrencyFilterAdapter(List<OtcConfigResponse.CurrencyBean> dataList) {
        super(R.layout.item_otc_filter_item_list_layout, dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, OtcConfigResponse.CurrencyBean item) {
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_name, name);
        }

        helper.addOnClickListener(R.id.item_name);

        // Runs on every bind, so the checked state always follows isLocalSelect, even when the
        // name is empty and a recycled row is reused.
        helper.setChecked(R.id.item_name, item.isLocalSelect());
    }
}
