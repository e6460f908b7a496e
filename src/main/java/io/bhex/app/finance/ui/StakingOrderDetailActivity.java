/*
 * Detail screen for one staking order passed in the intent under "order" as a serialized
 * ArrayBean. initView fills the header fields from it once. The repayment schedule is requested
 * from the presenter on every onResume and on each pull-to-refresh, and the presenter delivers it
 * through updateRepaymentSchedule into a RecyclerView with a 200dp empty view. Two buttons copy
 * the order and product ids. The activity is registered in ActivityCache between onCreate and
 * onDestroy.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.adapter.RepaymentScheduleAdapter;
import io.bhex.app.finance.presenter.StakingOrderDetailPresenter;
import io.bhex.app.utils.ActivityCache;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

import java.util.List;

public class StakingOrderDetailActivity extends BaseActivity<StakingOrderDetailPresenter, StakingOrderDetailPresenter.StakingOrderDetailUI> implements StakingOrderDetailPresenter.StakingOrderDetailUI, View.OnClickListener, OnRefreshListener {

    private TopBar topBar;
    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * Null when the intent lacks "order"; every use checks for null, so the screen then shows
     * blank fields and loads no schedule.
     */
    private StakingOrderListResponse.ArrayBean stakingOrder;
    private RepaymentScheduleAdapter adapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staking_order_detail_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected StakingOrderDetailPresenter createPresenter() {
        return new StakingOrderDetailPresenter();
    }

    @Override
    protected StakingOrderDetailPresenter.StakingOrderDetailUI getUI() {
        return this;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        swipeRefresh.setOnRefreshListener(this);
        viewFinder.find(R.id.copy_btn).setOnClickListener(this);
        viewFinder.find(R.id.copy_product_id_btn).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        setTopBar(topBar);
        topBar.setTitleGravity();

        Intent intent = getIntent();
        if (null != intent) {
            stakingOrder = (StakingOrderListResponse.ArrayBean) intent.getSerializableExtra("order");
        }

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // Inflating against swipeRefresh without attaching gives the view layout params, which the
        // next lines need non-null to force its height to 200dp.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(params);
        if (null != stakingOrder) {
            viewFinder.textView(R.id.detail_order_id).setText(stakingOrder.getOrderId());
            viewFinder.textView(R.id.detail_product_id).setText(stakingOrder.getProductId());
            viewFinder.textView(R.id.tv_token).setText(stakingOrder.getTokenName());
            // Pay amount is rounded to 8 decimals, then passed through subZeroAndDot before
            // display.
            viewFinder.textView(R.id.tv_amount).setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormat(stakingOrder.getPayAmount(), 8)));
            viewFinder.textView(R.id.tv_create_date).setText(DateUtils.getSimpleTimeFormat(stakingOrder.getCreatedAt(), "yyyy/MM/dd HH:mm:ss "));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.copy_btn: //复制订单号
                if (null != stakingOrder) {
                    CommonUtil.copyText(this, stakingOrder.getOrderId());
                }
                break;
            case R.id.copy_product_id_btn: //复制产品编号
                if (null != stakingOrder) {
                    CommonUtil.copyText(this, stakingOrder.getProductId());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCache.getInstance().addFinanceActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCache.getInstance().removeFinanceActivity(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        if(null != stakingOrder){
            getPresenter().getRepaymentSchedule(stakingOrder.getProductId(), stakingOrder.getOrderId());
        }
        // The refresh indicator is closed after 1000 ms regardless of whether the schedule request
        // has finished.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Background is chosen on each resume from the current night-mode setting.
        viewFinder.find(R.id.nestedScrollView).setBackgroundResource(CommonUtil.isBlackMode() ? R.color.purchase_result_bg_night : R.color.purchase_result_bg);

        if (null != stakingOrder) {
            getPresenter().getRepaymentSchedule(stakingOrder.getProductId(), stakingOrder.getOrderId());
        }
    }

    @Override
    public void updateRepaymentSchedule(List<RepaymentScheduleResponse.SchedulesBean> repaymentSchedules) {

        // The adapter and layout manager are built on the first delivery only; later deliveries,
        // from resume or refresh, replace the list through setNewData.
        if (null == adapter) {
            adapter = new RepaymentScheduleAdapter(this, repaymentSchedules);
            adapter.isFirstOnly(false);
            adapter.setEmptyView(emptyView);
            // Load-more is off because the whole schedule arrives in one response.
            adapter.setEnableLoadMore(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(repaymentSchedules);
        }
    }
}
