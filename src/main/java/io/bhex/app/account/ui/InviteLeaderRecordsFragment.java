/*
 * Lists invitation relation records in a pull-to-refresh list with paging at the bottom. The
 * adapter does not exist until the presenter first delivers a non-null list through
 * showInvationList. That first call creates it, wires paging and the empty view, and attaches it;
 * later calls only replace its data. Refresh asks getInvitaionList for a fresh load (false) and
 * scroll-to-end asks for the next page (true). The loadMore* callbacks are ignored while the
 * adapter is still null.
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
import io.bhex.app.account.adapter.LeaderInvitationListAdapter;
import io.bhex.app.account.presenter.InviteLeaderRecordsPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.invite.bean.InvitationRelationBean;

import java.util.List;

public class InviteLeaderRecordsFragment
        extends BaseFragment<InviteLeaderRecordsPresenter, InviteLeaderRecordsPresenter.InviteRecordsUI>
        implements InviteLeaderRecordsPresenter.InviteRecordsUI,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

    @Override
    protected InviteLeaderRecordsPresenter createPresenter() {
        return new InviteLeaderRecordsPresenter();
    }

    @Override
    protected InviteLeaderRecordsPresenter.InviteRecordsUI getUI() {
        return this;
    }

    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * Stays null until the first non-null list arrives, so paging callbacks before then have
     * nothing to update.
     */
    private LeaderInvitationListAdapter adapter;
    private View emptyView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent; its layout params come from the container the
        // fragment base class places it in.
        return inflater.inflate(R.layout.fragment_invite_records_layout, null, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = viewFinder.find(R.id.recyclerView);

        // Inflating against swipeRefresh without attaching gives the empty view layout params,
        // which the next lines change to a 200 dp height.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams emptyLp = emptyView.getLayoutParams();
        emptyLp.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(emptyLp);
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().getInvitaionList(true);
    }


    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        getPresenter().getInvitaionList(false);
        // Hides the refresh spinner after 1000 ms, whether or not the new list has arrived.
        refreshLayout.finishRefresh(1000);

    }

    @Override
    public void showInvationList(List<InvitationRelationBean> invitationRelationBeans) {
        // A null list is ignored entirely, so it neither creates the adapter nor clears existing
        // rows.
        if (invitationRelationBeans == null) {
            return;
        }
        // The first delivery builds and attaches the adapter with its layout manager, animator,
        // load-more listener and empty view. Every later delivery goes through setNewData, which
        // replaces the rows instead of appending them.
        if (adapter == null) {
            adapter = new LeaderInvitationListAdapter(invitationRelationBeans);
            // With false, item animations play each time a row appears, not only the first time.
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(InviteLeaderRecordsFragment.this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(invitationRelationBeans);
        }
    }

}
