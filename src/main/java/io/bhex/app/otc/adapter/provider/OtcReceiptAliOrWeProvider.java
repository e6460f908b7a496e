/*
 * Binds an Alipay or WeChat receipt channel row. It sets the payment icon, the account number and
 * the real name, and loads the QR code image from the OTC API host with both Glide caches turned
 * off. It also shows the visibility switch. Clicks on the switch, the row, the QR code and the
 * delete button are registered as child clicks for the owning adapter. The row's swipe layout
 * reports to that same OtcReceiptChannelAdapter. The provider holds no state between binds, so
 * every row is rebuilt from its bean.
 */
package io.bhex.app.otc.adapter.provider;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.app.otc.listener.AdapterItemClickListener;
import io.bhex.sdk.UrlsConfig;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

public class OtcReceiptAliOrWeProvider extends BaseItemProvider<OtcPaymentChannelBean, BaseViewHolder> {

    private AdapterItemClickListener mItemClickListener;
    private final OtcReceiptChannelAdapter mOtcReceiptChannelAdapter;
    private String targetAccountId;
    private OtcOrderInfoResponse mOrderInfo;

    /**
     * The adapter passed here also becomes the swipe delegate of every row this provider binds.
     */
    public OtcReceiptAliOrWeProvider(OtcReceiptChannelAdapter adapter, AdapterItemClickListener itemClickListener) {
        this.mOtcReceiptChannelAdapter = adapter;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcPaymentChannelBean data, int position) {

        // paymentType 1 shows the Alipay icon; any other value shows the WeChat icon.
        helper.setImageResource(R.id.icon, data.getPaymentType() == 1 ? R.mipmap.icon_pay_alipay : R.mipmap.icon_pay_wechat);
        helper.setText(R.id.account, data.getAccountNo());
        helper.setText(R.id.name, data.getRealName());

        ImageView imageView = helper.getView(R.id.qrcode);
        String qrcodeString = data.getQrcode();

        if (!TextUtils.isEmpty(qrcodeString)) {
            // One leading slash is removed before appending to UrlsConfig.API_OTC_URL, so
            // "/img/a.png" becomes "img/a.png".
            if (qrcodeString.startsWith("/")) {
                qrcodeString = qrcodeString.replaceFirst("/","");
            }
        }
        String url = UrlsConfig.API_OTC_URL + qrcodeString;
        // With both disk and memory cache skipped, every bind fetches the image again, so a QR
        // code changed on the server shows on the next bind.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存
                .skipMemoryCache(true)
                .into(imageView);

        // visible == 0 shows the switch as on, and any other value shows it as off.
        helper.setBackgroundRes(R.id.toggleButton, data.getVisible() == 0 ? R.mipmap.icon_switch_button_on : R.mipmap.icon_switch_button_off);
        // These ids are delivered through the adapter's child click callback, not through this
        // provider's onClick.
        helper.addOnClickListener(R.id.toggleButton);
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.qrcode);

        helper.addOnClickListener(R.id.item_delete);
        ((BGASwipeItemLayout) helper.getView(R.id.item_root)).setDelegate(mOtcReceiptChannelAdapter);
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcPaymentChannelBean data, int position) {
        super.onClick(helper, data, position);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_receipt_channel_aliorwechat_layout;
    }
}
