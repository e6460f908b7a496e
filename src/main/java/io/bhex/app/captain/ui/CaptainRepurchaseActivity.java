/*
 * Shows a captain's cumulative repurchase total, the released and remaining amounts, and a paged
 * list of reward entries. Tapping an entry hands its id to IntentUtils.goCaptainReleasePlan. The
 * presenter pushes captain info into showCaptainInfo and list data into showRewardList, and
 * reports paging state through loadMoreComplete, loadEnd and loadMoreFailed. Pull-to-refresh
 * reloads the info and the list with getRewardList(false), while reaching the list bottom asks for
 * more with getRewardList(true).
 */
package io.bhex.app.captain.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.adapter.CaptainRepurchaseListAdapter;
import io.bhex.app.captain.presenter.CaptionRepurchasePresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

import java.util.List;

/**
 * 回购
 */
public class CaptainRepurchaseActivity extends BaseActivity<CaptionRepurchasePresenter, CaptionRepurchasePresenter.CaptionRepurchaseUI>
        implements CaptionRepurchasePresenter.CaptionRepurchaseUI, View.OnClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private TopBar topBar;
    private SmartRefreshLayout swipeRefresh;
    private TextView mCumulativeRewardTv;
    private RecyclerView recyclerView;
    private View emptyView;
    private CaptainRepurchaseListAdapter adapter;
    /**
     * Null when the adapter is created; rows arrive later through showRewardList.
     */
    private List<CaptainRepurchaseListResponse.ArrayBean> rewardList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_repurchase_layout;
    }

    @Override
    protected CaptionRepurchasePresenter createPresenter() {
        return new CaptionRepurchasePresenter();
    }

    @Override
    protected CaptionRepurchasePresenter.CaptionRepurchaseUI getUI() {
        return this;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // Uses adapter, so initView must have created it before addEvent runs.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CaptainRepurchaseListResponse.ArrayBean> arrayBeans = adapter.getData();
                // The bounds check ignores a position that falls outside the current data, such as
                // a header or an empty view.
                if (arrayBeans != null && position > -1 && position < arrayBeans.size()) {
                    CaptainRepurchaseListResponse.ArrayBean arrayBean = arrayBeans.get(position);
                    IntentUtils.goCaptainReleasePlan(CaptainRepurchaseActivity.this, arrayBean.getId());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setBgColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.setTitleGravity();

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        mCumulativeRewardTv = viewFinder.find(R.id.tv_cumulative_reward);
        recyclerView = viewFinder.find(R.id.recyclerView);
        adapter = new CaptainRepurchaseListAdapter(rewardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        lp.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(lp);
        adapter.setEmptyView(emptyView);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    @Override
    public void showCaptainInfo(CaptainInfoResponse captainInfoResponse) {
        viewFinder.textView(R.id.tv_cumulative_reward_title).setText(getString(R.string.captain_cumulative_reward));
        // The cumulative figure is shown in the KPI unit, while the amounts below use the token
        // id.
        mCumulativeRewardTv.setText(captainInfoResponse.getTotalRepurchase() + " " + captainInfoResponse.getKpiUnit());

        // Both totals must be present; otherwise the released and remaining views keep their
        // earlier text.
        if (!TextUtils.isEmpty(captainInfoResponse.getReleaseTotal()) && !TextUtils.isEmpty(captainInfoResponse.getTotal())) {
            viewFinder.textView(R.id.tv_under_weighted_amount).setText(captainInfoResponse.getReleaseTotal() + " " + captainInfoResponse.getTokenId());

            // Remaining equals total minus released, clamped at zero. For example, total "500" and
            // released "120" give 380.0, shown as "380.0"; released "600" gives -100, shown as
            // "0".
            double tmpValue = NumberUtils.sub(captainInfoResponse.getTotal(), captainInfoResponse.getReleaseTotal());
            String tmpStr = "";
            if (tmpValue > 0)
                tmpStr += tmpValue;
            else
                tmpStr += "0";

            viewFinder.textView(R.id.tv_remain_to_under_weight).setText(tmpStr + " " + captainInfoResponse.getTokenId());
        }


    }

    @Override
    public void showRewardList(List<CaptainRepurchaseListResponse.ArrayBean> list) {
        // Every call clears the current rows first, so the list passed in becomes the whole
        // displayed content.
        if (list != null && list.size() > 0) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.getData().clear();
            adapter.addData(list);
        }

    }

    @Override
    public void loadMoreComplete() {
        // The null check covers paging callbacks that arrive before initView has built the
        // adapter.
        if (adapter != null)
            adapter.loadMoreComplete();
    }

    @Override
    public void loadEnd() {
        if (adapter != null)
            adapter.loadMoreEnd();
    }


    @Override
    public void loadMoreFailed() {
        if (adapter != null)
            adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks the presenter to continue paging rather than restart.
        getPresenter().getRewardList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getCaptainInfo();
        // false restarts the list, and getCaptainInfo refreshes the summary alongside it; the
        // spinner closes after a fixed 1000 ms.
        getPresenter().getRewardList(false);
        refreshLayout.finishRefresh(1000);
    }
}
