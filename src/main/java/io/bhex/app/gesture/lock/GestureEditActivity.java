package io.bhex.app.gesture.lock;

import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.web.presenter.NullPresenter;
import io.bhex.baselib.core.SPEx;
import io.bhex.baselib.utils.ToastUtils;

/**
 * Sets the gesture lock: a pattern of at least 4 dots, drawn twice the same, is saved under
 * "gesturepwdkey" (a non-empty value there is what turns the lock on).
 */
public class GestureEditActivity extends BaseActivity<NullPresenter, NullPresenter.NullUI>
        implements NullPresenter.NullUI, GestureLockView.OnGestureListener {

    public static final String GESTURE_KEY = "gesturepwdkey";
    private static final int MIN_DOTS = 4;

    private TextView tipTv;
    private GestureLockView lockView;
    /**
     * The first drawing, waiting for its confirmation; null before it.
     */
    private String firstPattern;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit_layout;
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected NullPresenter.NullUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        tipTv = viewFinder.textView(R.id.gesture_tip);
        lockView = viewFinder.find(R.id.gesture_view);
        lockView.setOnGestureListener(this);
    }

    @Override
    public void onGesture(String pattern) {
        // The grid is emptied after every drawing, whatever the outcome, so the next one starts on
        // a bare grid.
        lockView.clear();
        // A short drawing neither becomes the first drawing nor drops one that is waiting. The
        // next valid drawing still counts as the confirmation.
        if (pattern.length() < MIN_DOTS) {
            tipTv.setText(getString(R.string.string_gesture_too_short, MIN_DOTS));
        } else if (firstPattern == null) {
            firstPattern = pattern;
            tipTv.setText(R.string.string_gesture_draw_again);
        } else if (firstPattern.equals(pattern)) {
            SPEx.set(GESTURE_KEY, pattern);
            ToastUtils.showShort(this, getString(R.string.string_gesture_set_success));
            finish();
        } else {
            // A mismatch also drops the first drawing, so the next drawing starts over as a new
            // first one.
            firstPattern = null;
            tipTv.setText(R.string.string_gesture_not_match);
        }
    }
}
