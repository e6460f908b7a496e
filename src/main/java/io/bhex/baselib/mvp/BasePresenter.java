package io.bhex.baselib.mvp;

import android.content.res.Resources;

/**
 * A screen's logic. It gets its activity and UI when the screen is ready and follows the
 * screen's life cycle.
 */
public class BasePresenter<V extends BaseUI> {

    private BaseCoreActivity activity;
    private V ui;

    public void onUIReady(BaseCoreActivity activity, V ui) {
        this.activity = activity;
        this.ui = ui;
    }

    public V getUI() {
        return ui;
    }

    public BaseCoreActivity getActivity() {
        return activity;
    }

    /**
     * The screen's activity (short for getActivity()).
     */
    public BaseCoreActivity a() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
