/*
 * Stand-in for the skin-support library's SkinCompatTextHelper (skin.support.widget): keeps a text
 * view's text and hint colour resources and sets them again for the current skin on applySkin(),
 * each as long as the view still shows the colour it was last given (one that the code set stays).
 */
package skin.support.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import skin.support.SkinCompatManager;

public class SkinCompatTextHelper {

    /** Held weakly: the skin manager keeps the helpers of the layouts' plain views by view. */
    private final WeakReference<TextView> mView;
    private int mTextColorResId;
    private int mHintColorResId;
    private ColorStateList mTextColor;
    private ColorStateList mHintColor;

    public SkinCompatTextHelper(TextView view) {
        mView = new WeakReference<>(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TextView view = mView.get();
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.textColorHint}, defStyleAttr, 0);
        try {
            mTextColorResId = a.getResourceId(0, 0);
            mHintColorResId = a.getResourceId(1, 0);
        } finally {
            a.recycle();
        }
        mTextColor = view.getTextColors();
        mHintColor = view.getHintTextColors();
        if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) {
            applySkin();
        }
    }

    public void applySkin() {
        TextView view = mView.get();
        if (view == null) {
            return;
        }
        SkinCompatManager manager = SkinCompatManager.getInstance();
        // The library's helper sets both colours on every applySkin(); this one keeps a colour the
        // code has set since.
        if (mTextColorResId != 0 && view.getTextColors() == mTextColor) {
            mTextColor = manager.getColorStateList(view.getContext(), mTextColorResId);
            view.setTextColor(mTextColor);
        }
        if (mHintColorResId != 0 && view.getHintTextColors() == mHintColor) {
            mHintColor = manager.getColorStateList(view.getContext(), mHintColorResId);
            view.setHintTextColor(mHintColor);
        }
    }
}
