/*
 * A RelativeLayout placeholder that, once it has a parent, puts views added to it into that parent
 * instead. The views are stacked right after the placeholder using its own layout params, and
 * removeView takes them out of the parent again.
 */
package io.bhex.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.bhex.baselib.R;
import io.bhex.baselib.utils.DebugLog;

public class FragmentContainerLayout extends RelativeLayout {

    /**
     * Offset from this layout's index for the next insertion. The first added view goes to index+1
     * and a second to index+2; removing a tagged view lowers it again through listener.
     */
    private int mAddIndex = 0;

    @Override
    public void addView(View child) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // This replaces any hierarchy listener already set on the parent.
            parent.setOnHierarchyChangeListener(listener);
            mAddIndex++;
            parent.addView(child, parent.indexOfChild(this) + mAddIndex, getLayoutParams());
            // The tag marks views placed by this class so that the listener counts only those.
            child.setTag(R.id.fragment_container, new Object());
        } else {
            super.addView(child);
        }
    }

    private ViewGroup.OnHierarchyChangeListener listener = new ViewGroup.OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {

        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            Object tag = child.getTag(R.id.fragment_container);
            if (tag != null && mAddIndex > 0) {
                mAddIndex--;
            }
        }
    };

    @Override
    public void removeView(View child) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.indexOfChild(child) >= 0) {
            DebugLog.d("view index:" + parent.indexOfChild(child));
            parent.removeView(child);
        } else {
            super.removeView(child);
        }
    }

    public FragmentContainerLayout(Context context) {
        super(context);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
