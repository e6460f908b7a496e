package io.bhex.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.utils.ViewFinder;

/**
 * The base of the app's fragments: createView() gives the view, initViews() finds its parts,
 * addEvent() wires them, then the presenter gets the UI. Showing and hiding the fragment (tab
 * or pager page) reaches onVisibleChanged and the presenter.
 */
public abstract class BaseFragment<P extends BaseFragmentPresenter<V>, V extends AppUI> extends Fragment implements AppUI {

    /**
     * Set in onCreateView, so it is null before the view exists; subclasses use it from initViews
     * on.
     */
    protected ViewFinder viewFinder;
    private P presenter;
    /**
     * The last state given to onVisibleChanged. It starts false, so the first resume with the page
     * shown reports true.
     */
    private boolean visible;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract P createPresenter();

    protected abstract V getUI();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        viewFinder = new ViewFinder(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made after the view. initViews and addEvent run before onUIReady, so
        // the presenter's first calls find the views already found and wired.
        presenter = createPresenter();
        initViews();
        addEvent();
        if (presenter != null) {
            presenter.onUIReady(this, (BaseCoreActivity) getActivity(), getUI());
        }
    }

    protected void initViews() {
    }

    protected void addEvent() {
    }

    public P getPresenter() {
        return presenter;
    }

    protected void onVisibleChanged(boolean visible) {
        if (presenter != null) {
            presenter.onVisibleChanged(visible);
        }
    }

    private void updateVisible() {
        // Visible needs all three: resumed, not hidden by a fragment transaction, and the current
        // pager page. Each of the hooks below calls this.
        boolean now = isResumed() && !isHidden() && getUserVisibleHint();
        // Only a change is reported, so repeated calls from several hooks give one callback.
        if (now != visible) {
            visible = now;
            onVisibleChanged(now);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        // The presenter gets onResume before visibility turns true; in onPause it gets onPause
        // before visibility turns false.
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        // The presenter ends with the view. A new view gets a new presenter in onViewCreated.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isAlive() {
        // After onDestroyView, getView() is null, so an answer arriving later sees false.
        return getActivity() != null && isAdded() && !isDetached() && getView() != null;
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() instanceof BaseCoreActivity) {
            ((BaseCoreActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(String title, String message) {
        if (getActivity() instanceof BaseCoreActivity) {
            ((BaseCoreActivity) getActivity()).showProgressDialog(title, message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseCoreActivity) {
            ((BaseCoreActivity) getActivity()).dismissProgressDialog();
        }
    }
}
