/*
 * Renders plain-text chat messages in the order chat under view type 1. Each row gets a letter
 * avatar whose color comes from the sender's account id. The avatar's side and nickname come from
 * comparing that id with the order's counterparty. The row then shows the message text, which is a
 * child click target, and its time.
 */
package io.bhex.app.otc.adapter.provider;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.utils.NickNameColorUtils;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public class OtcMsgTxtProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {
    private OtcOrderInfoResponse mOrderInfo;
    private OtcMsgItemClickListener mItemClickListener;
    /**
     * Counterparty account, read from the order at construction and kept for every bind.
     */
    private String targetAccountId;

    public OtcMsgTxtProvider(OtcOrderInfoResponse orderInfoResponse, OtcMsgItemClickListener itemClickListener){
        mOrderInfo = orderInfoResponse;
        mItemClickListener = itemClickListener;
        targetAccountId = orderInfoResponse.getTargetAccountId();
    }
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_txt_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        TextView tvAvator = helper.getView(R.id.avator);
        String accountId = item.getAccountId();
        if(!TextUtils.isEmpty(accountId)){
            // The account id modulo 10 picks the color slot, e.g. "2048" gives 8.
            long order = Long.valueOf(accountId) % 10;
            GradientDrawable gradientDrawable = (GradientDrawable) ((TextView)helper.getView(R.id.avator)).getBackground();
            gradientDrawable.setColor(NickNameColorUtils.getNickNameBgColor((int) order));
        }
        // Start and end constraints are both rewritten on each bind, so a recycled row doesn't
        // keep the other sender's alignment.
        ConstraintLayout.LayoutParams pl =(ConstraintLayout.LayoutParams) tvAvator.getLayoutParams();
        String nickname = "";
        // A null accountId passes the check above and is treated as not the counterparty's.
        if(accountId != null && accountId.equals(targetAccountId)){
            // Counterparty avatars anchor to the parent's start edge and show the counterparty's
            // nickname; all other messages anchor to the end edge and show the local nickname.
            pl.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            pl.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            nickname = mOrderInfo.getTargetNickName();
        }else{
            pl.startToStart = ConstraintLayout.LayoutParams.UNSET;
            pl.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            nickname = mOrderInfo.getNickName();
        }
        tvAvator.setLayoutParams(pl);
        if(!TextUtils.isEmpty(nickname)) {
            // Single upper-cased initial, e.g. "carol" shows "C".
            helper.setText(R.id.avator, nickname.substring(0,1).toUpperCase());
        }
        helper.setText(R.id.content, item.getMessage());
        helper.setText(R.id.positionValue, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
        // Taps on the text reach the adapter's item-child click callback.
        helper.addOnClickListener(R.id.content);
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        super.onClick(helper, item, position);
    }
}
