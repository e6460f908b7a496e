/*
 * Shows announcements in a RecyclerView that the presenter fills through showAnnouncements;
 * tapping a directly linked announcement opens it in WebActivity. The first delivery builds the
 * adapter, layout manager and empty view, and later deliveries only swap the data. Pull-to-refresh
 * is switched off once the list is set up.
 */
package io.bhex.app.account.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AnnouncePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;

import java.util.List;

public class AnnounceActivity extends BaseActivity<AnnouncePresenter, AnnouncePresenter.AnnounceUI>
        implements AnnouncePresenter.AnnounceUI, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private AnnounceListAdapter adapter;
    private View emptyView;
    private TopBar topBar;

    @Override
    protected AnnouncePresenter createPresenter() {
        return new AnnouncePresenter();
    }

    @Override
    protected AnnouncePresenter.AnnounceUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnnounceActivity.this.finish();
            }
        });
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // Inflated against swipeRefresh without attaching, so getLayoutParams is non-null and its
        // height can be forced to 300 dp.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = PixelUtils.dp2px(300);
        emptyView.setLayoutParams(params);

        // Taps on the empty placeholder's text and image go to onClick, whose body is empty.
        emptyView.findViewById(R.id.empty_txt).setOnClickListener(this);
        emptyView.findViewById(R.id.empty_img).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner straight away; no reload is requested here.
        setRefreshing(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Posted to the view's message queue, so the change runs on the UI thread whichever thread
     * calls this.
     */
    public void setRefreshing(final boolean refreshing) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void showAnnouncements(List<AnnouncementsResponse.AnnounceBean> data) {
        // The adapter is null only before the first delivery, so the setup runs once.
        // isFirstOnly(false) lets the item animation run on every bind, not only the first.
        if (adapter == null) {
            adapter = new AnnounceListAdapter(data);
            adapter.isFirstOnly(false);
            swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
            swipeRefresh.setEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(data);
        }
    }

    private class AnnounceListAdapter extends BaseQuickAdapter<AnnouncementsResponse.AnnounceBean, BaseViewHolder> {

        AnnounceListAdapter(List<AnnouncementsResponse.AnnounceBean> data) {
            super(R.layout.item_announce_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AnnouncementsResponse.AnnounceBean item) {
            // The divider is hidden only when the adapter position equals the data size.
            helper.setVisible(R.id.item_divider, helper.getAdapterPosition() != mData.size());
            helper.setText(R.id.announce_title, item.getTitle());
            // The publish time must be a numeric string, or Long.valueOf throws
            // NumberFormatException; an empty time is shown as blank text.
            if (!TextUtils.isEmpty(item.getPublishTime())) {
                helper.setText(R.id.announce_time,
                        DateUtils.getSimpleTimeFormat(Long.valueOf(item.getPublishTime()), "yyyy/MM/dd"));
            } else {
                helper.setText(R.id.announce_time, "");
            }
            // Rows whose direct flag is false ignore taps.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isIsDirect()) {
                        WebActivity.runActivity(v.getContext(), item.getTitle(), item.getDirectUrl());
                    }
                }
            });
        }
    }
}
