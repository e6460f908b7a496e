/*
 * Binds each OTC token entry to a list row that shows its token name. The name view is registered
 * as a child click target, so the hosting screen learns which token was tapped.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

/**
 * 首页币种adapter
 */
public class OtcSymbolAdapter extends BaseQuickAdapter<OtcConfigResponse.TokenBean, BaseViewHolder> {

    public OtcSymbolAdapter(List<OtcConfigResponse.TokenBean> datas) {
        super(R.layout.item_otc_item_list_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, OtcConfigResponse.TokenBean item) {
        String tokenName = item.getTokenName();
        // An empty name leaves the row's existing text in place.
        if(!TextUtils.isEmpty(tokenName)) {
            holder.setText(R.id.item_name, tokenName);
        }
        holder.addOnClickListener(R.id.item_name);
    }
}
