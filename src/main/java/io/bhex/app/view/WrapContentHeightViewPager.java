package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as high as the view of its current page (pages register their views with
 * setObjectForPosition), so it can sit inside a scrolling screen.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private final Map<Integer, View> objects = new HashMap<>();
    private int current;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    /**
     * Measures again for the page at position.
     */
    public void resetHeight(int position) {
        // current changes only here, not on swipe, so callers must call this whenever the shown
        // page changes.
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a view registered for the current page counts. Without one, the pager measures like
        // a plain ViewPager.
        View page = objects.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full height, which then becomes the pager's
            // exact height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
