package io.bhex.app.base;

import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends AppUI> extends BaseCoreActivity<P, V> {

    /**
     * True for a screen whose layout has the TopBar (id topBar); its left button closes the
     * screen.
     */
    protected boolean isTopBarEnabled() {
        return false;
    }

    /**
     * Titles the screen's TopBar with the screen's label (from the manifest).
     */
    protected void setTopBar(TopBar topBar) {
        topBar.setTitle(String.valueOf(getTitle()));
    }

    protected void initTopBar(TopBar topBar) {
        setTopBar(topBar);
    }

    protected void setupTopBar(TopBar topBar) {
        setTopBar(topBar);
    }
}
