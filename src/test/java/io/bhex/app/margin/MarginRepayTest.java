package io.bhex.app.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.bhex.app.R;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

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
        // Both an empty token and "USDT" (in the other test) give a list whose first row is the
        // seed loan.
        IntentUtils.goMarginLoanHistory(phone.top(), "");
        phone.settle();
        openRepay();
        assertTrue(phone.texts().contains("Available 1000USDT"));
        repay("150");
        assertEquals("Repaid", phone.toast());
        // 400 − 150 leaves 250 owed.
        assertTrue(phone.texts().contains("Still owed 250 USDT"));

        openRepay();
        // "Repay all" clears the remaining 250 together with its interest.
        phone.click("btn_repay_all");
        assertTrue(phone.texts().contains("Still owed 0 USDT"));
        // Once nothing is owed the loan shows no repay action.
        assertFalse(phone.texts().contains("Repay"));
        // the 400 owed went, and the interest both repayments carried (years of it, on top of the
        // seed's 0.05 paid before)
        final BigDecimal[] interest = new BigDecimal[1];
        QueryLoanRecordRequest request = new QueryLoanRecordRequest();
        // Empty strings leave those filters unset; only loan 7001 is asked for.
        request.token_id = "";
        request.loan_id = "7001";
        request.from_loan_id = "";
        request.limit = 20;
        MarginApi.RequestLoanHistory(request, new SimpleResponseListener<QueryLoanRecordResponse>() {
            @Override
            public void onSuccess(QueryLoanRecordResponse response) {
                // interestPaid includes the seed's 0.05, which was paid before this test.
                interest[0] = new BigDecimal(response.getArray().get(0).getInterestPaid()).subtract(new BigDecimal("0.05"));
            }
        });
        phone.settle();
        // The accrual since the seed's repayment spans years, so it comes to well over 1 USDT.
        assertTrue(interest[0].compareTo(BigDecimal.ONE) > 0);
        // The 1000 free less the 400 principal is 600, and the interest paid here comes out of
        // that.
        assertEquals(new BigDecimal("600").subtract(interest[0]), new BigDecimal(free("USDT")));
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
        // One cent over the 400 owed.
        repay("400.01");
        assertEquals("Amount cannot exceed 400 USDT", phone.toast());
        phone.click("tv_all");
        assertEquals("400", text("repay_amount_et"));
        // Leaving without submitting repays nothing, so the debt and the free 1000 stay.
        phone.back();
        assertTrue(phone.texts().contains("Still owed 400 USDT"));
        assertEquals("1000", free("USDT"));
    }
}
