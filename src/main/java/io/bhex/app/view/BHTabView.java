/*
 * A horizontally scrolling strip of text tabs with an optional underline indicator, styled from
 * the BHTabView XML attributes. setTabs builds one TextView per label, tags each with its index,
 * and then clicks the default tab. Every click, including one from setCurrentTab, stores the index
 * in defaultSelectPosition, calls the OnTabListener and restyles all tabs. Restyling sets size,
 * color, margins, padding and, on API 23+, a text appearance on each tab, and for the selected tab
 * also scrolls the strip and moves the indicator under it. switchSkin swaps in the night
 * appearances and restyles with the same selection.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.utils.AnimalUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class BHTabView extends HorizontalScrollView {

    /**
     * Colors read from XML use -1 to mean not set; setTabStyle then leaves the TextView's current
     * color alone.
     */
    private int selectTextColor;
    private int unselectTextColor;
    /**
     * Style resource IDs for setTextAppearance; -1 when the attribute is absent, which skips the
     * appearance step.
     */
    private int selectTextAppearance;
    private int selectTextAppearanceNight;
    private int unselectTextAppearance;
    private int unselectTextAppearanceNight;
    private float selectTextSize;
    private int textColor;
    private float textSize;
    private float unselectTextSize;
    /**
     * Pixel values applied to every tab; paddingStart and paddingEnd also size and offset the
     * indicator.
     */
    private float marginStart, marginTop, marginEnd, marginBottom;
    private float paddingStart, paddingTop, paddingEnd, paddingBottom;
    /**
     * Serves as the current selection as well as the default: click handlers and setCurrentTab
     * overwrite it, and setTabs(tabs, listener) and switchSkin reuse it.
     */
    private int defaultSelectPosition;
    private boolean showIndicator;
    private int indicatorColor;
    /**
     * -1 means the indicator matches the selected tab's text width; any other value is a fixed
     * width in px.
     */
    private float indicatorWidth;
    private float indicatorHeight;
    private float indicatorMarginTop;


    private LinearLayout tabLayout;
    private View indicatorView;
    /**
     * Kept in the same order as tabLayout's children, so each TextView's tag equals its index
     * here.
     */
    private List<TextView> tabViews = new ArrayList<>();
    private boolean isNightSkin = false;


    public BHTabView(Context context) {
        // With a null AttributeSet, initAttrs reads nothing and every style field keeps its Java
        // default.
        this(context, null);
    }


    public BHTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs before initAttrs, so showIndicator is still false when initView checks it
        // and the indicator starts GONE; setIndicatorStyle makes it visible on the first selection
        // when it is enabled.
        initView(context);
        initAttrs(context,attrs);
    }

    public BHTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context,attrs);

    }

    //触发默认的tab点击事件
    private void activeTriggerDefaultTabClick() {
        // performClick runs the tab's click handler, so the listener is told about the default
        // tab; an out-of-range defaultSelectPosition skips the click.
        if (tabViews != null && tabViews.size() > 0 && defaultSelectPosition < tabViews.size()) {
            tabViews.get(defaultSelectPosition).performClick();
        }
    }

    public static int dp2px(float dpValue) {
        final float scale = CApplication.getInstance().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 3, 8dp gives 8 * 3 + 0.5 = 24.5, truncated to 24
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale = CApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: at density 3, 25 px gives 8.33 + 0.5, truncated to 8 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    //初始化自定义属性
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BHTabView);

            // Defaults when an attribute is absent: text 14sp, selected 20sp, unselected 14sp,
            // margins 8dp horizontal and 4dp vertical, padding 8/8/8/6dp, and indicator height and
            // top margin 2dp.
            textColor = typedArray.getColor(R.styleable.BHTabView_listener_tab_textColor, -1);
            textSize = typedArray.getDimension(R.styleable.BHTabView_listener_tab_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            selectTextColor = typedArray.getColor(R.styleable.BHTabView_listener_tab_select_textColor, -1);
            selectTextSize = typedArray.getDimension(R.styleable.BHTabView_listener_tab_select_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
            selectTextAppearance = typedArray.getResourceId(R.styleable.BHTabView_listener_tab_select_appearance,-1);
            selectTextAppearanceNight = typedArray.getResourceId(R.styleable.BHTabView_listener_tab_select_appearance_night,-1);

            unselectTextColor = typedArray.getColor(R.styleable.BHTabView_listener_tab_unselect_textColor, -1);
            unselectTextSize = typedArray.getDimension(R.styleable.BHTabView_listener_tab_unselect_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            unselectTextAppearance = typedArray.getResourceId(R.styleable.BHTabView_listener_tab_unselect_appearance,-1);
            unselectTextAppearanceNight = typedArray.getResourceId(R.styleable.BHTabView_listener_tab_unselect_appearance_night,-1);

            marginStart = typedArray.getDimension(R.styleable.BHTabView_listener_tab_margin_start,dp2px(8));
            marginEnd = typedArray.getDimension(R.styleable.BHTabView_listener_tab_margin_end, dp2px(8));
            marginTop = typedArray.getDimension(R.styleable.BHTabView_listener_tab_margin_top,dp2px(4));
            marginBottom = typedArray.getDimension(R.styleable.BHTabView_listener_tab_margin_bottom,dp2px(4));

            paddingStart = typedArray.getDimension(R.styleable.BHTabView_listener_tab_padding_start, dp2px(8));
            paddingEnd = typedArray.getDimension(R.styleable.BHTabView_listener_tab_padding_end, dp2px(8));
            paddingTop = typedArray.getDimension(R.styleable.BHTabView_listener_tab_padding_top, dp2px(8));
            paddingBottom = typedArray.getDimension(R.styleable.BHTabView_listener_tab_padding_bottom, dp2px(6));

            defaultSelectPosition = typedArray.getInteger(R.styleable.BHTabView_listener_tab_default_select_position,0);

            showIndicator = typedArray.getBoolean(R.styleable.BHTabView_listener_tab_show_indicator,true);
            indicatorColor = typedArray.getColor(R.styleable.BHTabView_listener_tab_indicator_color,-1);
            indicatorWidth = typedArray.getDimension(R.styleable.BHTabView_listener_tab_indicator_width,-1);
            indicatorHeight = typedArray.getDimension(R.styleable.BHTabView_listener_tab_indicator_height,dp2px(2));
            indicatorMarginTop = typedArray.getDimension(R.styleable.BHTabView_listener_tab_indicator_margin_top,dp2px(2));
            // Recycled only after the last read, because the TypedArray cannot be read once
            // recycled.
            typedArray.recycle();

        }
    }


    //初始化组件
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bh_table_layout, this, true);
        tabLayout = view.findViewById(R.id.tabLayout);
        indicatorView = view.findViewById(R.id.indicator);
        indicatorView.setVisibility(showIndicator?View.VISIBLE:View.GONE);

        this.setHorizontalScrollBarEnabled(false);

    }

    //设置指示符样式
    private void setIndicatorStyle(TextView selectTextView){
        if(!showIndicator){
            return;
        }

        indicatorView.setVisibility(View.VISIBLE);

        //设置当前指示位置
        selectTextView.measure(0,0);
        // measure(0,0) passes UNSPECIFIED specs, so w is the tab's natural width including
        // padding, and it is available even before layout has run.
        int w = selectTextView.getMeasuredWidth();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        boolean isFixedWidth = indicatorWidth != -1;
        if(isFixedWidth){
            params.width = (int)indicatorWidth;
        }else {
            // Without a fixed width the bar spans only the text: w = 100 px with 24 px padding on
            // each side gives 52 px.
            params.width=w - (int)paddingStart - (int)paddingEnd;
        }
        params.height=(int)indicatorHeight;

        int index = (Integer)selectTextView.getTag();
        // The first tab's left edge sits at marginStart inside tabLayout, so that margin is built
        // into leftMargin; for the other tabs the position is carried by targetX instead.
        if(index == 0){
            params.leftMargin =  (int)(0+marginStart) + (int)paddingStart;
        }else {
            params.leftMargin =  0 + (int)paddingStart;
        }
        params.topMargin = (int)indicatorMarginTop;
        indicatorView.setLayoutParams(params);

        // With -1 the indicator keeps the background from its layout.
        if(indicatorColor != -1){
            indicatorView.setBackgroundColor(indicatorColor);
        }

        float targetX = 0;
        if(isFixedWidth){
            if(index == 0){
                // Centres a fixed-width bar under the tab, with w / 2 in integer division.
                // leftMargin already adds paddingStart, so it is subtracted here: left 200, w 100,
                // width 20 and paddingStart 24 give 216, and the 24 px margin then places the bar
                // from 240 to 260, centred on 250.
                targetX =  0 + w / 2 - indicatorWidth / 2 - paddingStart;
            }else {
                targetX =  selectTextView.getLeft() + w / 2 - indicatorWidth / 2 - paddingStart;
            }
        }else {
            if(index == 0){
                targetX = 0;
            }else {
                targetX =  selectTextView.getLeft();
            }
        }
        DebugLog.e("transAnimRun"+indicatorView.getX()+","+targetX);
        AnimalUtils.transAnimRun(indicatorView,indicatorView.getX(),targetX);
    }

    //设置table 栏目样式
    private void setTabStyle(TextView textView, boolean isSelect) {
        //设置默认字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        //margin
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A new WRAP_CONTENT LayoutParams is built on every restyle, so any margins set on a tab
        // elsewhere are replaced.
        params.leftMargin = (int)marginStart;
        params.topMargin = (int)marginTop;
        params.rightMargin = (int)marginEnd;
        params.bottomMargin =(int)marginBottom;
        textView.setLayoutParams(params);

        //padding
        textView.setPadding((int)paddingStart,(int)paddingTop,(int)paddingEnd,(int)paddingBottom);

        //普通颜色
        if(textColor != -1){
            textView.setTextColor(textColor);
        }

        // The state size always overwrites the base textSize set above; a state color replaces
        // textColor only when it is not -1.
        if (isSelect) {

            //设置选中颜色
            if (selectTextColor != -1) {
                textView.setTextColor(selectTextColor);
            }

            //设置选中字体大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectTextSize);

            //:text_appearance
            if(selectTextAppearance != -1 && Build.VERSION.SDK_INT >= 23){
                int appearance = isNightSkin?selectTextAppearanceNight:selectTextAppearance;
                // setTextAppearance applies the style's own color and size, so it can replace the
                // values set above.
                textView.setTextAppearance(appearance);
            }

            //设置滚动
            smoothScrollTo((int) (textView.getX() - this.getWidth() / 2), 0);

            //设置指示器位置
            setIndicatorStyle(textView);

        } else {
            //设置未选择颜色
            if (unselectTextColor != -1) {
                textView.setTextColor(unselectTextColor);
            }

            //设置未选择大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,unselectTextSize);

            //:text_appearance
            if(unselectTextAppearance != -1 && Build.VERSION.SDK_INT >= 23){
                int appearance = isNightSkin?unselectTextAppearanceNight:unselectTextAppearance;
                textView.setTextAppearance(appearance);
            }
        }
    }

    //更新样式
    private void updateTabsStyle(List<TextView> tabList, int selectPosition) {
        // Every tab is restyled on each change; only the tab at selectPosition scrolls the strip
        // and moves the indicator.
        for (int i = 0; i < tabList.size(); i++) {
            TextView temp = tabList.get(i);
            setTabStyle(temp, selectPosition == i);
        }
    }

    public interface OnTabListener {
        void onSelect(int position);
    }

    public void setCurrentTab(int position){
        // Goes through performClick, so the listener fires the same way as for a user tap;
        // positions past the end are ignored.
        if (tabViews != null && tabViews.size() > 0 && position < tabViews.size()) {
            defaultSelectPosition = position;
            tabViews.get(defaultSelectPosition).performClick();
        }
    }

    public void setTabs(List<String> tabs, int defaultPosition, OnTabListener listener) {
        // The old tabs are dropped first, so null or empty input leaves an empty strip.
        tabViews.clear();
        tabLayout.removeAllViews();
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        // An out-of-range defaultPosition keeps the previous selection index.
        if(defaultPosition < tabs.size()){
            defaultSelectPosition = defaultPosition;
        }

        for (int i = 0; i < tabs.size(); i++) {
            String tabName = tabs.get(i);
            TextView textView = new TextView(getContext());
            textView.setTag(i);
            textView.setText(tabName);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index comes from the tag set above; the listener is called without a
                    // null check, so callers of setTabs pass a non-null one.
                    int index = (Integer) view.getTag();
                    defaultSelectPosition = index;
                    listener.onSelect(defaultSelectPosition);
                    updateTabsStyle(tabViews, index);
                }
            });

            // Each tab gets its initial style as it is built; the click from
            // activeTriggerDefaultTabClick then restyles all tabs and notifies the listener.
            if (i == defaultSelectPosition) {
                setTabStyle(textView, true);
            } else {
                setTabStyle(textView, false);
            }

            tabViews.add(textView);
            tabLayout.addView(textView);
        }

        activeTriggerDefaultTabClick();
    }

    public void setTabs(List<String> tabs, OnTabListener listener) {
        // Reuses the current selection index, so a rebuild keeps the last selected position when
        // it still fits the new list.
        this.setTabs(tabs,defaultSelectPosition,listener);
    }

    //切换皮肤
    public void switchSkin(boolean isNightSkin){
        this.isNightSkin = isNightSkin;
        // Restyles with the current selection, so the appearance pair switches, and the selected
        // tab is scrolled to and its indicator repositioned again.
        updateTabsStyle(tabViews, defaultSelectPosition);
    }
}
