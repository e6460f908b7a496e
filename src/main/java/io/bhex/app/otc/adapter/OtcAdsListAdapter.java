/*
 * Adapter for the user's own ads list. It splits each ad into one of two row layouts by its status
 * and lets the multi-item base adapter pick the matching provider. Status 10 selects the handing
 * provider and any other status selects the completed one. Both providers are created once, when
 * the constructor calls finishInitialize.
 */
package io.bhex.app.otc.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.otc.adapter.provider.OtcAdsOrderCompletedProvider;
import io.bhex.app.otc.adapter.provider.OtcAdsOrderHandingProvider;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import java.util.List;

/**
 * 我的ads列表
 */
public class OtcAdsListAdapter extends MultipleItemRvAdapter<OtcAdsListResponse.AdBean, BaseViewHolder> {

    public static final int ORDER_STATUS_HANDING = 0;
    public static final int ORDER_STATUS_COMPLETED = 1;

    private Context mOtcContext;

    public OtcAdsListAdapter(Context context, @Nullable List<OtcAdsListResponse.AdBean> data) {
        super(data);
        mOtcContext = context;
        finishInitialize();
    }

    @Override
    protected int getViewType(OtcAdsListResponse.AdBean bean) {
        // An ad with status 10 gets ORDER_STATUS_HANDING, while status 0 or 20 falls through to
        // ORDER_STATUS_COMPLETED.
        if (bean.getStatus() == 10) {
            return ORDER_STATUS_HANDING;
        }

        return ORDER_STATUS_COMPLETED;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OtcAdsOrderHandingProvider());
        mProviderDelegate.registerProvider(new OtcAdsOrderCompletedProvider());
    }
}
