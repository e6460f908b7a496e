/*
 * Horizontal row of TabTextView tabs built from a TabButtonItem list, with exclusive selection and
 * a listener callback on click. setTabList must be called before the first measure pass, because
 * onMeasure splits the width into maxCount equal slots and then calls addItemView. addItemView
 * reads mTabList to create any missing tabs and re-highlights one from KlineKind.KIND_T. Clicks go
 * through onClick to changeSegment, which updates selection for ordinary items and reports the
 * index and item to CheckTabListener. mChildViews and mTabList are indexed in step, and several
 * paths reach index 4 directly, so those need at least five entries.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvevio.kline.KlineKind;
import com.ralvevio.kline.R;
import com.ralvevio.kline.widget.TabButtonItem;
import com.ralvevio.kline.widget.util.PixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含箭头
 */
public class KLineTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Tabs in list order; index i here matches index i in mTabList and the child position in this
     * layout.
     */
    private List<TabTextView> mChildViews;


    private int mHeight;
    private int mWidth;
    private int mItemWidth;
    private int mTextNormalColor;
    private int mTextPressColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private Context mContext;
    private ArrayList<TabButtonItem> mTabList;
    private int normalFillColor;
    private int pressFillColor;

    /**
     * Width is always split into this many slots, so with fewer tabs the right side stays empty,
     * e.g. 360px wide gives 60px per tab.
     */
    private int maxCount=6;



    public KLineTabLayout(Context context) {
        this(context, null);
    }

    public KLineTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentButton);

        mTextNormalColor = typedArray.getColor(R.styleable.SegmentButton_textNormalColor, Color.WHITE);
        mTextPressColor = typedArray.getColor(R.styleable.SegmentButton_textPressColor, Color.WHITE);
        mStrokeColor = typedArray.getColor(R.styleable.SegmentButton_strokeColor, Color.parseColor("#3375E0"));

        normalFillColor = typedArray.getColor(R.styleable.SegmentButton_normalFillColor, Color.TRANSPARENT);
        pressFillColor = typedArray.getColor(R.styleable.SegmentButton_pressFillColor, Color.parseColor("#3375E0"));


        // Stroke width is a fixed 1.5dp and is not read from the attributes.
        mStrokeWidth = PixelUtils.dp2px(mContext, 1.5f);

        mChildViews = new ArrayList<>();

    }


    private void addItemView() {

        // onMeasure runs this on every pass, so a child already at position i with tag i is kept;
        // those kept tabs also keep the width they were created with.
        for (int i = 0; i < mTabList.size(); i++) {
            View childView = getChildAt(i);
            if (childView != null && childView.getTag().toString().equals(i + "")) {
                continue;
            }
            TabButtonItem item = mTabList.get(i);
            TabTextView textView = new TabTextView(mContext);
            textView.setText(item.title);
            textView.setSelectColor(mTextPressColor);
            textView.setNormalColor(mTextNormalColor);
            textView.type=item.itemType;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(mTextNormalColor);
            textView.setGravity(Gravity.CENTER);

            LayoutParams layoutParams = new LayoutParams(mItemWidth, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            textView.setTag(i);
            textView.setOnClickListener(this);

            // Inserting at position i puts the child where the tag check above expects it on later
            // passes.
            addView(textView, i);
            mChildViews.add(textView);
        }

        // Runs on every measure pass, so the highlighted tab is reset from KlineKind.KIND_T each
        // time: 15m, 1h, 4h and 1d map to tabs 0 to 3, and any other kind_t_ value selects tab 4
        // and shows its label from kind_t_map.
        if(KlineKind.KIND_T.equals("kind_t_15m")){
            changeIndexSelect(0,true);

        }else if(KlineKind.KIND_T.equals("kind_t_1h")){
            changeIndexSelect(1,true);

        }else if(KlineKind.KIND_T.equals("kind_t_4h")){
            changeIndexSelect(2,true);

        }else if(KlineKind.KIND_T.equals("kind_t_1d")){
            changeIndexSelect(3,true);

        }else if(KlineKind.KIND_T.startsWith("kind_t_")){
            changeIndexSelect(4,true);
            changeTextByIndex(4, KlineKind.kind_t_map.get(KlineKind.KIND_T));

        }

    }




    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    public ArrayList<TabButtonItem> getTabList() {
        return mTabList;
    }

    public void setTabList(ArrayList<TabButtonItem> tabList) {
        mTabList = tabList;

    }

    @Override
    public void onClick(View v) {

        // The tag is the Integer index set in addItemView, so the cast yields the tab's position.
        changeSegment((Integer) v.getTag());

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mItemWidth = mWidth / maxCount;
        addItemView();
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * With no tabs created yet this does nothing. A type 2 item leaves the current selection as it
     * is and only whitens its text before notifying; any other item becomes the only selected tab.
     * TabTextView.onDraw reapplies colours from the selected state, so colours set here last only
     * until the next draw.
     */
    public void changeSegment(int index) {

        if (mChildViews==null||mChildViews.size()==0){
            return;
        }
        TabButtonItem item=mTabList.get(index);

        if(item.itemType==2){
            mChildViews.get(index).setTextColor(Color.WHITE);
            if (mCheckTabListener != null) {
                mCheckTabListener.changeCheckItem(index,item);
            }

            return;
        }else {
            for (int i = 0; i < mTabList.size(); i++) {
                if (i == index) {
                    mChildViews.get(i).setSelected(true);
                    mChildViews.get(i).setTextColor(mTextPressColor);
                } else {
                    mChildViews.get(i).setSelected(false);
                    mChildViews.get(i).setTextColor(mTextNormalColor);
                }
            }
            if (mCheckTabListener != null) {
                mCheckTabListener.changeCheckItem(index,item);
            }
        }
    }
    /**
     * Finds the first selected tab; when none is selected, index stays -1, which equals size()-1
     * only for an empty list, so the result is then true only with no tabs.
     */
    public  boolean selectIsLastIndex(){
        int index=-1;
        for (int i = 0; i < mChildViews.size(); i++) {
            if (mChildViews.get(i).isSelected()) {
                index=i;
                break;
            }
        }
        return index==mChildViews.size()-1;
    }

    /**
     * No bounds check; index must be below the number of tabs already created.
     */
    public void changeTextByIndex( int index, String text) {
        mChildViews.get(index).setText(text);
    }

    /**
     * Same exclusive selection as changeSegment, but for any item type and without calling the
     * listener; tabs must already be built, since it indexes mChildViews for every list entry.
     */
    public void changeIndexSelect(int index, boolean selected) {
        for (int i = 0; i < mTabList.size(); i++) {
            if (i == index) {
                mChildViews.get(i).setSelected(true);
                mChildViews.get(i).setTextColor(mTextPressColor);
            } else {
                mChildViews.get(i).setSelected(false);
                mChildViews.get(i).setTextColor(mTextNormalColor);
            }
        }


    }






    private CheckTabListener mCheckTabListener;


    public void setMoreDefaultStyle( String text) {
        // Always targets the fifth tab, so at least five tabs must exist; the grey text stays only
        // until TabTextView.onDraw resets the colour.
        TabTextView textView=mChildViews.get(4);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#919598"));


    }

    public void setCheckTabListener(CheckTabListener checkTabListener) {
        mCheckTabListener = checkTabListener;
    }

    /**
     * Called from changeSegment with the tab index and its item, for type 2 items and ordinary
     * ones alike.
     */
    public interface CheckTabListener {

        void changeCheckItem( int id,TabButtonItem item);

    }


}
