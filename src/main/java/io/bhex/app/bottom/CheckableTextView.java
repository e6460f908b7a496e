/*
 * A skinnable text view that adds a checked flag and exposes it as Android's state_checked
 * drawable state, so state-list colours or backgrounds can follow selection. setChecked stores the
 * flag and calls refreshDrawableState, which leads back into onCreateDrawableState, where the
 * checked attribute is merged in.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import skin.support.widget.SkinCompatTextView;

public class CheckableTextView  extends SkinCompatTextView implements Checkable {
    private boolean mChecked;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for the single checked
        // attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean b) {
        mChecked = b;
        this.refreshDrawableState();
    }

    @Override
    public void toggle() {
        mChecked = !mChecked;
    }
}
