package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.OrderDetailPresenter;

/**
 * A spot or margin order's detail and fills.
 */
public class OrderDetailActivity extends BaseOrderDetailActivity<OrderDetailPresenter, OrderDetailPresenter.OrderDetailUI>
        implements OrderDetailPresenter.OrderDetailUI {

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected OrderDetailPresenter.OrderDetailUI getUI() {
        return this;
    }

    @Override
    protected void loadMore() {
        // The base screen asks here for the next page of fills, which this presenter fetches.
        getPresenter().loadMore();
    }
}
