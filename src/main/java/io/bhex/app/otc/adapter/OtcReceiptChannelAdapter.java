/*
 * Adapter for the user's receipt channels. It shows bank-card channels in one row type and all
 * other payment types in another, and it also acts as the swipe delegate for those rows. Providers
 * get this adapter, so their swipe layouts report open and close events back here, and mOpenedSil
 * records which rows are open. Opening a row, or starting to open one, first closes every recorded
 * row with animation.
 */
package io.bhex.app.otc.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.otc.adapter.provider.OtcReceiptAliOrWeProvider;
import io.bhex.app.otc.adapter.provider.OtcReceiptUnionProvider;
import io.bhex.app.otc.listener.AdapterItemClickListener;
import io.bhex.app.view.SwipeItemDelegate;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收款方式列表
 */
public class OtcReceiptChannelAdapter extends MultipleItemRvAdapter<OtcPaymentChannelBean, BaseViewHolder>
        implements SwipeItemDelegate<OtcPaymentChannelBean> {

    public static final int RECEIPT_UNION = 0;
    public static final int RECEIPT_ALI_OR_WECHAT = 1;

    /**
     * Bank lookup passed only to the union row provider.
     */
    private final HashMap<String, OtcConfigResponse.BankBean> mBankMap;
    private final AdapterItemClickListener mClickListener;
    private final Context mOtcContext;

    /**
     * Swipe layouts currently open; right after onBGASwipeItemLayoutOpened it holds just the row
     * that opened.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>(); // 打开的item

    public OtcReceiptChannelAdapter(Context context, @Nullable List<OtcPaymentChannelBean> data, HashMap<String, OtcConfigResponse.BankBean> bankMap, AdapterItemClickListener listener) {
        super(data);
        mClickListener = listener;
        mOtcContext = context;
        mBankMap = bankMap;
        finishInitialize();
    }

    @Override
    protected int getViewType(OtcPaymentChannelBean otcPaymentChannelBean) {
        // Payment type 0 maps to the union row, and every other value, such as 1 or 2, maps to the
        // Alipay/WeChat row.
        if (otcPaymentChannelBean.getPaymentType() == 0) {
            return RECEIPT_UNION;
        } else {
            return RECEIPT_ALI_OR_WECHAT;
        }
    }

    @Override
    public void deleteItem(OtcPaymentChannelBean otcPaymentChannelBean) {
    }

    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Every recorded row is animated closed, and the list is then emptied in one step by
        // clear.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    @Override
    public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
        // Closing the others before adding keeps the newly opened row out of the close loop.
        closeOpenedSwipeItemLayoutWithAnim();
        mOpenedSil.add(swipeItemLayout);
    }

    @Override
    public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
        mOpenedSil.remove(swipeItemLayout);
    }

    @Override
    public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
        // Collapses already-open rows as soon as a swipe begins, before the new row finishes
        // opening.
        closeOpenedSwipeItemLayoutWithAnim();
    }

    @Override
    public void registerItemProvider() {
        // Both providers receive this adapter so their swipe layouts call back into the open and
        // close handlers above.
        mProviderDelegate.registerProvider(new OtcReceiptUnionProvider(this, mBankMap, mClickListener));
        mProviderDelegate.registerProvider(new OtcReceiptAliOrWeProvider(this, mClickListener));
    }

}
