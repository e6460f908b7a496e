/*
 * Stand-in for the skin-support library's SkinCompatImageView (skin.support.widget): an
 * AppCompatImageView whose image resource (android:src or setImageResource) is taken from the
 * skin manager, so it follows the current skin.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import skin.support.SkinCompatManager;

/**
 * Unlike the library's view, its background and app:srcCompat do not follow the skin; only
 * android:src and setImageResource do.
 */
public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {

    private int mSrcResId;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
        try {
            mSrcResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySkinIfLoaded();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        mSrcResId = resId;
        applySkinIfLoaded();
    }

    /** An image given as a drawable or bitmap is no resource of the skin. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        mSrcResId = 0;
        super.setImageDrawable(drawable);
    }

    private void applySkinIfLoaded() {
        if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) {
            applySkin();
        }
    }

    @Override
    public void applySkin() {
        int resId = mSrcResId;
        if (resId != 0) {
            setImageDrawable(SkinCompatManager.getInstance().getDrawable(getContext(), resId));
            mSrcResId = resId;
        }
    }
}
