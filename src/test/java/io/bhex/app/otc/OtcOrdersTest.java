package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.otc.ui.OtcBuySellPayActivity;
import io.bhex.app.otc.ui.OtcOrdersActivity;

@RunWith(RobolectricTestRunner.class)
public class OtcOrdersTest extends OtcTest {

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE read as not shown.
     */
    private boolean shown(String idName) {
        return phone.view(idName).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ordersShowByTabAndEachIsPaidReleasedOrCancelledAsItsStatusAllows() {
        login();
        phone.start(OtcOrdersActivity.class, null);
        List<String> going = texts(page(0));
        // Page 0 lists the ongoing orders and page 1 the finished ones.
        assertTrue(going.containsAll(List.of("100 USDT", "50 USDT", "200 USDT")));
        assertTrue(texts(page(1)).contains("30 USDT"));

        // a buy order waiting for payment: the seller's channels, pay or cancel
        clickRow(page(0).findViewById(R.id.recyclerView), "100 USDT");
        assertTrue(phone.top() instanceof OtcBuySellPayActivity);
        assertTrue(text("order_status_text").startsWith("Please pay within 1"));
        assertEquals("Alice", text("target_name"));
        // 710 CNY for 100 USDT is a price of 7.1.
        assertEquals("710 CNY", text("order_amount"));
        assertEquals("Alipay: alice@alipay.example (Alice Wang)\nCMB: 6225880100001234 (Alice Wang)", text("payment_info"));
        assertTrue(shown("btn_pay") && shown("btn_cancel"));
        assertFalse(shown("btn_release") || shown("btn_appeal"));
        phone.click("btn_pay");
        confirmDialog();
        assertEquals("Waiting for the seller to release", text("order_status_text"));
        // Once it is marked paid, the buyer has no action left on the order.
        assertFalse(shown("btn_pay") || shown("btn_cancel") || shown("btn_release"));

        // a sell order the buyer has paid: release it
        phone.back();
        clickRow(page(0).findViewById(R.id.recyclerView), "200 USDT");
        assertEquals("Confirm payment and release", text("order_status_text"));
        assertTrue(shown("btn_release") && shown("btn_appeal"));
        phone.click("btn_release");
        confirmDialog();
        assertEquals("Completed", text("order_status_text"));
        assertFalse(shown("btn_release"));

        // another buy order: cancel it
        phone.back();
        clickRow(page(0).findViewById(R.id.recyclerView), "50 USDT");
        phone.click("btn_cancel");
        confirmDialog();
        assertEquals("Cancelled", text("order_status_text"));

        phone.back();
        // After the release and the cancel, only the 100 USDT order stays ongoing.
        assertEquals(List.of("100 USDT"), quantities(texts(page(0))));
        assertTrue(texts(page(1)).containsAll(List.of("200 USDT", "50 USDT")));
    }

    private static List<String> quantities(List<String> texts) {
        // Texts containing "/" are dropped, so only the quantity labels such as "100 USDT" remain.
        return texts.stream().filter(t -> t.endsWith(" USDT") && !t.contains("/")).collect(java.util.stream.Collectors.toList());
    }
}
