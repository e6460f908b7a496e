/*
 * Skin-aware text banner whose background can be re-themed through a background helper. Unlike the
 * other skin views, its constructors never call loadFromAttributes.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.superluo.textbannerlibrary.TextBannerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinTextBannerView extends TextBannerView implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinTextBannerView(Context context) {
        // Without loadFromAttributes, an XML background is not recorded. Only ids passed later to
        // setBackgroundResource follow skin changes.
        super(context);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
    }

    public SkinTextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);

    }

    @Override
    public void applySkin() {
        // Re-applies whatever background id the helper holds; with no id recorded this has nothing
        // from XML to restore.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Recording the id here is the only way this view's background becomes skin-managed.
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }
}
