/*
 * Renders system notices in the order chat under view type 0. The message code looks up a
 * localized template from a table built once from the context at construction. The "%amount%"
 * placeholder is filled from the order, and a small set of codes also shows an upload-proof
 * button. Both the content and that button are child click targets handled by the hosting screen.
 */
package io.bhex.app.otc.adapter.provider;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.utils.OtcSysMsgRes;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.HashMap;

public class OtcMsgSystemProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    private OtcOrderInfoResponse mOrderInfo;
    private OtcMsgItemClickListener mItemClickListener;
    /**
     * Code-to-template table from OtcSysMsgRes, loaded once per provider.
     */
    private HashMap<Integer, String> msgRes;
    private String targetAccountId;

    public OtcMsgSystemProvider(Context mContext, OtcOrderInfoResponse orderInfoResponse, OtcMsgItemClickListener itemClickListener){
        mOrderInfo = orderInfoResponse;
        mItemClickListener = itemClickListener;
        targetAccountId = orderInfoResponse.getTargetAccountId();
        msgRes = OtcSysMsgRes.initMsgRes(mContext);
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_system_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        int code = item.getMsgCode();
        // An unknown code gives null, and then the content text is not set.
        String msg = msgRes.get(code);
        if(!TextUtils.isEmpty(msg)){
            // Quantity and token name are joined with no space, e.g. 10 and "USDT" make "10USDT".
            msg = msg.replaceAll("%amount%", mOrderInfo.getQuantity() + mOrderInfo.getTokenName());
            helper.setText(R.id.content, msg);
        }
        helper.setText(R.id.positionValue, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
        // These six codes show the proof button and register its click. Passing false to setGone
        // hides the button for every other code, which a recycled row needs.
        if(code == 1030 || code == 1031 || code == 2030|| code == 2031||code == 3030|| code == 3031){
            helper.setGone(R.id.uploadProof, true);
            helper.addOnClickListener(R.id.uploadProof);
        }else{
            helper.setGone(R.id.uploadProof, false);
        }
        helper.addOnClickListener(R.id.content);
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        super.onClick(helper, item, position);
    }
}
