package io.bhex.app.account.presenter;

import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a reward list read page by page: a refresh starts the list over, a load-more adds
 * the next page after the last row; a page shorter than the page size is the last one.
 */
public class RewardPages<T> {

    public interface UI<T> {
        void showRewardList(List<T> list);

        void loadMoreComplete();

        void loadEnd();

        void loadMoreFailed();
    }

    private final int pageSize;
    private List<T> rows = new ArrayList<>();

    public RewardPages(int pageSize) {
        // pageSize must be above zero. With 0 no page is ever shorter, so loadEnd never comes.
        this.pageSize = pageSize;
    }

    public int pageSize() {
        return pageSize;
    }

    /**
     * The row the next page follows: the last one for a load-more, none (null) for a refresh.
     */
    public T last(boolean isLoadMore) {
        return isLoadMore && !rows.isEmpty() ? rows.get(rows.size() - 1) : null;
    }

    /**
     * Shows the answer's page to the ui; a failed answer fails the load-more, one without a list
     * leaves the rows as they are.
     */
    public void deliver(UI<T> ui, BaseResponse response, List<T> page, boolean isLoadMore) {
        if (!CodeUtils.isSuccess(response, true)) {
            ui.loadMoreFailed();
            return;
        }
        if (page == null) {
            ui.loadMoreComplete();
            return;
        }
        if (!isLoadMore) {
            // A refresh makes a new list rather than calling clear(), so a list shown before is
            // left as it was. A load-more grows the list already shown.
            rows = new ArrayList<>();
        }
        rows.addAll(page);
        ui.showRewardList(rows);
        // With a page size of 20, a page of 7 calls loadEnd, while a page of exactly 20 leaves
        // room for one more request.
        if (page.size() < pageSize) {
            ui.loadEnd();
        } else {
            ui.loadMoreComplete();
        }
    }
}
