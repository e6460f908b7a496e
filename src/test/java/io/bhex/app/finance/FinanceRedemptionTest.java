package io.bhex.app.finance;

import static io.bhex.app.finance.FinanceTestSteps.logIn;
import static io.bhex.app.finance.FinanceTestSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.ServerTest;
import io.bhex.app.finance.ui.FinanceRedemptionActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.stubs.server.Reply;

@RunWith(RobolectricTestRunner.class)
public class FinanceRedemptionTest extends ServerTest {

    private void redeem(String amount) {
        phone.type("purchase_amount_iet", amount);
        phone.click("btn_redeem");
    }

    private String error() {
        return String.valueOf(((TextInputLayout) phone.view("purchase_amount_il")).getError());
    }

    @Test
    public void redeemsPartThenAllButNotMoreThanTheHolding() {
        logIn(phone);
        IntentUtils.goFinanceRedemption(phone.top(), "101");
        phone.settle();
        assertTrue(phone.texts().contains("Redeemable 1000 USDT"));

        redeem("1010");
        assertEquals("The amount exceeds your holding", phone.toast());
        assertTrue(phone.texts().contains("Redeemable 1000 USDT"));

        redeem("200");
        assertEquals("Redeemed", phone.toast());
        assertTrue(phone.texts().contains("Redeemable 800 USDT"));

        phone.click("btn_all");
        assertEquals("800", text(phone, "purchase_amount_iet"));
        phone.click("btn_redeem");
        assertTrue(phone.texts().contains("Redeemable 0 USDT"));
    }

    @Test
    public void anAssetWithoutItsProductLeavesTheScreenOpen() {
        logIn(phone);
        server.register("api/v1/finance/asset/detail", request -> Reply.ok(new JsonObject()));
        IntentUtils.goFinanceRedemption(phone.top(), "101");
        phone.settle();
        assertTrue(phone.top() instanceof FinanceRedemptionActivity);
    }

    /**
     * An amount is at least the product's minimum and a whole multiple of its trade scale (10
     * USDT), whose decimals (none) are all that can be typed.
     */
    @Test
    public void amountIsAtLeastTheMinimumAndAMultipleOfTheTradeScale() {
        logIn(phone);
        IntentUtils.goFinanceRedemption(phone.top(), "101");
        phone.settle();

        redeem("5");
        assertEquals("Redeem at least 10 USDT", error());
        redeem("15");
        assertEquals("Amount must be a multiple of 10", error());
        phone.type("purchase_amount_iet", "20.5");
        assertEquals("", text(phone, "purchase_amount_iet"));
        assertTrue(phone.texts().contains("Redeemable 1000 USDT"));
    }
}
