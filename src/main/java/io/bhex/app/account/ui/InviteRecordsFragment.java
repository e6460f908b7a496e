package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.adapter.LeaderInvitationListAdapter;
import io.bhex.app.account.presenter.InviteRecordsPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.sdk.invite.bean.InvitationRelationBean;

import java.util.List;

/**
 * The friends the user invited, page by page: pull to reload, scroll to the end for more.
 */
public class InviteRecordsFragment extends BaseFragment<InviteRecordsPresenter, InviteRecordsPresenter.InviteRecordsUI>
        implements InviteRecordsPresenter.InviteRecordsUI, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private LeaderInvitationListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed as null, so the layout is not attached here; the base fragment
        // places the returned view.
        return inflater.inflate(R.layout.fragment_invite_records_layout, null, false);
    }

    @Override
    protected InviteRecordsPresenter createPresenter() {
        return new InviteRecordsPresenter();
    }

    @Override
    protected InviteRecordsPresenter.InviteRecordsUI getUI() {
        return this;
    }

    @Override
    protected void initViews() {
        super.initViews();
        SmartRefreshLayout swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showInvationList(List<InvitationRelationBean> list) {
        // A null list is ignored, so the current rows and the load-more state stay as they are.
        if (list == null) {
            return;
        }
        // The first non-null list builds the adapter, which gets load more and the empty view
        // once. Every later list replaces the shown rows wholly, so each call must carry the whole
        // list to show.
        if (adapter == null) {
            adapter = new LeaderInvitationListAdapter(list);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, recyclerView, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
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
        // True comes from scrolling to the end and false from pull to refresh; the presenter
        // answers through showInvationList and the load* callbacks.
        getPresenter().getInvitaionList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getInvitaionList(false);
        // The header closes after 1000 ms whether or not the request has finished or succeeded.
        refreshLayout.finishRefresh(1000);
    }
}
