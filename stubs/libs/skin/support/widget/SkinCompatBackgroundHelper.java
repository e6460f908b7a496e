/*
 * Stand-in for the skin-support library's SkinCompatBackgroundHelper (skin.support.widget): keeps
 * a view's background resource and sets it again for the current skin on applySkin(), as long as
 * the view still shows the background it was last given (one that the code set stays).
 */
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

import skin.support.SkinCompatManager;

public class SkinCompatBackgroundHelper {

    /** Held weakly: the skin manager keeps the helpers of the layouts' plain views by view. */
    private final WeakReference<View> mView;
    private int mBackgroundResId;
    /** What the view showed when last given its background, see shown(). */
    private Object mShown;

    public SkinCompatBackgroundHelper(View view) {
        mView = new WeakReference<>(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = mView.get();
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        mShown = shown(view);
        applySkinIfLoaded();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
        mShown = shown(mView.get());
        applySkinIfLoaded();
    }

    /** The view already shows its normal background unless a skin is loaded. */
    private void applySkinIfLoaded() {
        if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) {
            applySkin();
        }
    }

    public void applySkin() {
        View view = mView.get();
        // Unlike the library's helper, which sets the skinned background again on every
        // applySkin(), this one skips a view whose background the code has since replaced.
        if (view == null || mBackgroundResId == 0 || !Objects.equals(shown(view), mShown)) {
            return;
        }
        Drawable drawable = SkinCompatManager.getInstance().getDrawable(view.getContext(), mBackgroundResId);
        if (drawable != null) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            view.setBackground(drawable);
            view.setPadding(left, top, right, bottom);
            mShown = shown(view);
        }
    }

    /** The background, a colour one by its colour (setBackgroundColor changes it in place). */
    private static Object shown(View view) {
        Drawable background = view.getBackground();
        return background instanceof ColorDrawable ? (Object) ((ColorDrawable) background).getColor() : background;
    }
}
