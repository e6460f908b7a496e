package io.bhex.app.margin;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.margin.ui.LoanRecordDetailActivity;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.app.margin.ui.MarginRepayDetailActivity;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;
import io.bhex.app.utils.IntentUtils;

@RunWith(RobolectricTestRunner.class)
public class MarginLoanHistoryTest extends MarginServerTest {

    private void openLoans() {
        logInSecure();
        IntentUtils.goMargin(phone.top(), "USDT");
        phone.settle();
        phone.click("title_bar_right_layout");
        assertTrue(phone.top() instanceof MarginLoanHistoryActivity);
    }

    private void clickRow(int index) {
        ((RecyclerView) phone.view("recyclerView")).getChildAt(index).performClick();
        phone.settle();
    }

    /** Interest on 400 USDT at 0.0012% a day from the seed's repayment until the time given. */
    private static double accrued(long until) {
        // 400 × 0.000012 is 0.0048 USDT a day, counted per millisecond from the seed's repayment.
        // For example, one day later adds 0.0048.
        return 400 * 0.000012 * (until - 1700086400000L) / 86400000.0;
    }

    @Test
    public void aLoanShowsItsRepaymentsAndInterest() {
        // The time is taken before opening and again after the detail shows, so the accrued part
        // lies between the two bounds.
        long before = System.currentTimeMillis();
        openLoans();
        assertTrue(phone.texts().contains("Borrowed 500 USDT"));
        assertTrue(phone.texts().contains("Still owed 400 USDT"));

        clickRow(0);
        long after = System.currentTimeMillis();
        assertTrue(phone.top() instanceof LoanRecordDetailActivity);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("500.00000000USDT"));
        assertTrue(texts.contains("400.00000000USDT"));
        // 0.05 paid + 0.1 unpaid, and what the 400 owed accrued since the repayment
        String interest = text("tv_total_interest_value");
        // Drops the trailing "USDT", which follows the number with no space.
        double total = Double.parseDouble(interest.substring(0, interest.length() - 4));
        // The upper bound allows 0.00000002 for the eight decimals the screen rounds to.
        assertTrue(interest, total >= 0.15 + accrued(before) && total <= 0.15 + accrued(after) + 0.00000002);
        assertTrue(texts.contains("Repaid 100 USDT"));
    }

    @Test
    public void repaymentsListAndARepaymentShowsItsLoan() {
        openLoans();
        phone.click("title_bar_right_layout");
        assertTrue(phone.top() instanceof MarginRepayHistoryActivity);
        assertTrue(phone.texts().contains("Repaid 100 USDT"));
        // The seed's one repayment: 100 of principal and 0.05 of interest.
        assertTrue(phone.texts().contains("Interest 0.05 USDT"));

        clickRow(0);
        assertTrue(phone.top() instanceof MarginRepayDetailActivity);
        List<String> texts = phone.texts();
        // 7001 is the seed loan's id, which the repayment links back to.
        assertTrue(texts.contains("Loan 7001"));
        assertTrue(texts.contains("Borrowed 500 USDT"));
        assertTrue(texts.contains("Still owed 400 USDT"));
    }
}
