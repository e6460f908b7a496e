/*
 * Shows the outcome of one staking subscription: the amount and reference APR, plus a repayment
 * schedule list. initView reads productId and transferId from the intent, and onResume and
 * pull-to-refresh both ask the presenter for the result with them; the presenter interface
 * callbacks showPurchaseResult and updateRepaymentSchedule fill the screen. Both the top bar's
 * right action and the back key go to the finance list instead of the default back handling.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import io.bhex.app.finance.presenter.StakingPurchaseResultPresenter;
import io.bhex.app.utils.ActivityCache;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse;

import java.util.List;

public class StakingPurchaseResultActivity extends BaseActivity<StakingPurchaseResultPresenter, StakingPurchaseResultPresenter.StakingPurchaseResultUI> implements StakingPurchaseResultPresenter.StakingPurchaseResultUI, View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private RepaymentScheduleAdapter adapter;
    private View emptyView;
    private TopBar topBar;
    private String productId;
    private String transferId;

    @Override
    protected StakingPurchaseResultPresenter createPresenter() {
        return new StakingPurchaseResultPresenter();
    }

    @Override
    protected StakingPurchaseResultPresenter.StakingPurchaseResultUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staking_purchase_result_layout;
    }


    @Override
    protected void addEvent() {
        super.addEvent();
        // swipeRefresh is only assigned in initView, so this call needs initView to have run
        // first.
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);

        topBar.setTitleGravity();
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
            transferId = intent.getStringExtra("transferId");
        }
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goFinanceList(StakingPurchaseResultActivity.this);
            }
        });
        // Inflating against swipeRefresh without attaching gives the view layout params, which the
        // next lines need to be non-null to set a fixed 200dp height.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);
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
    protected void onResume() {
        super.onResume();
        // The background is reapplied on every resume so a switch between day and night mode is
        // picked up.
        viewFinder.find(R.id.nestedScrollView).setBackgroundResource(CommonUtil.isBlackMode() ? R.color.purchase_result_bg_night : R.color.purchase_result_bg);
        // Without a productId nothing is loaded on resume.
        if (!TextUtils.isEmpty(productId)) {
            getPresenter().getSubscribeResult(productId, transferId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void showPurchaseResult(StakingPurchaseResultResponse subscribeResult) {
        if (subscribeResult != null) {
            viewFinder.textView(R.id.tv_purchase_amount).setText(getString(R.string.tv_purchase_succeed_amount, subscribeResult.getAmount(), subscribeResult.getTokenName()));
            // The APR is shown as the raw value with a percent sign appended.
            viewFinder.textView(R.id.tv_reference_apr).setText(getString(R.string.string_reference_apr_formate, subscribeResult.getReferenceApr() + "%"));
        }
    }


    @Override
    public void updateRepaymentSchedule(List<RepaymentScheduleResponse.SchedulesBean> repaymentSchedules) {
        // The adapter and layout manager are created with the first schedule only; later results
        // replace the data in place, and an empty list shows emptyView.
        if (adapter == null) {
            adapter = new RepaymentScheduleAdapter(this, repaymentSchedules);
            adapter.isFirstOnly(false);
            adapter.setEmptyView(emptyView);
            adapter.setEnableLoadMore(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(repaymentSchedules);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getSubscribeResult(productId, transferId);
        // The spinner is closed after a fixed 1000 ms, not when the result arrives.
        refreshLayout.finishRefresh(1000);
    }

    @Override //点击返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and sent to the finance list; other keys keep the default
                // handling.
                IntentUtils.goFinanceList(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
