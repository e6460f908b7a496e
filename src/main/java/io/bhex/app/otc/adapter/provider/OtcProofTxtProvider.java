/*
 * Binds one chat text message row in an order's message list. The avatar background colour comes
 * from the sender's account id. The row is aligned to the start edge when the sender is the
 * order's counterparty and to the end edge otherwise. The avatar shows the first letter of the
 * matching nickname, and below it come the message text and its creation time. The order info
 * passed to the constructor provides both nicknames and the counterparty id, and the adapter
 * routes rows to this provider through viewType() and layout().
 */
package io.bhex.app.otc.adapter.provider;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.utils.NickNameColorUtils;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public class OtcProofTxtProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    private OtcMsgItemClickListener mItemClickListener;
    private String targetAccountId;
    private OtcOrderInfoResponse mOrderInfo;

    /**
     * orderInfoData must be non-null, because the counterparty id is read from it here once; its
     * nicknames are read again on every bind.
     */
    public OtcProofTxtProvider(OtcOrderInfoResponse orderInfoData, OtcMsgItemClickListener itemClickListener) {
        this.mOrderInfo = orderInfoData;
        this.mItemClickListener = itemClickListener;
        targetAccountId = orderInfoData.getTargetAccountId();
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        TextView avator = helper.getView(R.id.avator);
        String accountId = data.getAccountId();
        // The colour is only set when the id is non-empty, and the avatar background must be a
        // GradientDrawable for the cast below.
        if (!TextUtils.isEmpty(accountId)) {
            // The last digit picks the colour slot: "12345" gives 12345 % 10 = 5, so
            // getNickNameBgColor(5), and one account always gets the same colour.
            Long anchor = Long.valueOf(accountId);
            GradientDrawable  drawable = (GradientDrawable) ((TextView) helper.getView(R.id.avator)).getBackground();
            drawable.setColor(NickNameColorUtils.getNickNameBgColor((int)(anchor % 10)));
        }

        ConstraintLayout.LayoutParams itemViewLayoutParams = (ConstraintLayout.LayoutParams) avator.getLayoutParams();
        String nickname;
        // A null accountId is placed as the local user.
        if (accountId != null && accountId.equals(targetAccountId)) {
            itemViewLayoutParams.startToStart = ConstraintSet.PARENT_ID;
            // Both constraints are set on each bind because recycled views keep the previous
            // item's constraints; UNSET clears the unused side.
            itemViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            nickname = mOrderInfo.getTargetNickName();
        } else {
            // Own messages and any id other than the counterparty's are pinned to the end edge and
            // labelled with the order's own nickname.
            itemViewLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
            itemViewLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            nickname = mOrderInfo.getNickName();
        }
        // Setting the params again makes the changed constraints take effect on this bind.
        avator.setLayoutParams(itemViewLayoutParams);

        if (!TextUtils.isEmpty(nickname)) {
            // Only the first character is shown, upper-cased: a nickname "trader" shows "T".
            helper.setText(R.id.avator, (nickname.substring(0,1)).toUpperCase());
        }

        helper.setText(R.id.content, data.getMessage());
        // createDate is shown through DateUtils.getSimpleTimeFormat.
        helper.setText(R.id.positionValue, DateUtils.getSimpleTimeFormat(data.getCreateDate()));
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        super.onClick(helper, data, position);
    }

    @Override
    public int viewType() {
        // The adapter sends items of this type to this provider and inflates layout() for them.
        return 101;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_txt_layout;
    }
}
