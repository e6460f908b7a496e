/*
 * Makes a percent-based relative layout skin-aware by giving it a background helper. The helper is
 * filled from the layout's XML attributes at construction. It is re-applied when the skin library
 * calls applySkin, and it is kept in step with backgrounds set in code through
 * setBackgroundResource.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.percentlayout.widget.PercentRelativeLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinPercentRelativeLayout extends PercentRelativeLayout implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Creating the helper and loading attributes here means the XML background is already
        // tracked before any skin change is applied.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

    }

    @Override
    public void applySkin() {
        // Null check covers calls made before the constructor has assigned the helper, such as
        // during superclass construction.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Passing resId to the helper after the normal call keeps a code-set background under skin
        // control rather than leaving it fixed.
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }
}
