/*
 * Lists bank beans by name, using the same row layout as the appeal dialog, and reports taps on
 * the name view as child clicks of the adapter.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

/**
 * 银行
 */
public class OtcBankAdapter extends BaseQuickAdapter<OtcConfigResponse.BankBean, BaseViewHolder> {

    public OtcBankAdapter(List<OtcConfigResponse.BankBean> dataList) {
        super(R.layout.item_otc_appeal_type_list_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtcConfigResponse.BankBean item) {
        String name = item.getName();
        // A null or empty name skips setText, so a recycled row keeps its old text.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_name, name);
        }

        helper.addOnClickListener(R.id.item_name);
    }
}
