/*
 * Renders one repurchase reward record per list row and appends the record's unit to every amount.
 * Amounts are shown as the strings the record holds, with two exceptions. The invite expense gets
 * a leading minus when it is positive. The still-available amount is computed here as total minus
 * released, floored at zero.
 */
package io.bhex.app.captain.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

import java.util.List;

public class CaptainRepurchaseListAdapter extends BaseQuickAdapter<CaptainRepurchaseListResponse.ArrayBean, BaseViewHolder> {

    public CaptainRepurchaseListAdapter(@Nullable List<CaptainRepurchaseListResponse.ArrayBean> data) {
        super(R.layout.item_caption_repurchase_reward_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaptainRepurchaseListResponse.ArrayBean item) {
        helper.setText(R.id.tv_total, item.getTotal() + " " + item.getUnit());
        helper.setText(R.id.tv_row2_value, item.getAverageIncome() + " " + item.getUnit());
        helper.setText(R.id.tv_row3_value, item.getExcessIncome() + " " + item.getUnit());
        helper.setText(R.id.tv_row4_value, item.getInviteIncome() + " " + item.getUnit());
        // Row 5 is cleared when the expense is empty, so a recycled view does not keep an
        // earlier row's text.
        if (!TextUtils.isEmpty(item.getInviteExpenses())) {
            // 增加判断，大于0，则前面显示负号，否则就不显示
            if (Float.valueOf(item.getInviteExpenses()) > 0) {
                helper.setText(R.id.tv_row5_value, "-" + item.getInviteExpenses() + " " + item.getUnit());
            } else {
                helper.setText(R.id.tv_row5_value, item.getInviteExpenses() + " " + item.getUnit());
            }
        } else {
            helper.setText(R.id.tv_row5_value, "");
        }

        // The difference is a double. With a total of 10 and a released total of 12 it is -2,
        // which the next check replaces with "0".
        double availableAmount = NumberUtils.sub(item.getTotal(), item.getReleaseTotal());

        String amount = "0";
        if (availableAmount > 0) {
            // Concatenation uses Java's double text, so 10 minus 8 prints as "2.0" rather than
            // "2".
            amount = availableAmount + "";
        }
        helper.setText(R.id.tv_row7_value, amount + " " + item.getUnit());
        helper.setText(R.id.tv_row6_value, item.getReleaseTotal() + " " + item.getUnit());
        // This parses the time as yyyyMMdd and rewrites it with dashes, unlike the dotted date in
        // the release plan list.
        String date = DateUtils.convertFormat(item.getTime(), "yyyyMMdd", "yyyy-MM-dd");
        helper.setText(R.id.tv_date, date);
    }
}
