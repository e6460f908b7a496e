package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.OptionOrderDetailPresenter;

/**
 * An option order's detail and fills.
 */
public class OptionOrderDetailActivity extends BaseOrderDetailActivity<OptionOrderDetailPresenter, OptionOrderDetailPresenter.OrderDetailUI>
        implements OptionOrderDetailPresenter.OrderDetailUI {

    @Override
    protected OptionOrderDetailPresenter createPresenter() {
        return new OptionOrderDetailPresenter();
    }

    @Override
    protected OptionOrderDetailPresenter.OrderDetailUI getUI() {
        return this;
    }

    /**
     * The base screen asks here for the next page of fills, which the option presenter fetches.
     */
    @Override
    protected void loadMore() {
        getPresenter().loadMore();
    }
}
