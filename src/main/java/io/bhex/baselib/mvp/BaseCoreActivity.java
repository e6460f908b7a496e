package io.bhex.baselib.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import io.bhex.baselib.utils.ViewFinder;

/**
 * The base of every screen: lays out getLayoutId(), creates the presenter, finds the views
 * (initView), wires their events (addEvent) and then hands the UI to the presenter.
 */
public abstract class BaseCoreActivity<P extends BasePresenter<V>, V extends BaseUI>
        extends AppCompatActivity implements BaseUI {

    protected ViewFinder viewFinder;
    private P presenter;
    private ProgressDialog progressDialog;

    protected abstract P createPresenter();

    protected abstract V getUI();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that ViewFinder and initView find views in it.
        setContentView(getLayoutId());
        viewFinder = new ViewFinder(this);
        // The presenter exists before initView and addEvent, so they may call getPresenter. It
        // gets its UI only after both have run. A null presenter is allowed and skips all
        // forwarding.
        presenter = createPresenter();
        initView();
        addEvent();
        if (presenter != null) {
            presenter.onUIReady(this, getUI());
        }
    }

    protected void initView() {
    }

    protected void addEvent() {
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a dialog still showing does not outlive its window.
        dismissProgressDialog();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        // isFinishing is already true after finish() is called, before onDestroy runs.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("", "");
    }

    @Override
    public void showProgressDialog(String title, String message) {
        if (!isAlive()) {
            return;
        }
        if (progressDialog == null) {
            // One dialog per activity, reused by later calls; the back key cancels it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
