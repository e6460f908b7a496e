/*
 * Lists captain reward records in a pull-to-refresh list that loads more rows as the user scrolls.
 * Refresh asks the presenter for data with false and load-more asks with true. The presenter
 * answers through showRewardList and signals the load-more state through loadEnd, loadMoreComplete
 * and loadMoreFailed. The adapter is built lazily on the first non-null list, and the load-more
 * callbacks do nothing before then.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.adapter.InviteLeaderRewardListAdapter;
import io.bhex.app.account.presenter.LeaderRewardListPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

import java.util.List;

public class LeaderRewardListFragment extends BaseFragment<LeaderRewardListPresenter, LeaderRewardListPresenter.RewardListUI>
        implements LeaderRewardListPresenter.RewardListUI, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private InviteLeaderRewardListAdapter adapter;
    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and is not attached; the base class handles
        // placing it.
        return inflater.inflate(R.layout.fragment_reward_list_layout,null,false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tip bar for this view only; nothing records that it was closed.
                viewFinder.find(R.id.topTips).setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        this.swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        this.swipeRefresh.setOnRefreshListener(this);
        this.recyclerView = viewFinder.find(R.id.recyclerView);

        // Inflating with swipeRefresh as parent, but not attaching, gives the empty view layout
        // params; that lets its height be set to 200dp below.
        this.emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, swipeRefresh, false);

        final ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showRewardList(List<CaptainRepurchaseListResponse.ArrayBean> newData) {
        if (newData != null) {
            // The first non-null list sets up the layout manager, animator, empty view and
            // load-more listener once. A null list is ignored, so nothing is built until data
            // arrives.
            if (adapter == null) {
                adapter = new InviteLeaderRewardListAdapter(newData);
                // With false, item animations run whenever rows appear, not only the first time.
                adapter.isFirstOnly(false);
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter.setEmptyView(emptyView);
                recyclerView.setAdapter(adapter);
            } else {
                // setNewData replaces the whole shown list with newData, so a load-more result
                // that carries only the new page would drop the earlier rows.
                adapter.setNewData(newData);
            }
        }
    }

    @Override
    protected LeaderRewardListPresenter createPresenter() {
        return new LeaderRewardListPresenter();
    }

    @Override
    protected LeaderRewardListPresenter.RewardListUI getUI() {
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks the presenter for the next page; onRefresh passes false for a fresh load.
        getPresenter().getRewardList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getRewardList(false);
        // The spinner closes after 1000 ms, whatever the request's outcome.
        refreshLayout.finishRefresh(1000);
    }

}
