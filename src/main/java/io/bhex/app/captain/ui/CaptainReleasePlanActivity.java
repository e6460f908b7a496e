/*
 * Shows the release plan for one reward: summary figures (amount, date, released and remaining
 * amounts, each with its token id) above a list of unlock entries. The reward id comes from the
 * "rewardId" intent extra and is exposed to the presenter through getRewardId. The presenter
 * returns data through showReleasePlan, which fills the summary and replaces the list rows.
 * Pull-to-refresh asks the presenter for the list again.
 */
package io.bhex.app.captain.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.adapter.CaptainReleasePlanListAdapter;
import io.bhex.app.captain.presenter.CaptionReleasePlanPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.ReleasePlanListResponse;

import java.util.List;

/**
 * 释放方案
 */
public class CaptainReleasePlanActivity extends BaseActivity<CaptionReleasePlanPresenter, CaptionReleasePlanPresenter.CaptionReleasePlanUI>
        implements CaptionReleasePlanPresenter.CaptionReleasePlanUI, View.OnClickListener
        , OnRefreshListener {

    private TopBar topBar;
    private SmartRefreshLayout swipeRefresh;
    private TextView mCumulativeRewardTv;
    private RecyclerView recyclerView;
    private View headerView;
    private View emptyView;
    private CaptainReleasePlanListAdapter adapter;
    /**
     * Null when the intent carries no "rewardId" extra.
     */
    private String rewardId;
    /**
     * Still null when the adapter is built in initView; replaced by each response in
     * showReleasePlan.
     */
    private List<ReleasePlanListResponse.UnlockInfoListBean> planList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_release_plan_layout;
    }

    @Override
    protected CaptionReleasePlanPresenter createPresenter() {
        return new CaptionReleasePlanPresenter();
    }

    @Override
    protected CaptionReleasePlanPresenter.CaptionReleasePlanUI getUI() {
        return this;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setTitleGravity();
        topBar.setBgColor(ContextCompat.getColor(this, R.color.transparent));

        Intent intent = getIntent();
        if (intent != null) {
            rewardId = intent.getStringExtra("rewardId");
        }

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        mCumulativeRewardTv = viewFinder.find(R.id.tv_cumulative_reward);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // planList has not been loaded yet at this point; rows are added later by showReleasePlan.
        adapter = new CaptainReleasePlanListAdapter(planList);

        // The header is inflated without a parent and added before the adapter is attached, so it
        // sits above every data row.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_caption_release_plan_layout, null);
        adapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Inflating against swipeRefresh without attaching gives the root real layout params,
        // which the next line needs in order to fix the height at 200 dp.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        lp.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(lp);
        adapter.setEmptyView(emptyView);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    @Override
    public String getRewardId() {
        return rewardId;
    }

    @Override
    public void showReleasePlan(ReleasePlanListResponse releasePlanListResponse) {
        // A null response leaves the previous summary and rows on screen.
        if (releasePlanListResponse == null) return;
        viewFinder.textView(R.id.tv_cumulative_reward_title).setText(getString(R.string.captain_reward_amount));
        mCumulativeRewardTv.setText(releasePlanListResponse.getTotal() + " " + releasePlanListResponse.getTokenId());
        // The server time arrives as yyyyMMdd and is shown with dots as yyyy.MM.dd.
        viewFinder.textView(R.id.tv_reward_time).setText(DateUtils.getNewDateFormat(releasePlanListResponse.getTime(), "yyyyMMdd", "yyyy.MM.dd"));
        viewFinder.textView(R.id.tv_under_weighted_amount).setText(releasePlanListResponse.getReleaseAmount() + " " + releasePlanListResponse.getTokenId());
        viewFinder.textView(R.id.tv_remain_to_under_weight).setText(releasePlanListResponse.getLastAmount() + " " + releasePlanListResponse.getTokenId());
        this.planList = releasePlanListResponse.getUnlockInfoList();

        // Both branches clear the old rows; new ones are added only when the server sent some.
        if (planList != null && planList.size() > 0) {
            adapter.getData().clear();
            adapter.addData(planList);
        } else {
            adapter.getData().clear();
            // Clearing the backing list does not refresh the view by itself, so a full notify
            // redraws it and lets the empty view appear.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getReleasePlanList();
        // The spinner closes after a fixed 1000 ms delay, whether or not the request has finished.
        refreshLayout.finishRefresh(1000);
    }


}
