package io.bhex.app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;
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
        // Override this rather than shouldShowTopBar. shouldShowTopBar defers to it, so overriding
        // only that one leaves this false.
        return false;
    }

    /** Same as isTopBarEnabled, for the screens that say it this way. */
    protected boolean shouldShowTopBar() {
        return isTopBarEnabled();
    }

    /**
     * A screen that returns true has a support action bar (a Toolbar) whose home button closes
     * the screen.
     */
    protected boolean hasToolbar() {
        return false;
    }

    /** A screen that returns true gets a light status bar in the page's colour. */
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white colour and the light flag go together, so the status bar icons are dark enough
        // to see on white.
        if (isStatusBarEnabled()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled only for screens with a toolbar; everything else goes to the
        // superclass.
        if (hasToolbar() && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Titles the screen's TopBar with the screen's label (from the manifest).
     */
    protected void setTopBar(TopBar topBar) {
        // The title is read when this is called, so a title set later does not show.
        topBar.setTitle(String.valueOf(getTitle()));
    }

    /**
     * initTopBar, setupTopBar and bindTopBar all call setTopBar, so overriding setTopBar changes
     * all three.
     */
    protected void initTopBar(TopBar topBar) {
        setTopBar(topBar);
    }

    protected void setupTopBar(TopBar topBar) {
        setTopBar(topBar);
    }

    protected void bindTopBar(TopBar topBar) {
        setTopBar(topBar);
    }
}
