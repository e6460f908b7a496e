package io.bhex.app.skin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * The material TabLayout as the skinned screens declare it in their layouts: its background, tab
 * text and selected text colours and indicator colour (from the layout and the theme's tabStyle)
 * are re-read for the current skin on applySkin().
 */
public class SkinTabLayout extends TabLayout implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper mBackgroundTintHelper;
    private final int mTextColorResId;
    private final int mSelectedTextColorResId;
    private final int mIndicatorColorResId;

    public SkinTabLayout(Context context) {
        this(context, null);
    }

    public SkinTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values come from the layout attributes, then the theme's tabStyle; 0 means unset, and
        // that colour then stays as TabLayout itself applied it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, R.attr.tabStyle, 0);
        try {
            mTextColorResId = a.getResourceId(R.styleable.TabLayout_tabTextColor, 0);
            mSelectedTextColorResId = a.getResourceId(R.styleable.TabLayout_tabSelectedTextColor, 0);
            mIndicatorColorResId = a.getResourceId(R.styleable.TabLayout_tabIndicatorColor, 0);
        } finally {
            a.recycle();
        }
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, R.attr.tabStyle);
        // An empty name means no skin is loaded, so the colours super already read from the
        // attributes stand.
        if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) {
            applyColors();
        }
    }

    @Override
    public void applySkin() {
        // The helper is assigned only after super returns, so calls made during super construction
        // see null.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
            applyColors();
        }
    }

    private void applyColors() {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (mTextColorResId != 0) {
            ColorStateList text = manager.getColorStateList(getContext(), mTextColorResId);
            if (mSelectedTextColorResId != 0) {
                // With a selected colour, only each list's default colour is used, so any other
                // states in the text colour list are dropped.
                setTabTextColors(text.getDefaultColor(),
                        manager.getColorStateList(getContext(), mSelectedTextColorResId).getDefaultColor());
            } else {
                setTabTextColors(text);
            }
        }
        if (mIndicatorColorResId != 0) {
            // The indicator takes only the default colour of the resolved list.
            setSelectedTabIndicatorColor(manager.getColorStateList(getContext(), mIndicatorColorResId).getDefaultColor());
        }
    }
}
