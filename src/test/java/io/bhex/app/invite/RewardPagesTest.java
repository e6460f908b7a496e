package io.bhex.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.presenter.RewardPages;
import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardPagesTest {

    private final List<String> calls = new ArrayList<>();
    private List<String> shown;

    private final RewardPages.UI<String> ui = new RewardPages.UI<String>() {
        @Override
        public void showRewardList(List<String> list) {
            shown = new ArrayList<>(list);
        }

        @Override
        public void loadMoreComplete() {
            calls.add("more");
        }

        @Override
        public void loadEnd() {
            calls.add("end");
        }

        @Override
        public void loadMoreFailed() {
            calls.add("failed");
        }
    };

    /**
     * A page size of 2 means a page with 2 rows leaves room for more, and a shorter page is the
     * last one.
     */
    private final RewardPages<String> pages = new RewardPages<>(2);

    /**
     * A null code gives a response with no code set, which the pages take as a success; any code
     * gives a failed answer with a message.
     */
    private static BaseResponse answer(String code) {
        BaseResponse response = new BaseResponse();
        if (code != null) {
            response.setCode(code);
            response.setMsg("Please log in first");
        }
        return response;
    }

    @Test
    public void fullPagesGoOnAShortPageEndsAndARefreshStartsOver() {
        assertNull(pages.last(true));
        pages.deliver(ui, answer(null), Arrays.asList("a", "b"), false);
        assertEquals(Arrays.asList("a", "b"), shown);
        assertEquals("b", pages.last(true));
        // A refresh starts from the top, so there is no last row to page after.
        assertNull(pages.last(false));

        // The single row is added after "a" and "b" and, being under the page size, ends the list.
        pages.deliver(ui, answer(null), Arrays.asList("c"), true);
        assertEquals(Arrays.asList("a", "b", "c"), shown);

        pages.deliver(ui, answer(null), Arrays.asList("x", "y"), false);
        assertEquals(Arrays.asList("x", "y"), shown);
        assertEquals(Arrays.asList("more", "end", "more"), calls);
    }

    @Test
    public void aFailedAnswerOrOneWithoutRowsKeepsTheRows() {
        pages.deliver(ui, answer(null), Arrays.asList("a", "b"), false);
        // A failed answer reports the failure and leaves both the shown rows and the paging point
        // alone.
        pages.deliver(ui, answer("30000"), null, true);
        // A successful answer with no rows still completes the load, without adding or replacing
        // anything.
        pages.deliver(ui, answer(null), null, true);
        assertEquals(Arrays.asList("a", "b"), shown);
        assertEquals("b", pages.last(true));
        assertEquals(Arrays.asList("more", "failed", "more"), calls);
    }
}
