/*
 * Presents a list of strings as a drop-down popup and reports which row was tapped. The
 * constructor inflates the popup layout and wraps it in a PopWindow once. setAdapter fills the
 * RecyclerView, and showPopList either anchors the popup under a view or closes it if it is
 * already open. Tapping a row stores its text in currentSelectedContent, which the adapter reads
 * on later binds to colour that row blue, then calls the ListOnItemClick listener and closes the
 * popup.
 */
package io.bhex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.CommonUtil;
import io.bhex.baselib.utils.PixelUtils;

import java.util.List;

public class PopWindowList implements View.OnClickListener {

    private Context mContext;
    private PopListAdapter popListAdapter;
    private PopWindow popWindow;

    /**
     * Text of the last tapped row. Rows are matched by equals on their text, so several rows with
     * the same string are all highlighted.
     */
    private String currentSelectedContent = "";

    private ListOnItemClick mListClick;

    private final View popView;

    private RecyclerView recyclerView;

    public void closePop() {
        if (popWindow.isShow()) {
            popWindow.dismiss();
        }
    }

    /**
     * Creates the popup only when none exists, so repeated calls keep the first wrapped view and
     * its WRAP_CONTENT size.
     */
    private void initPopwindow(View view) {
        if (popWindow == null) {
            popWindow = new PopWindow(mContext, view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Measures the content with unspecified width and height, so it reports its natural height
     * even before the popup has been laid out or shown.
     */
    public int getHeight() {
        if (popView != null) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popView.measure(w, h);
            return popView.getMeasuredHeight();
        }
        return 0;
    }

    public PopWindowList(Context mContext, ListOnItemClick itemClick) {
        this.mContext = mContext;
        this.mListClick = itemClick;
        popView = LayoutInflater.from(mContext).inflate(R.layout.list_popwindow, null);
        recyclerView = popView.findViewById(R.id.recyclerView);

        initPopwindow(popView);

    }

    public interface ListOnItemClick {
        void onItemClick(String content, int i);
    }

    @Override
    public void onClick(View v) {
        closePop();
    }

    /**
     * Each call replaces the adapter with a new one over the given list. The stored selection is
     * kept, so a row with the same text stays highlighted.
     */
    public void setAdapter(List<String> datas) {
        popListAdapter = new PopListAdapter(datas);
        popListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        popListAdapter.isFirstOnly(false); //每次显示条目都播放动画
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(popListAdapter);
        int height = popView.getHeight();
    }

    /**
     * True puts the larger 10dp padding on top and 5dp at the bottom; false swaps them.
     */
    public void setBackgroudRes(int res, boolean isTopTop) {
        if (popView != null) {
            if (isTopTop) {
                popView.setPadding(0, PixelUtils.dp2px(10), 0,
                        PixelUtils.dp2px(5));
            } else {
                popView.setPadding(0, PixelUtils.dp2px(5), 0,
                        PixelUtils.dp2px(10));
            }
            popView.setBackgroundResource(res);
        }
    }

    private class PopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PopListAdapter(List<String> data) {
            super(R.layout.item_pop_list, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String content) {

            helper.setText(R.id.item_content, content);

            if (currentSelectedContent.equals(content)) {
                helper.setTextColor(R.id.item_content,
                        mContext.getResources().getColor(R.color.blue));
            } else {
                helper.setTextColor(R.id.item_content,
                        CommonUtil.isBlackMode()?mContext.getResources().getColor(R.color.dark_night):mContext.getResources().getColor(R.color.dark));
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectedContent = content;
                    // The selection is stored before the callback and the popup closes after it.
                    // getLayoutPosition reads the row's position at tap time, not at bind time.
                    mListClick.onItemClick(content, helper.getLayoutPosition());
                    closePop();
                }
            });
        }
    }

    /**
     * Acts as a toggle: calling it while the popup is open closes it instead of reopening it at
     * the new offsets.
     */
    public void showPopList(View view, final int xoff, final int yoff) {
        if (!popWindow.isShow()) {
            popWindow.showAsDropDown(view, xoff, yoff);
        } else {
            closePop();
        }
    }

}
