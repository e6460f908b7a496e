/*
 * Lists the risk balance entries of a fee response that arrives in the intent as a serializable
 * extra under "feeBean". The list is read once in initView and handed to a single adapter. Nothing
 * here asks the presenter for data, so the screen shows exactly the entries it was given.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.bhex.app.R;
import io.bhex.app.account.adapter.RiskyAssetsDetailAdapter;
import io.bhex.app.account.presenter.RiskyAssetsDetailPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

import java.util.List;

/**
 * @desc : 风险资产详情
 */
public class RiskyAssetsDetailActivity extends BaseActivity<RiskyAssetsDetailPresenter, RiskyAssetsDetailPresenter.RiskyAssetsDetailUI>
        implements RiskyAssetsDetailPresenter.RiskyAssetsDetailUI {

    private RecyclerView recyclerView;
    private List<FeeBeanResponse.RiskBalanceBean> riskBalanceList;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risky_assets_detail_layout;
    }

    @Override
    protected RiskyAssetsDetailPresenter.RiskyAssetsDetailUI getUI() {
        return this;
    }

    @Override
    protected RiskyAssetsDetailPresenter createPresenter() {
        return new RiskyAssetsDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            FeeBeanResponse feeBean = (FeeBeanResponse) intent.getSerializableExtra("feeBean");
            riskBalanceList = feeBean.getRiskBalance();
        }

        LinearLayout rootView = viewFinder.find(R.id.rootView);
        // Inflated against rootView without attaching it, so it carries layout params; the adapter
        // shows it when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, rootView, false);
        recyclerView = viewFinder.find(R.id.recyclerView);

        recyclerView = viewFinder.find(R.id.recyclerView);
        // When no list was obtained, no adapter is set, so the RecyclerView stays blank and
        // emptyView is not shown.
        if (riskBalanceList != null) {
            RiskyAssetsDetailAdapter adapter = new RiskyAssetsDetailAdapter(riskBalanceList);
            adapter.isFirstOnly(false);
            adapter.setEmptyView(emptyView);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }

    }

}
