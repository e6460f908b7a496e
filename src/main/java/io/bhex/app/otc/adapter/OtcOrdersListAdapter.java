/*
 * Binds the user's OTC orders to list rows. Side 0 is shown as a buy against a seller and any
 * other side as a sell against a buyer, followed by quantity, creation time, unit price, total
 * amount and the counterparty's nickname. The status then picks the icon and the two status texts:
 * a countdown for 10, waiting messages for 20 and 30, and a canceled or finished state with the
 * result line hidden for 40 and 50. Only the whole-row view is registered for child clicks.
 */
package io.bhex.app.otc.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.TextColorUtils;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

public class OtcOrdersListAdapter extends BaseQuickAdapter<OtcOrderInfoResponse, BaseViewHolder> {

    private CountDownTimer countDownTimer;

    public OtcOrdersListAdapter(List<OtcOrderInfoResponse> dataList) {
        super(R.layout.item_otc_order_list_layout, dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, OtcOrderInfoResponse item) {
        // Side 0 means the user buys, so the counterparty title reads seller; side 1 shows the
        // sell label with the buyer title.
        String buyOrSell = item.getSide() == 0 ? mContext.getResources().getString(R.string.string_otc_buy) :
                mContext.getResources().getString(R.string.string_otc_sell);

        helper.setText(R.id.order_type, buyOrSell);

        String buyerOrSell = item.getSide() == 0 ? mContext.getResources().getString(R.string.string_otc_seller) :
                mContext.getResources().getString(R.string.string_otc_buyer);
        helper.setText(R.id.targetTraderTitle, buyerOrSell);

        String quantity = item.getQuantity() + " " + item.getTokenName();
        helper.setText(R.id.order_quantity, quantity);

        String orderTime = DateUtils.getSimpleTimeFormat(item.getCreateDate());
        helper.setText(R.id.order_time, orderTime);

        // Reads as price, currency, then " / " and the token, so the unit is currency per token.
        String tv_price = item.getPrice() + " " + item.getCurrencyId() + " / " + item.getTokenName();
        helper.setText(R.id.unitPrice, tv_price);

        String akmount = item.getAmount() + " " + item.getCurrencyId();
        helper.setText(R.id.totalAmount, akmount);

        helper.setText(R.id.targetTrader, item.getTargetNickName());

        ImageView imgView = helper.getView(R.id.order_status_img);
        TextView order_status = helper.getView(R.id.order_status);
        TextView order_result = helper.getView(R.id.order_result);

        // From here on, only the icon, order_status and order_result depend on side and status.
        boolean isBuy = item.getSide() == 0 ? true : false;
        // Statuses other than 10, 20, 30, 40 and 50 match no branch, so the icon and both texts
        // keep what the reused holder last showed.
        int status = item.getStatus();

        if (isBuy) {
            if (status == 10) {// 已创建
                order_result.setVisibility(View.VISIBLE);
                // The remaining time arrives as a string of seconds. Long.valueOf throws
                // NumberFormatException if it is null or not numeric, and the value is scaled to
                // milliseconds: "900" becomes 900000 for getRemainingTime.
                String leastSeconds = item.getTransferLastSeconds();
                order_status.setText("");
                imgView.setImageResource(R.mipmap.icon_timer);
                TextColorUtils.setTextViewColor(order_result, mContext.getString(R.string.string_otc_fortmat_finish_order_counter),
                        DateUtils.getRemainingTime(mContext, Long.valueOf(leastSeconds) * 1000), R.color.orange);
            } else if (status == 20) {// 已付款,待卖家确认
                // Buy side, paid: the status text is cleared and the result line tells the buyer
                // to wait for the seller's release.
                order_result.setVisibility(View.VISIBLE);
                order_status.setText("");
                imgView.setImageResource(R.mipmap.icon_timer);
                order_result.setText(mContext.getString(R.string.string_wait_give_b));// 卖家确认放行
            } else if (status == 30) {// 申诉中
                order_result.setVisibility(View.VISIBLE);
                order_status.setText(mContext.getString(R.string.string_appealing));
                imgView.setImageResource(R.mipmap.icon_timer);
                order_result.setText(mContext.getString(R.string.string_otc_format_wait_customer_service_handle));// 等待客服处理
            } else if (status == 40) {// 已取消
                // Terminal states hide and clear the result line, leaving only the status text and
                // its icon.
                order_result.setVisibility(View.GONE);
                order_status.setText(mContext.getString(R.string.string_otc_canceled));
                imgView.setImageResource(R.mipmap.icon_cancelled);
                order_result.setText("");
            } else if (status == 50) {// 已完成
                order_result.setVisibility(View.GONE);
                order_status.setText(mContext.getString(R.string.string_otc_finished));
                imgView.setImageResource(R.mipmap.icon_otc_finished);
                order_result.setText("");
            }

        } else {
            // Unlike the buy branch, the sell branch also forces order_status visible for statuses
            // 10, 20 and 30.
            if (status == 10) {// 已创建
                order_status.setVisibility(View.VISIBLE);
                order_result.setVisibility(View.VISIBLE);
                String leastSeconds = item.getTransferLastSeconds();
                order_status.setText("");
                imgView.setImageResource(R.mipmap.icon_timer);
                // Same countdown as on the buy side, but formatted with the seller's string.
                TextColorUtils.setTextViewColor(order_result, mContext.getString(R.string.string_otc_fortmat_finish_order_seller_counter),
                        DateUtils.getRemainingTime(mContext, Long.valueOf(leastSeconds) * 1000), R.color.orange);
            } else if (status == 20) {// 已付款,待卖家确认
                order_status.setVisibility(View.VISIBLE);
                order_result.setVisibility(View.VISIBLE);
                order_status.setText("");
                imgView.setImageResource(R.mipmap.icon_timer);
                // Sell side, paid: the result line prompts the seller to confirm and release.
                order_result.setText(mContext.getString(R.string.string_seller_confirm_give_b));// 确认并放行
            } else if (status == 30) {// 申诉中
                order_status.setVisibility(View.VISIBLE);
                order_result.setVisibility(View.VISIBLE);
                order_status.setText(mContext.getString(R.string.string_appealing));
                imgView.setImageResource(R.mipmap.icon_timer);
                order_result.setText(mContext.getString(R.string.string_otc_format_wait_customer_service_handle));// 客服处理中
            } else if (status == 40) {// 已取消
                // As on the buy side, canceled and finished orders hide the result line.
                order_result.setVisibility(View.GONE);
                order_status.setText(mContext.getString(R.string.string_otc_canceled));
                imgView.setImageResource(R.mipmap.icon_cancelled);
                order_result.setText("");
            } else if (status == 50) {// 已完成
                order_result.setVisibility(View.GONE);
                order_status.setText(mContext.getString(R.string.string_otc_finished));
                imgView.setImageResource(R.mipmap.icon_otc_finished);
                order_result.setText("");
            }
        }

        // Registered on every bind, so row taps reach the adapter's child-click callback.
        helper.addOnClickListener(R.id.itemView);
    }


}
