package io.bhex.app.finance;

import static io.bhex.app.finance.FinanceTestSteps.logIn;
import static io.bhex.app.finance.FinanceTestSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.ServerTest;
import io.bhex.app.finance.ui.StakingPurchaseActivity;
import io.bhex.app.finance.ui.StakingPurchaseResultActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.web.ui.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class StakingPurchaseTest extends ServerTest {

    private void open(String productId) {
        IntentUtils.goFinancePurchase(phone.top(), productId);
        phone.settle();
    }

    private String buy(String lots) {
        phone.type("purchase_amount_et", lots);
        phone.click("btn_purchase");
        return text(phone, "error_text");
    }

    @Test
    public void purchaseRefusesBadEntriesThenLeadsToTheRepaymentSchedule() {
        logIn(phone);
        open("101");
        List<String> texts = phone.texts();
        assertTrue(texts.contains("100 USDT / lot"));
        assertTrue(texts.contains("4000"));
        assertTrue(texts.contains("Available 1500.00000000 USDT"));

        assertEquals("Subscribe at least 1 lots", buy("0"));
        assertEquals("Insufficient balance", buy("16"));
        buy("3");
        assertEquals("Please read and accept the Staking Agreement", phone.toast());
        assertTrue(phone.top() instanceof StakingPurchaseActivity);

        phone.click("agreement_finance");
        assertTrue(phone.top() instanceof WebActivity);
        assertEquals(server.baseUrl() + "h5/finance/service", shadowOf((WebView) phone.view("webView")).getLastLoadedUrl());
        phone.back();

        phone.click("agreement");
        phone.click("btn_purchase");
        assertTrue(phone.top() instanceof StakingPurchaseResultActivity);
        texts = phone.texts();
        assertTrue(texts.contains("300 USDT subscribed"));
        assertTrue(texts.contains("Reference APR: 5%"));
        // 300 * 5% * 30 / 365 in three parts, the last with the 300 back; none paid yet
        assertTrue(texts.contains("0.4109589 USDT"));
        assertTrue(texts.contains("300.4109589 USDT"));
        assertTrue(texts.contains("Pending"));

        // the lots are gone from the product and the balance
        open("101");
        assertTrue(phone.texts().contains("3700"));
        assertTrue(phone.texts().contains("Available 1200.00000000 USDT"));
    }

    /**
     * The lots one can buy are the least of the lots left, the user's remaining limit and what the
     * balance pays for; "All" fills them in and more is refused.
     */
    @Test
    public void lotsAreCappedByLotsLeftUserLimitAndBalance() {
        logIn(phone);
        // balance: 1500 / 100 = 15 (lots left 40, limit 50)
        open("101");
        assertEquals("15", text(phone, "tv_remain_avail_amount_value"));
        phone.click("amount_all");
        assertEquals("15", text(phone, "purchase_amount_et"));

        // the user's limit: 20 - 12 held = 8 (lots left 400, balance 0.5 / 0.01 = 50)
        open("102");
        assertEquals("8", text(phone, "tv_remain_avail_amount_value"));
        phone.click("amount_all");
        assertEquals("8", text(phone, "purchase_amount_et"));
        assertEquals("The limit is 20 lots per user. You have 12, so you can subscribe at most 8 more.", buy("9"));

        // lots left: 200 - 197 = 3 (limit 100, balance 2 / 0.1 = 20); at least 2 a purchase
        open("103");
        assertEquals("3", text(phone, "tv_remain_avail_amount_value"));
        phone.click("amount_all");
        assertEquals("3", text(phone, "purchase_amount_et"));
        assertEquals("Only 3 lots are left", buy("4"));
        assertEquals("Subscribe at least 2 lots", buy("1"));
    }
}
