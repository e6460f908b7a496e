/*
 * Shows a captain's reward records as a pull-to-refresh, load-more list below a header that holds
 * a reward total. initView builds the list with no data, so the empty view appears at once. The
 * presenter then fills the list through showRewardRecords and the three loadMore callbacks, and
 * fills the header through updateAccountAsset. A pull to refresh asks the presenter for both the
 * asset and the first page again. Reaching the end of the list asks for the next page.
 */
package io.bhex.app.captain.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.AccountRewardRecordPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;
import io.bhex.sdk.captain.bean.PartnerRepurchaseRecordResponse;

import java.util.List;

public class AccountRewardRecordActivity extends BaseActivity<AccountRewardRecordPresenter, 
        AccountRewardRecordPresenter.AccountRewardRecordUI>implements 
        AccountRewardRecordPresenter.AccountRewardRecordUI, View.OnClickListener, 
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener{
    private TopBar topBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefresh;
    /**
     * Null until the first showRewardRecords call. initView makes that call, and the load-more
     * callbacks still check for null before using it.
     */
    private RecordAdapter adapter;
    private TextView mRewardValueTv;
    /**
     * Placeholder that the adapter shows in place of rows whenever the record list is empty.
     */
    private View emptyView;

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_reward_record_layout;
    }

    @Override
    protected AccountRewardRecordPresenter createPresenter() {
        return new AccountRewardRecordPresenter();
    }

    @Override
    protected AccountRewardRecordPresenter.AccountRewardRecordUI getUI() {
        return this;
    }


    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        setTopBar(topBar);
        topBar.setBgColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.setTitleGravity();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        mRewardValueTv = viewFinder.find(R.id.tv_reward_total_value);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // Inflating against swipeRefresh without attaching it gives the view layout params from
        // that parent. With no parent, getLayoutParams would return null and the next lines would
        // throw.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams emptyLp = emptyView.getLayoutParams();
        // Fixed height of 200 dp converted to pixels, so the placeholder keeps a set size however
        // the parent measures it.
        emptyLp.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(emptyLp);
        // Passing null builds the adapter and wires load-more and the empty view before any
        // records arrive.
        showRewardRecords(null);
    }

    @Override
    public void onClick(View view) {
        view.getId();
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
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // true marks this as a next-page request, unlike the refresh below, which passes false to
        // reload from the start.
        getPresenter().getRewardRecords(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getAccountAvail();
        getPresenter().getRewardRecords(false);
        // Closes the refresh indicator after a 1000 ms delay without waiting for either request to
        // answer.
        refreshLayout.finishRefresh(1000);

    }

    @Override
    public void showRewardRecords(List<PartnerRepurchaseRecordResponse.ArrayBean> rewardRecordArray) {
        // The first call sets up the layout manager, animator, empty view and load-more listener
        // once. Later calls only swap the data, so a refresh result replaces the list instead of
        // appending to it.
        if (adapter == null) {
            adapter = new RecordAdapter(this, rewardRecordArray);
            // false lets the item animation run every time a row appears, not only the first time.
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(rewardRecordArray);
        }
    }

    @Override
    public void updateAccountAsset(ActivityAssetListResponse.BalanceBean balanceBean) {
        if(balanceBean!=null){
            // Shows the locked part of the balance, formatted with a scale argument of 4, followed
            // by the token name. A null balance leaves the previous text in place.
            mRewardValueTv.setText(NumberUtils.roundFormat(balanceBean.getLocked(), 4) + " "+balanceBean.getTokenName());
        }

    }


    /**
     * Binds each reward record to the row layout, showing the creation day and the amount followed
     * by the token id.
     */
    public static class RecordAdapter extends BaseQuickAdapter<PartnerRepurchaseRecordResponse.ArrayBean, BaseViewHolder> {
        private Context mContext;

        public RecordAdapter(Context context, List<PartnerRepurchaseRecordResponse.ArrayBean> items) {
            super(R.layout.item_caption_account_reward_record_new_layout, items);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PartnerRepurchaseRecordResponse.ArrayBean item) {
            // A null entry binds nothing.
            if (item == null) {
                return;
            }
            // The pattern yyyy MM/dd keeps only the day of the creation time, not the hour.
            helper.setText(R.id.tv_time, DateUtils.getSimpleTimeFormat(item.getLongCreateTime(), "yyyy MM/dd"));
            helper.setText(R.id.tv_amount,item.getAmount()+" "+item.getTokenId());
        }

    }

}
