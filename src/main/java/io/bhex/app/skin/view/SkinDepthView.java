/*
 * Wraps the depth chart view so the skin-support library can re-theme its background. The
 * constructor builds a background helper and loads the XML background into it. applySkin and
 * setBackgroundResource both route through that helper.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.ralvevio.depth.DepthView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinDepthView extends DepthView implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinDepthView(Context context) {
        this(context, null);
    }

    public SkinDepthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SkinDepthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before loadFromAttributes so it can record the background declared
        // in XML for later skin switches.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

    }

    @Override
    public void applySkin() {
        // The field is null until the constructor assigns it, so calls that arrive earlier, for
        // example from the superclass constructor, are skipped.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // The background is set normally first, then the helper records the id so a later
        // applySkin can resolve it again for the active skin.
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }
}
