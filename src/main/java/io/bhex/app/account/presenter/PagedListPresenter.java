package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the logged-in user's records (orders, fills, positions): a refresh loads the
 * first page, load more the page after the last item held (its id is the cursor). A page of fewer
 * than PAGE_SIZE items is the last one.
 */
public abstract class PagedListPresenter<T, B extends BaseResponse, V extends BaseListFreshPresenter.BaseListFreshUI>
        extends BaseListFreshPresenter<V> {

    /**
     * 45 records load as pages of 20, 20 and 5, and the page of 5 calls loadEnd. Exactly 40
     * records need one more, empty, request before the end is known.
     */
    public static final int PAGE_SIZE = 20;

    protected List<T> items = new ArrayList<>();

    /** Asks for the page after pageId (empty: the first page). */
    protected abstract void request(String pageId, SimpleResponseListener<B> listener);

    protected abstract List<T> itemsOf(B response);

    /** The id a page after this item is asked by. */
    protected abstract String idOf(T item);

    protected abstract void show(List<T> items);

    @Override
    public void getData(final boolean isLoadMore) {
        if (!UserInfo.isLogin()) {
            // When logged out, a refresh returns silently while a load-more still ends its loading
            // state.
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getString(R.string.hint_network_not_connect));
            // Without a network only the toast is shown, and the list is not told.
            return;
        }
        // A load-more on an empty list falls back to asking for the first page.
        mPageId = isLoadMore && !items.isEmpty() ? idOf(items.get(items.size() - 1)) : "";
        request(mPageId, new SimpleResponseListener<B>() {
            @Override
            public void onSuccess(B response) {
                super.onSuccess(response);
                if (!CodeUtils.isSuccess(response, true)) {
                    getUI().loadMoreFailed();
                    return;
                }
                List<T> page = itemsOf(response);
                if (page == null) {
                    page = new ArrayList<>();
                }
                if (!isLoadMore) {
                    // A refresh makes a new list instead of clearing, so a list handed to show()
                    // before is left intact. A load-more grows the same list.
                    items = new ArrayList<>();
                }
                items.addAll(page);
                show(items);
                if (page.size() < PAGE_SIZE) {
                    getUI().loadEnd();
                } else {
                    getUI().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A failed refresh reports nothing to the list.
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }
        });
    }
}
