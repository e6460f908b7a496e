package io.bhex.app.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.utils.IntentUtils;

@RunWith(RobolectricTestRunner.class)
public class MarginBorrowTest extends MarginServerTest {

    private void borrow(String amount) {
        phone.type("token_margin_amount_et", amount);
        // Every amount goes through the same button, so each refusal is read from the latest
        // toast.
        phone.click("btn_sure");
    }

    @Test
    public void borrowsAPickedTokenAndTheBalanceGrows() {
        logInSecure();
        IntentUtils.goMargin(phone.top(), "BTC");
        phone.settle();
        // BTC: limit 1, nothing borrowed; 0.000001 an hour is 0.0024% a day
        assertTrue(phone.texts().contains("Available 1.0000BTC"));
        assertTrue(phone.texts().contains("0.0024%"));

        phone.click("select_token_rela");
        assertTrue(phone.texts().contains("USDT"));
        ((RecyclerView) phone.view("recyclerView")).getChildAt(1).performClick();
        phone.settle();
        // USDT: limit 20000 less the 400 still owed
        assertTrue(phone.texts().contains("Available 19600.00USDT"));
        assertTrue(phone.texts().contains("400.00USDT"));
        assertTrue(phone.texts().contains("0.0012%"));

        borrow("100");
        assertTrue(phone.texts().contains("Loan succeeded"));
        // The seed's 1000 free USDT plus the 100 borrowed.
        assertEquals("1100", free("USDT"));
        IntentUtils.goMargin(phone.top(), "USDT");
        phone.settle();
        // Owed is 400 + 100 = 500, and available is 20000 − 500 = 19500.
        assertTrue(phone.texts().contains("500.00USDT"));
        assertTrue(phone.texts().contains("Available 19500.00USDT"));
    }

    /** Empty, zero, over what can be borrowed, over the per-loan maximum, under the minimum. */
    @Test
    public void amountsOutsideTheLimitsAreRefused() {
        logInSecure();
        IntentUtils.goMargin(phone.top(), "BTC");
        phone.settle();
        borrow("");
        assertEquals("Please enter the loan amount", phone.toast());
        // Zero is refused with the same message as an empty field.
        borrow("0");
        assertEquals("Please enter the loan amount", phone.toast());
        // The checks run in this order: over what is available (1), then over the per-loan maximum
        // (0.5), then under the minimum (0.01).
        borrow("1.5");
        assertEquals("Amount cannot exceed 1.0000 BTC", phone.toast());
        borrow("0.8");
        assertEquals("You can borrow at most 0.5 BTC at a time", phone.toast());
        borrow("0.005");
        assertEquals("Amount cannot be less than 0.01 BTC", phone.toast());

        IntentUtils.goMargin(phone.top(), "USDT");
        phone.settle();
        phone.click("tv_hundredfold");
        assertEquals("1000.00", text("token_margin_amount_et"));
        phone.click("tv_add");
        assertEquals("2000.00", text("token_margin_amount_et"));
        // None of the refused amounts moved the seed's balances.
        assertEquals("0.5", free("BTC"));
        assertEquals("1000", free("USDT"));
    }
}
