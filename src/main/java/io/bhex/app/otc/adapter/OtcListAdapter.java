/*
 * Binds OTC market items to list rows. Each row shows a round avatar with the nickname's first
 * letter on a color chosen from the account id, the recent order count and execution rate, the
 * price, the remaining quantity, the amount limits, a buy or sell button, and icons for accepted
 * payment types. Taps on the whole row and on the button are reported separately as child clicks.
 */
package io.bhex.app.otc.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.otc.utils.NickNameColorUtils;
import io.bhex.sdk.otc.bean.OtcListResponse;

import java.util.List;

/**
 * otc 列表的购买
 */
public class OtcListAdapter extends BaseQuickAdapter<OtcListResponse.OtcItemBean, BaseViewHolder> {

    public OtcListAdapter(List<OtcListResponse.OtcItemBean> dataList) {
        super(R.layout.item_otc_list_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtcListResponse.OtcItemBean item) {
        // 用户名的圆形图片生成
        String sampleText = item.getNickName();
        if (!TextUtils.isEmpty(sampleText)) {
            // Only the first character is used, upper-cased: a nickname "abc" shows "A".
            helper.setText(R.id.avator, sampleText.substring(0, 1).toUpperCase());
        }
        String accountId = item.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            // The id must parse as a long, or Long.valueOf throws NumberFormatException. Its last
            // decimal digit picks one of ten colors, so "1000357" gives index 7.
            long accountLong = Long.valueOf(accountId);
            int bgColorIndex = (int) (accountLong % 10);
            TextView bgTextView = helper.getView(R.id.avator);
            // The cast requires the avatar view's background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) bgTextView.getBackground();
            int bgColor = NickNameColorUtils.getNickNameBgColor(bgColorIndex);
            gradientDrawable.setColor(bgColor); // 圆形背景色
        }

        helper.setText(R.id.name, item.getNickName());

        String turnoverRate = item.getRecentOrderNum() + " / " + item.getRecentExecuteRate() + "%";
        helper.setText(R.id.turnoverRate, turnoverRate);

        String averagePrice = item.getPrice() + " " + item.getCurrencyId();
        helper.setText(R.id.averagePrice, averagePrice);

        // Side 1 labels the button with the buy string, and any other side gets the sell string.
        String buyOrSell = item.getSide() == 1 ? mContext.getResources().getString(R.string.string_otc_buy) :
                mContext.getResources().getString(R.string.string_otc_sell);

        helper.setText(R.id.btn_create_otc_order, buyOrSell);

        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.btn_create_otc_order); // 生成订单的点击

        String surplusQuantity = item.getLastQuantity() + " " + item.getTokenName();
        helper.setText(R.id.surplus_quantity, surplusQuantity);

        String limitPrice = item.getMinAmount() + " - " + item.getMaxAmount() + " " + item.getCurrencyId();
        helper.setText(R.id.limit_price, limitPrice);

        // 按支持的支付方式显示图标
        List<Integer> payments = item.getPayments();
        // Codes 0, 1 and 2 map to the union-pay, Alipay and WeChat icons. setGone shows an icon
        // only when its code is in the list, so [0, 2] hides just the Alipay icon. A null list
        // leaves all three icons as they were.
        if (payments != null) {
            helper.setGone(R.id.support_pay_unionpay, payments.contains(0));
            helper.setGone(R.id.support_pay_alipay, payments.contains(1));
            helper.setGone(R.id.support_pay_wechat, payments.contains(2));
        }
    }
}
