/*
 * Shows a paged list of invite reward entries with pull-to-refresh and load-more. The presenter
 * does the fetching and calls back into the UI methods here. Pull-to-refresh asks for a fresh list
 * and load-more asks for the next page; the boolean passed to getRewardList tells them apart.
 * Results arrive through showRewardList, which builds the adapter on the first call and replaces
 * its data on later calls. The load-more callbacks only act once that adapter exists.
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
import io.bhex.app.account.adapter.InviteRewardListAdapter;
import io.bhex.app.account.presenter.RewardListPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;

import java.util.List;

/**
 * 奖励收益列表
 */
public class RewardListFragment extends BaseFragment<RewardListPresenter, RewardListPresenter.RewardListUI>
        implements RewardListPresenter.RewardListUI, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private InviteRewardListAdapter adapter;
    private View emptyView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_list_layout, null, false);
    }

    @Override
    protected RewardListPresenter createPresenter() {
        return new RewardListPresenter();
    }

    @Override
    protected RewardListPresenter.RewardListUI getUI() {
        return this;
    }


    @Override
    protected void initViews() {
        super.initViews();

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = viewFinder.find(R.id.recyclerView);

        // Inflating against swipeRefresh with attachToRoot false gives the view layout params
        // without adding it to the parent, which is why getLayoutParams below is not null; the
        // height is then fixed at 200 dp.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(params);
    }

    @Override
    protected void addEvent() {
        super.addEvent();

        viewFinder.find(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFinder.find(R.id.topTips).setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay in place. The first non-null list, even an
     * empty one, creates the adapter and wires the layout manager, the animator, the empty view
     * and the load-more listener; an empty list then shows emptyView.
     */
    @Override
    public void showRewardList(List<InviteRewardListResponse.RewardBean> rewardBeanList) {
        if (rewardBeanList != null) {
            if (adapter == null) {
                adapter = new InviteRewardListAdapter(rewardBeanList);
                adapter.isFirstOnly(false);
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter.setEmptyView(emptyView);
                recyclerView.setAdapter(adapter);
            } else {
                // setNewData swaps in the whole list, so only the rows in rewardBeanList remain
                // visible after this call.
                adapter.setNewData(rewardBeanList);
            }
        }
    }

    @Override
    public void loadMoreComplete() {
        // Before the first showRewardList there is no adapter, so these load-more callbacks do
        // nothing until then.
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
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().getRewardList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getRewardList(false);
        // The refresh indicator closes after a 1000 ms delay, whether or not the request has
        // finished.
        refreshLayout.finishRefresh(1000);
    }
}
