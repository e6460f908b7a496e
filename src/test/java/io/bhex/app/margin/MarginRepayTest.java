package io.bhex.app.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.R;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.app.utils.IntentUtils;

@RunWith(RobolectricTestRunner.class)
public class MarginRepayTest extends MarginServerTest {

    /** The repay button of the seed's open loan (400 USDT owed), from the loan list. */
    private void openRepay() {
        ((RecyclerView) phone.view("recyclerView")).getChildAt(0).findViewById(R.id.tv_repay).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof MarginRepayActivity);
    }

    private void repay(String amount) {
        phone.type("repay_amount_et", amount);
        phone.click("btn_repay");
    }

    @Test
    public void repaysInPartThenAll() {
        logInSecure();
        IntentUtils.goMarginLoanHistory(phone.top(), "");
        phone.settle();
        openRepay();
        assertTrue(phone.texts().contains("Available 1000USDT"));
        repay("150");
        assertEquals("Repaid", phone.toast());
        assertTrue(phone.texts().contains("Still owed 250 USDT"));

        openRepay();
        phone.click("btn_repay_all");
        assertTrue(phone.texts().contains("Still owed 0 USDT"));
        assertFalse(phone.texts().contains("Repay"));
        assertEquals("600", free("USDT"));
    }

    /** Nothing, nothing at all, or more than the debt is refused; the debt stays. */
    @Test
    public void repayingMoreThanTheDebtIsRefused() {
        logInSecure();
        IntentUtils.goMarginLoanHistory(phone.top(), "USDT");
        phone.settle();
        openRepay();
        repay("");
        assertEquals("Please enter the amount to repay", phone.toast());
        repay("0");
        assertEquals("Please enter the amount to repay", phone.toast());
        repay("400.01");
        assertEquals("Amount cannot exceed 400 USDT", phone.toast());
        phone.click("tv_all");
        assertEquals("400", text("repay_amount_et"));
        phone.back();
        assertTrue(phone.texts().contains("Still owed 400 USDT"));
        assertEquals("1000", free("USDT"));
    }
}
