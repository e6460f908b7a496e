/*
 * Adapter for an order's payment-proof messages that chooses a text or image row by message type.
 * The order info and click listener are stored before finishInitialize, so both providers can be
 * built from them.
 */
package io.bhex.app.otc.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.otc.adapter.provider.OtcProofImageProvider;
import io.bhex.app.otc.adapter.provider.OtcProofTxtProvider;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

public class OtcProofAdapter extends MultipleItemRvAdapter<OtcMessageResponse.MessageBean, BaseViewHolder> {

    private final OtcOrderInfoResponse mOrderInfo;
    private final OtcMsgItemClickListener mClickListener;
    private final Context mOtcContext;

    public OtcProofAdapter(Context mContext, OtcOrderInfoResponse orderInfo, @Nullable List<OtcMessageResponse.MessageBean> data, OtcMsgItemClickListener listener) {
        super(data);
        mOrderInfo = orderInfo;
        mClickListener = listener;
        mOtcContext = mContext;
        // Calls registerItemProvider, so the final fields must already be assigned at this point.
        finishInitialize();
    }

    @Override
    protected int getViewType(OtcMessageResponse.MessageBean otcMessageBean) {
        // Message types 101 and 102 are returned as their own view types, and every other type
        // maps to 0; for example, 102 selects 102 and 1 selects 0.
        switch (otcMessageBean.getMsgType()) {
            case 101:
                return 101;
            case 102:
                return 102;
            default:
                return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OtcProofTxtProvider(mOrderInfo, mClickListener));
        mProviderDelegate.registerProvider(new OtcProofImageProvider(mOrderInfo, mClickListener));
    }


}
