/*
 * Stand-in for BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout): a list row of two children,
 * the first the actions at the right end, the second the row's content on top of them. Swiping
 * the content left opens the row to show the actions; the delegate hears when a row starts to
 * open, is opened and is closed.
 */
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class BGASwipeItemLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private int mTopLeft;
    private boolean mOpened;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no swipe attributes from attrs, while the library takes its swipe direction,
     * bottom mode and spring distance from them. Here the row always opens by swiping the content
     * left.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void closeWithAnim() {
        View top = getTopView();
        if (top != null && mDragHelper.smoothSlideViewTo(top, getPaddingLeft(), top.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getTopView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getSwipeRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        View topView = getTopView();
        if (bottomView == null) {
            return;
        }
        int width = right - left - getPaddingRight();
        bottomView.layout(width - bottomView.getMeasuredWidth(), bottomView.getTop(), width, bottomView.getBottom());
        int x = getPaddingLeft() + mTopLeft;
        topView.layout(x, topView.getTop(), x + topView.getMeasuredWidth(), topView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getTopView() != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getTopView() == null) {
            return super.onTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getTopView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getSwipeRange();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(getPaddingLeft() - getSwipeRange(), Math.min(left, getPaddingLeft()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (!mOpened && mDelegate != null) {
                mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mTopLeft = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int range = getSwipeRange();
            boolean open = xvel < 0 || (xvel == 0 && -mTopLeft > range / 2);
            int target = getPaddingLeft() - (open ? range : 0);
            mDragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            boolean opened = mTopLeft != 0;
            if (opened != mOpened) {
                mOpened = opened;
                if (mDelegate != null) {
                    if (opened) {
                        mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                    } else {
                        mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                    }
                }
            }
        }
    }

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}
