/*
 * Renders one OTC ad that is still active as a list row. It fills the same fields as the
 * completed-ad row (side, quantity, time, remaining/total, limits, price, orders, fee) but has no
 * status label. Instead it exposes modify and delete buttons as child click targets so the hosting
 * screen can act on the ad. It is view type 0.
 */
package io.bhex.app.otc.adapter.provider;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

public class OtcAdsOrderHandingProvider extends BaseItemProvider<OtcAdsListResponse.AdBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_ads_order_list_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, final OtcAdsListResponse.AdBean item, int position) {
        Resources re = mContext.getResources();
        String orderType = item.getSide() == 0 ? re.getString(R.string.string_otc_buy) : re.getString(R.string.string_otc_sell);
        helper.setText(R.id.order_type, orderType);
        helper.setText(R.id.order_quantity, item.getQuantity() + " " + item.getTokenName());
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
        helper.setText(R.id.aboutClosePrice, item.getLastQuantity() + "/" + item.getQuantity());
        // Limits read "min-max currency", e.g. 100, 5000 and CNY give "100-5000 CNY".
        helper.setText(R.id.limitAmount, item.getMinAmount() + "-" + item.getMaxAmount() + " " + item.getCurrencyId());
        String unitPrice = "";
        if(item.getPriceType() == 0) {
            unitPrice = item.getPrice() + " " + item.getCurrencyId();
        }else{
            unitPrice = item.getPremium() + "%";
        }
        helper.setText(R.id.unitPrice, unitPrice);
        // Finished orders over total orders on this ad.
        helper.setText(R.id.order, item.getFinishNum() + "/" +item.getOrderNum());
        helper.setText(R.id.orderFee, item.getFee() + " " + item.getTokenName());
        // Both buttons are reported through the adapter's item-child click callback, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.btn_modify);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
