/*
 * A LinearLayout whose children are LottieTabView items, acting as a single-selection tab bar.
 * Text size and colours are read once in init and pushed to each child in onFinishInflate, which
 * also builds menuItems and gives every child a click handler. A click or setSelectedItemId
 * unchecks every item, checks the first one whose view id matches, records it in mSelectTabView
 * and reports it to the TabLayoutSelectListener. reloadMenuIcons has each item redraw its icon for
 * the current dark or light mode.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.bhex.app.R;
import io.bhex.baselib.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LottieTabLayout extends LinearLayout {
    private int mUnSelectTextColor;
    private int mSelectTextColor;
    private float mTextSize;

    /**
     * Filled only in onFinishInflate, in child order, so the selection and reload methods see no
     * items before inflation finishes.
     */
    private List<LottieTabView> menuItems = new ArrayList<>();
    private TabLayoutSelectListener mTabLayoutSelectListener;
    /**
     * The tab checked last, or null before any selection; it is used to ignore clicks on the tab
     * that is already selected.
     */
    private LottieTabView mSelectTabView;

    public LottieTabLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LottieTabLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LottieTabLayout(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LottieTabLayout);
        // The styleable indices are read by position: 0 is the selected colour, 2 the unselected
        // colour and 1 the text size; each falls back to opaque black or 10sp.
        mSelectTextColor = typedArray.getColor(0, 0XFF000000);
        mUnSelectTextColor = typedArray.getColor(2, 0XFF000000);
        mTextSize = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        typedArray.recycle();
        DebugLog.d("LottieTabLayout===>:", "count=1=" + getChildCount());
    }

    public List<LottieTabView> getMenu() {
        return menuItems;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DebugLog.d("LottieTabLayout===>:", "count=2=" + getChildCount());
        // 绑定 tabview 和 menuItem
        menuItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            // Every direct child must be a LottieTabView, because any other child type fails this
            // cast.
            final LottieTabView tabView = (LottieTabView) getChildAt(i);
            tabView.setTabTextSize(mTextSize);
            tabView.setTextUnSelectColor(mUnSelectTextColor);
            tabView.setTextSelectColor(mSelectTextColor);
            tabView.setOnClickListener(v -> {
                // A click on the already selected tab returns here, so the listener is not called
                // again for it.
                if (mSelectTabView!=null&&mSelectTabView.getId() ==  v.getId()){
                    return;
                }
                // All items are unchecked first and then the first item with the clicked view's id
                // is checked, so tabs sharing an id would leave only the first of them checked.
                for (int j = 0; j < menuItems.size(); j++) {
                    menuItems.get(j).setChecked(false);
                }
                for (int j = 0; j < menuItems.size(); j++) {
                    if(menuItems.get(j).getId() ==  v.getId() ){
                        menuItems.get(j).setChecked(true);
                        mSelectTabView = menuItems.get(j);
                        break;
                    }
                }
                if (mTabLayoutSelectListener != null){
                    // The second argument is the tab's view id, not its index in menuItems.
                    mTabLayoutSelectListener.checkTabLayout(tabView,tabView.getId());
                }
            });
            menuItems.add(tabView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void reloadMenuIcons() {
        for (int j = 0; j < menuItems.size(); j++) {
            menuItems.get(j).refreshIcons();
        }
    }

    /**
     * Runs the same steps as a click, but without the early return, so the listener fires even
     * when itemId is already the selected tab. If no item has itemId, every tab ends up unchecked
     * and mSelectTabView keeps its previous value.
     */
    public void setSelectedItemId(int itemId) {
        for (int j = 0; j < menuItems.size(); j++) {
            menuItems.get(j).setChecked(false);
        }
        for (int j = 0; j < menuItems.size(); j++) {
            if(menuItems.get(j).getId() ==  itemId ){
                menuItems.get(j).setChecked(true);
                mSelectTabView = menuItems.get(j);
                break;
            }
        }
        if (mTabLayoutSelectListener != null){
            mTabLayoutSelectListener.checkTabLayout(mSelectTabView ,mSelectTabView .getId());
        }
    }

    public void setTabLayoutSelectListener(TabLayoutSelectListener tabLayoutSelectListener) {
        mTabLayoutSelectListener = tabLayoutSelectListener;
    }

    public interface TabLayoutSelectListener {
        /**
         * tab 区域点击
         *
         * @param checkLottieTabView
         * @param position
         */
        void checkTabLayout(LottieTabView checkLottieTabView, int position);
    }
}
