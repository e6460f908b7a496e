package io.bhex.baselib.mvp;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A fragment's logic: like BasePresenter, and it also knows its fragment and whether that is
 * shown.
 */
public class BaseFragmentPresenter<V extends BaseUI> extends BasePresenter<V> {

    private Fragment fragment;

    public void onUIReady(Fragment fragment, BaseCoreActivity activity, V ui) {
        // Set before the base onUIReady so the fragment is known when that runs.
        this.fragment = fragment;
        onUIReady(activity, ui);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The screen's activity, as a Context. */
    public Context getContext() {
        // The activity, not a fragment context; null until onUIReady.
        return getActivity();
    }

    /** Called when the fragment is shown or hidden (tab switch, pager page). */
    public void onVisibleChanged(boolean visible) {
    }
}
