package io.bhex.app.account.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.base.BaseListFreshPresenter;

import java.util.List;

/**
 * A tab of an orders screen: the list of its presenter's items, with the empty view and, for
 * lists with further pages, load more.
 */
public abstract class OrderListFragment<P extends BaseListFreshPresenter<V>, V extends BaseListFreshPresenter.BaseListFreshUI, T>
        extends BaseListFreshFragment<P, V> {

    /**
     * Called only once, with the first list; after that the adapter is reused.
     */
    protected abstract BaseQuickAdapter createAdapter(List<T> items);

    /** Whether the list comes in pages (positions come all at once). */
    protected boolean hasPages() {
        return true;
    }

    /**
     * Load more is hooked up only when hasPages is true, and only when the adapter is built. Later
     * calls replace the rows wholly, so each must carry the whole list.
     */
    protected void showList(List<T> items) {
        if (adapter == null) {
            adapter = createAdapter(items);
            if (hasPages()) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(items);
        }
    }
}
