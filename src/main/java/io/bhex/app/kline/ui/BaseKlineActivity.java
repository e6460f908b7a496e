package io.bhex.app.kline.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * Base of the k-line screens: the status bar takes the screen's primary colour.
 */
public abstract class BaseKlineActivity<P extends BasePresenter<V>, V extends AppUI> extends BaseActivity<P, V> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, from getColorPrimary(), which a subclass may override to pick
        // another colour.
        getWindow().setStatusBarColor(getColorPrimary());
    }

    public int getColorPrimary() {
        return ContextCompat.getColor(this, R.color.color_bg_2);
    }
}
