/*
 * Adapter for an order's chat messages that picks a text, image or system row for each message.
 * The order info and click listener are handed to every provider, so rows can render against the
 * order and send taps back.
 */
package io.bhex.app.otc.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.otc.adapter.provider.OtcMsgImageProvider;
import io.bhex.app.otc.adapter.provider.OtcMsgSystemProvider;
import io.bhex.app.otc.adapter.provider.OtcMsgTxtProvider;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

public class OtcMsgAdapter extends MultipleItemRvAdapter<OtcMessageResponse.MessageBean, BaseViewHolder> {

    private final OtcOrderInfoResponse mOrderInfo;
    private final OtcMsgItemClickListener mClickListener;
    private final Context mOtcContext;

    public OtcMsgAdapter(Context mContext, OtcOrderInfoResponse orderInfo, @Nullable List<OtcMessageResponse.MessageBean> data, OtcMsgItemClickListener listener) {
        super(data);
        mOrderInfo = orderInfo;
        mClickListener = listener;
        mOtcContext = mContext;
        // Must run after the fields are set, because it calls registerItemProvider, whose
        // providers are built from mOrderInfo, mClickListener and mOtcContext.
        finishInitialize();
    }

    @Override
    protected int getViewType(OtcMessageResponse.MessageBean otcMessageBean) {
        // A positive msgCode routes to type 0 whatever the msgType is. Otherwise types 1 and 2
        // keep their value and any other type falls back to 0; for example, msgCode 0 with msgType
        // 2 gives 2.
        if (otcMessageBean.getMsgCode() > 0) {
            return 0;
        }
        switch (otcMessageBean.getMsgType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OtcMsgTxtProvider(mOrderInfo, mClickListener));
        mProviderDelegate.registerProvider(new OtcMsgImageProvider(mOrderInfo, mClickListener));
        mProviderDelegate.registerProvider(new OtcMsgSystemProvider(mOtcContext, mOrderInfo, mClickListener));
    }


}
