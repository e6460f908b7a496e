package io.bhex.app.finance.ui;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.presenter.NullPresenter;

/**
 * Hosts the staking order history list.
 */
public class StakingOrderHistoryActivity extends BaseActivity<NullPresenter, NullPresenter.NullUI> implements NullPresenter.NullUI {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staking_order_history_layout;
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected NullPresenter.NullUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initTopBar((TopBar) viewFinder.find(R.id.topBar));
        // After a recreation the fragment manager restores the fragment it already holds, so a new
        // list is added only into an empty container. This keeps two lists from stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new StakingOrderHistoryFragment())
                    .commitNow();
        }
    }
}
