package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.CurrentMarginOrderFragmentPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/**
 * The open margin orders tab.
 */
public class CurrentMarginOrderFragment extends CurrentEntrustOrderFragment {

    /**
     * Only the presenter and the detail screen differ. Listing, cancelling and paging come from
     * the open spot orders tab.
     */
    @Override
    protected CurrentMarginOrderFragmentPresenter createPresenter() {
        return new CurrentMarginOrderFragmentPresenter();
    }

    @Override
    protected void openDetail(OrderBean order) {
        IntentUtils.goMarginOrderDetail(getActivity(), order);
    }
}
