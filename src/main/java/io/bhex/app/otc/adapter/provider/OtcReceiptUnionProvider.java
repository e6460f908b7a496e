/*
 * Binds a bank card receipt channel row. The bank name is resolved through a lookup map, and the
 * row also shows the card number, the real name and the visibility switch. Clicks on the switch,
 * the row and the delete button go to the owning adapter as child clicks. Swipe events are
 * delegated to the same OtcReceiptChannelAdapter.
 */
package io.bhex.app.otc.adapter.provider;

import android.text.TextUtils;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.app.otc.listener.AdapterItemClickListener;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

import java.util.HashMap;

public class OtcReceiptUnionProvider extends BaseItemProvider<OtcPaymentChannelBean, BaseViewHolder> {

    private AdapterItemClickListener mItemClickListener;
    private final OtcReceiptChannelAdapter mOtcReceiptChannelAdapter;
    private String targetAccountId;
    private OtcOrderInfoResponse mOrderInfo;
    /**
     * Keyed by the channel's bankName value; the whole map may be null.
     */
    private final HashMap<String, OtcConfigResponse.BankBean> mBankMap;

    public OtcReceiptUnionProvider(OtcReceiptChannelAdapter adapter, HashMap<String, OtcConfigResponse.BankBean> banksMap, AdapterItemClickListener itemClickListener) {
        this.mOtcReceiptChannelAdapter = adapter;
        this.mItemClickListener = itemClickListener;
        this.mBankMap = banksMap;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcPaymentChannelBean data, int position) {
        String bankNameKey = data.getBankName();
        // The raw value is written first, so a row whose lookup fails still overwrites the text
        // left by a recycled item.
        helper.setText(R.id.bankname, bankNameKey);
        if (mBankMap != null) {
            // The display name replaces the raw value only when the map exists, has the key and
            // the name is non-empty. For example, key "X" with an entry named "Y" shows "Y", and a
            // missing key shows "X".
            OtcConfigResponse.BankBean bankBean = mBankMap.get(bankNameKey);
            if (bankBean != null) {
                String bankName = bankBean.getName();
                if (!TextUtils.isEmpty(bankName)) {
                    helper.setText(R.id.bankname, bankName);
                }
            }
        }

        helper.setText(R.id.bank_no, data.getAccountNo());
        helper.setText(R.id.name, data.getRealName());

        // visible == 0 shows the switch as on, and any other value shows it as off.
        helper.setBackgroundRes(R.id.toggleButton, data.getVisible() == 0 ? R.mipmap.icon_switch_button_on : R.mipmap.icon_switch_button_off);
        helper.addOnClickListener(R.id.toggleButton);
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.item_delete);
        ((BGASwipeItemLayout) helper.getView(R.id.item_root)).setDelegate(mOtcReceiptChannelAdapter);
    }

    @Override
    public int viewType() {
        // Items of this type are dispatched to this provider and inflated with
        // item_otc_receipt_channel_bank_layout.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_receipt_channel_bank_layout;
    }
}
