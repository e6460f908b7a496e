package io.bhex.app.otc.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.presenter.OtcBuySellPayPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

/**
 * An order of the user's ("isBuy", "orderId" extras): its status, the other trader, what is
 * traded and the seller's payment channels, with the actions its status allows (pay, cancel,
 * release, appeal) and its chat.
 */
public class OtcBuySellPayActivity extends BaseActivity<OtcBuySellPayPresenter, OtcBuySellPayPresenter.OtcBuySellPayUI>
        implements OtcBuySellPayPresenter.OtcBuySellPayUI, View.OnClickListener {

    private TopBar topBar;

    @Override
    protected OtcBuySellPayPresenter createPresenter() {
        return new OtcBuySellPayPresenter();
    }

    @Override
    protected OtcBuySellPayPresenter.OtcBuySellPayUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_buy_sell_pay_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        // Until the order comes, the title follows the "isBuy" extra and defaults to buy;
        // showOrderInfo then sets it from the order's side.
        topBar.setTitle(getString(getIntent().getBooleanExtra("isBuy", true) ? R.string.string_otc_buy : R.string.string_otc_sell));
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        for (int id : new int[]{R.id.btn_pay, R.id.btn_cancel, R.id.btn_release, R.id.btn_appeal, R.id.btn_chat}) {
            viewFinder.find(id).setOnClickListener(this);
        }
    }

    @Override
    public void showOrderInfo(OtcOrderInfoResponse order) {
        // Side 0 is a buy by the user; any other side is read as a sell.
        boolean isBuy = order.getSide() == 0;
        topBar.setTitle(getString(isBuy ? R.string.string_otc_buy : R.string.string_otc_sell) + " " + order.getTokenName());
        viewFinder.textView(R.id.order_status_text).setText(statusText(order));
        // The other trader is the seller when the user buys and the buyer when the user sells.
        viewFinder.textView(R.id.target_title).setText(getString(isBuy ? R.string.string_otc_seller : R.string.string_otc_buyer));
        viewFinder.textView(R.id.target_name).setText(order.getTargetNickName());
        viewFinder.textView(R.id.order_amount).setText(order.getAmount() + " " + order.getCurrencyId());
        viewFinder.textView(R.id.order_price).setText(order.getPrice() + " " + order.getCurrencyId());
        viewFinder.textView(R.id.order_quantity).setText(order.getQuantity() + " " + order.getTokenName());
        viewFinder.textView(R.id.payment_info).setText(paymentText(order.getPaymentTermList()));
        // Each action button is shown or hidden anew on every load, so it follows the order's
        // current status.
        viewFinder.find(R.id.btn_pay).setVisibility(OtcBuySellPayPresenter.canPay(order) ? View.VISIBLE : View.GONE);
        viewFinder.find(R.id.btn_cancel).setVisibility(OtcBuySellPayPresenter.canCancel(order) ? View.VISIBLE : View.GONE);
        viewFinder.find(R.id.btn_release).setVisibility(OtcBuySellPayPresenter.canRelease(order) ? View.VISIBLE : View.GONE);
        viewFinder.find(R.id.btn_appeal).setVisibility(OtcBuySellPayPresenter.canAppeal(order) ? View.VISIBLE : View.GONE);
    }

    private String statusText(OtcOrderInfoResponse order) {
        boolean isBuy = order.getSide() == 0;
        switch (order.getStatus()) {
            case 10:
                // transferLastSeconds is a string of seconds turned into milliseconds, e.g. "900"
                // gives 900000; a non-numeric value makes parseLong throw.
                String left = DateUtils.getRemainingTime(this, Long.parseLong(order.getTransferLastSeconds()) * 1000);
                return getString(isBuy ? R.string.string_otc_fortmat_finish_order_counter
                        : R.string.string_otc_fortmat_finish_order_seller_counter, left);
            case 20:
                return getString(isBuy ? R.string.string_wait_give_b : R.string.string_seller_confirm_give_b);
            case 30:
                return getString(R.string.string_appealing);
            case 40:
                return getString(R.string.string_otc_canceled);
            // Any status other than 10, 20, 30 and 40 reads as finished.
            default:
                return getString(R.string.string_otc_finished);
        }
    }

    /** One line a channel, e.g. "Alipay: a@b.com (Alice Wang)"; a card names its bank. */
    private String paymentText(List<OtcPaymentChannelBean> channels) {
        List<String> lines = new ArrayList<>();
        if (channels != null) {
            for (OtcPaymentChannelBean channel : channels) {
                int type = channel.getPaymentType();
                // Type 0 is a card and names its bank, 1 is Alipay, and any other type is WeChat.
                String kind = type == 0 ? channel.getBankName()
                        : getString(type == 1 ? R.string.string_otc_alipay : R.string.string_otc_wechat);
                lines.add(getString(R.string.string_otc_payment_line, kind, channel.getAccountNo(), channel.getRealName()));
            }
        }
        // Null or empty channels give an empty string.
        return TextUtils.join("\n", lines);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay) {
            // Pay, cancel and release each ask for confirmation first; appeal and chat open their
            // screens at once.
            confirm(R.string.string_otc_confirm_paid, () -> getPresenter().payOrder());
        } else if (id == R.id.btn_cancel) {
            confirm(R.string.string_otc_confirm_cancel, () -> getPresenter().cancelOrder());
        } else if (id == R.id.btn_release) {
            confirm(R.string.string_otc_confirm_release, () -> getPresenter().releaseOrder());
        } else if (id == R.id.btn_appeal) {
            // Appeal and chat take the order id from the presenter, not from the extras.
            IntentUtils.goOtcAppeal(this, getPresenter().getOrderId());
        } else if (id == R.id.btn_chat) {
            IntentUtils.goOtcMsg(this, getPresenter().getOrderId());
        }
    }

    /**
     * The action runs only on confirm; cancel just closes the dialog.
     */
    private void confirm(int message, final Runnable action) {
        DialogUtils.showDialog(this, "", getString(message), getString(R.string.string_sure), getString(R.string.string_cancel),
                true, new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onConfirm() {
                        action.run();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
