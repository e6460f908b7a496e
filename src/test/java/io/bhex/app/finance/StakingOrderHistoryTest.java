package io.bhex.app.finance;

import static io.bhex.app.finance.FinanceTestSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.ServerTest;
import io.bhex.app.finance.ui.StakingOrderDetailActivity;
import io.bhex.app.finance.ui.StakingOrderHistoryActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

@RunWith(RobolectricTestRunner.class)
public class StakingOrderHistoryTest extends ServerTest {

    private static List<?> orders(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void ordersComePageByPageAndAnOrderShowsItsSchedule() {
        logIn(phone);
        IntentUtils.goFinanceList(phone.top());
        phone.settle();
        assertTrue(phone.texts().contains("BTC 30-day staking (BTC)"));
        assertTrue(phone.texts().contains("7-day annual yield: 8%"));

        phone.click("title_bar_right_layout");
        assertTrue(phone.top() instanceof StakingOrderHistoryActivity);
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        assertEquals(10, orders(list).size());
        // scrolling to the end loads the next page, the last
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        assertEquals(12, orders(list).size());
        assertEquals("2001", ((StakingOrderListResponse.ArrayBean) orders(list).get(11)).getOrderId());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        assertTrue(phone.texts().contains("No more data"));
        assertEquals(12, orders(list).size());

        list.scrollToPosition(0);
        phone.settle();
        list.getChildAt(0).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof StakingOrderDetailActivity);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("2012"));
        assertTrue(texts.contains("102"));
        assertTrue(texts.contains("0.01"));
        // 0.01 * 8% * 30 / 365 in three parts, the last with the 0.01 back; all paid by now
        assertTrue(texts.contains("0.00002191 BTC"));
        assertTrue(texts.contains("0.01002191 BTC"));
        assertTrue(texts.contains("Paid"));
    }
}
