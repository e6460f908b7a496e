package io.bhex.app.base;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;

/**
 * The logic of a paged list: getData(false) loads the first page, getData(true) the next one
 * after mPageId. The first page is loaded when the list is ready.
 */
public abstract class BaseListFreshPresenter<V extends BaseListFreshPresenter.BaseListFreshUI> extends BaseFragmentPresenter<V> {

    /** The cursor of the last page loaded. */
    protected String mPageId = "";
    /** The same cursor, as the lists that page from the last row's id name it. */
    protected String fromId = "";

    /**
     * false starts again from the first page; true continues after the last cursor.
     * Implementations answer through loadMoreComplete, loadMoreFailed or loadEnd.
     */
    public abstract void getData(boolean isLoadMore);

    @Override
    public void onUIReady(BaseCoreActivity activity, V ui) {
        super.onUIReady(activity, ui);
        // The first page is asked for as soon as the UI is attached, with no pull from the user.
        getData(false);
    }

    public interface BaseListFreshUI extends AppUI {

        void loadMoreComplete();

        void loadMoreFailed();

        void loadEnd();
    }
}
