package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.otc.presenter.OtcBuySellPayPresenter;
import io.bhex.app.otc.ui.OtcBuySellPayActivity;
import io.bhex.app.otc.ui.OtcDetailActivity;
import io.bhex.app.otc.ui.OtcReceiptChannelActivity;
import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.otc.bean.OtcListResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;

@RunWith(RobolectricTestRunner.class)
public class OtcRulesTest extends OtcTest {

    private final Gson gson = new Gson();

    private void clickExpecting(String row, String toast) {
        phone.click(row);
        // The row id is the assertion message, so a failure names the row.
        assertEquals(row, toast, phone.toast());
    }

    @Test
    public void settingsRowsOpenOnlyInTheSetupOrder() {
        login();
        OtcSettingsActivity settings = (OtcSettingsActivity) phone.start(OtcSettingsActivity.class, null);
        // An empty nickName counts as unset.
        settings.showOtcUserInfo(gson.fromJson("{nickName: '', verifyFlag: true}", OtcUserInfo.class));
        for (String row : new String[]{"mobile_rela", "finance_passwd_rela", "kyc_rela", "pay_channel_rela"}) {
            clickExpecting(row, "Please set a nickname first");
        }
        settings.showOtcUserInfo(gson.fromJson("{nickName: 'Demo', verifyFlag: false}", OtcUserInfo.class));
        settings.getUserInfoSuccess(gson.fromJson("{mobile: '', bindTradePwd: false}", UserInfoBean.class));
        // KYC does not check verifyFlag; only the payment channel row does.
        clickExpecting("kyc_rela", "Please bind a phone number first");
        clickExpecting("pay_channel_rela", "Please complete identity verification first");
        settings.showOtcUserInfo(gson.fromJson("{nickName: 'Demo', verifyFlag: true}", OtcUserInfo.class));
        clickExpecting("pay_channel_rela", "Please bind a phone number first");
        settings.getUserInfoSuccess(gson.fromJson("{mobile: '13800000000', bindTradePwd: false}", UserInfoBean.class));
        clickExpecting("kyc_rela", "Please set a fund password first");
        clickExpecting("pay_channel_rela", "Please set a fund password first");
        settings.getUserInfoSuccess(gson.fromJson("{mobile: '13800000000', bindTradePwd: true}", UserInfoBean.class));
        phone.click("pay_channel_rela");
        assertTrue(phone.top() instanceof OtcReceiptChannelActivity);
    }

    /** Taps the order button after a second (it ignores taps that come sooner). */
    private void placeOrder() {
        // Each call moves the clock on by 1.1 s, so repeated calls are each accepted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        phone.click("btnCreateOrder");
    }

    /**
     * Side 0 is the buyer's view and side 1 the seller's. Status 10 is placed, 20 paid and 30 in
     * appeal, as the checks below use them.
     */
    private OtcOrderInfoResponse order(int side, int status, String appealWait) {
        return gson.fromJson("{side: " + side + ", status: " + status + ", appealLastSeconds: '" + appealWait + "'}",
                OtcOrderInfoResponse.class);
    }

    @Test
    public void anOrdersActionsFollowItsStatusAndTheViewersSide() {
        // the buyer pays or cancels a placed order, and nothing else does
        assertTrue(OtcBuySellPayPresenter.canPay(order(0, 10, "0")));
        assertTrue(OtcBuySellPayPresenter.canCancel(order(0, 10, "0")));
        assertFalse(OtcBuySellPayPresenter.canPay(order(1, 10, "0")) || OtcBuySellPayPresenter.canCancel(order(1, 10, "0")));
        assertFalse(OtcBuySellPayPresenter.canPay(order(0, 20, "0")) || OtcBuySellPayPresenter.canCancel(order(0, 20, "0")));
        // the seller releases once paid, in appeal too
        assertTrue(OtcBuySellPayPresenter.canRelease(order(1, 20, "0")));
        assertTrue(OtcBuySellPayPresenter.canRelease(order(1, 30, "0")));
        assertFalse(OtcBuySellPayPresenter.canRelease(order(1, 10, "0")));
        assertFalse(OtcBuySellPayPresenter.canRelease(order(0, 20, "0")));
        assertFalse(OtcBuySellPayPresenter.canRelease(order(1, 50, "0")));
        // either side appeals a paid order once the wait is over
        assertTrue(OtcBuySellPayPresenter.canAppeal(order(0, 20, "0")));
        // An empty appealLastSeconds counts as no wait left, the same as "0".
        assertTrue(OtcBuySellPayPresenter.canAppeal(order(1, 20, "")));
        // With 120 seconds still to wait, no appeal is allowed.
        assertFalse(OtcBuySellPayPresenter.canAppeal(order(0, 20, "120")));
        // An order already in appeal (30) cannot be appealed again.
        assertFalse(OtcBuySellPayPresenter.canAppeal(order(1, 30, "0")));
    }

    @Test
    public void anAdsOrderWorksOutQuantityAndTotalAndKeepsToItsLimits() {
        login();
        OtcListResponse.OtcItemBean item = gson.fromJson("{id: 'b1', accountId: '20001', nickName: 'Alice', side: 1,"
                + " tokenId: 'USDT', tokenName: 'USDT', currencyId: 'CNY', price: '7.05', lastQuantity: '1000',"
                + " minAmount: '100', maxAmount: '5000', payments: [0, 1], tokenConfig: {scale: 2, minQuote: '1',"
                + " maxQuote: '1000'}, currencyConfig: {amountScale: 2}}", OtcListResponse.OtcItemBean.class);
        phone.start(OtcDetailActivity.class, new Intent().putExtra("item", item));
        // total = quantity x price and quantity = total / price, cut to their decimals
        phone.type("buySellNum", "10.5");
        // 10.5 x 7.05 = 74.025. The result is cut to 2 decimals, not rounded, which gives 74.02.
        assertEquals("74.02", ((io.bhex.app.view.InputView) phone.view("totalPrice")).getInputString());
        placeOrder();
        // 74.02 CNY is below minAmount 100.
        assertEquals("Amount cannot be less than 100CNY", phone.toast());
        phone.type("buySellNum", "1001");
        placeOrder();
        // The quantity must lie within tokenConfig's minQuote..maxQuote (1 to 1000), and 1001 is
        // outside it.
        assertEquals("Please enter a price between 1 and 1000", phone.toast());
        phone.type("totalPrice", "150");
        // 150 / 7.05 = 21.2765..., which is cut to 21.27.
        assertEquals("21.27", ((io.bhex.app.view.InputView) phone.view("buySellNum")).getInputString());
        placeOrder();
        // The order is within its limits now, and the fund password is checked last.
        assertEquals("Please enter Fund password", phone.toast());

        phone.type("fundPwd", "123456");
        placeOrder();
        assertTrue(phone.top() instanceof OtcBuySellPayActivity);
        assertEquals("150 CNY", text("order_amount"));
        assertEquals("21.27 USDT", text("order_quantity"));
        assertTrue(text("order_status_text").startsWith("Please pay within"));
    }
}
