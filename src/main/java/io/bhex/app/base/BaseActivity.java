package io.bhex.app.base;

import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends AppUI> extends BaseCoreActivity<P, V> {

    /**
     * True for a screen whose layout has the TopBar (id topBar).
     */
    protected boolean isTopBarEnabled() {
        return false;
    }

    /** The screen's title bar: its left button closes the screen. */
    protected void initTopBar(TopBar topBar) {
        topBar.setLeftOnClickListener(v -> finish());
    }
}
