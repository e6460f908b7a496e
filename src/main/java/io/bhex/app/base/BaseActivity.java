package io.bhex.app.base;

import android.view.View;

import io.bhex.app.R;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends AppUI> extends BaseCoreActivity<P, V> {

    /**
     * A screen that returns true has a TopBar (id topBar) whose left button closes the screen.
     */
    protected boolean isTopBarEnabled() {
        return false;
    }

    /**
     * Shows the screen's label (its manifest entry's android:label) as the bar's title.
     */
    protected void initTopBar(TopBar topBar) {
        topBar.setTitle(String.valueOf(getTitle()));
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        if (isTopBarEnabled()) {
            View back = findViewById(R.id.title_bar_left_img);
            if (back != null) {
                back.setOnClickListener(v -> finish());
            }
        }
    }
}
