/*
 * Renders one finished or offline OTC ad as a row in a multi-type list. It formats side, quantity,
 * creation time, remaining versus total quantity, amount limits, price, order counts and fee into
 * the row. It then sets a status label from the ad's status code. It is registered under view type
 * 1, beside the type-0 provider for ads still in progress.
 */
package io.bhex.app.otc.adapter.provider;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

public class OtcAdsOrderCompletedProvider extends BaseItemProvider<OtcAdsListResponse.AdBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // The owning multi-type adapter must map completed ads to this value.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_ads_order_completed_list_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, final OtcAdsListResponse.AdBean item, int position) {
        Resources re = mContext.getResources();
        // Side 0 shows the buy label; any other value shows sell.
        String orderType = item.getSide() == 0 ? re.getString(R.string.string_otc_buy) : re.getString(R.string.string_otc_sell);
        helper.setText(R.id.order_type, orderType);
        helper.setText(R.id.order_quantity, item.getQuantity() + " " + item.getTokenName());
        helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
        // Remaining over total, e.g. lastQuantity 3 and quantity 10 give "3/10".
        helper.setText(R.id.aboutClosePrice, item.getLastQuantity() + "/" + item.getQuantity());
        helper.setText(R.id.limitAmount, item.getMinAmount() + "-" + item.getMaxAmount() + " " + item.getCurrencyId());
        String unitPrice = "";
        // Price type 0 is a fixed price with currency, e.g. "6.9 CNY"; any other type shows the
        // premium as a percentage, e.g. "2%".
        if(item.getPriceType() == 0) {
            unitPrice = item.getPrice() + " " + item.getCurrencyId();
        }else{
            unitPrice = item.getPremium() + "%";
        }
        helper.setText(R.id.unitPrice, unitPrice);
        helper.setText(R.id.order, item.getFinishNum() + "/" +item.getOrderNum());
        helper.setText(R.id.orderFee, item.getFee() + " " + item.getTokenName());
        int status = item.getStatus();
        // Only codes 20 (offline) and 30 (completed) write the status label; other codes leave it
        // untouched.
        if(status == 20){
            helper.setText(R.id.status, mContext.getResources().getString(R.string.string_otc_offline));
        }else if(status == 30){
            helper.setText(R.id.status, mContext.getResources().getString(R.string.string_otc_ad_completed));
        }
    }
}
