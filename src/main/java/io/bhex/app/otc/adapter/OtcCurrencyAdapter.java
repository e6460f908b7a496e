/*
 * Fills the home-page fiat currency list with each currency's id rather than its name, and reports
 * taps on that text as child clicks of the adapter.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

/**
 * @描述 加载首页的法币列表
 */
public class OtcCurrencyAdapter extends BaseQuickAdapter<OtcConfigResponse.CurrencyBean, BaseViewHolder> {

    public OtcCurrencyAdapter(List<OtcConfigResponse.CurrencyBean> dataList) {
        super(R.layout.item_otc_item_list_layout, dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, OtcConfigResponse.CurrencyBean item) {
        String name = item.getCurrencyId();
        // The id is shown only when it is non-empty; otherwise a reused row keeps its previous
        // text.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_name, name);
        }

        helper.addOnClickListener(R.id.item_name);
    }
}
