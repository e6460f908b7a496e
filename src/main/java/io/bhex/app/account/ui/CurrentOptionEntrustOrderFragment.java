package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.CurrentOptionEntrustOrderFragmentPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/**
 * The open option orders tab.
 */
public class CurrentOptionEntrustOrderFragment extends CurrentEntrustOrderFragment {

    /**
     * Only the presenter and the detail screen differ from the open spot orders tab. Cancelling
     * works the same.
     */
    @Override
    protected CurrentOptionEntrustOrderFragmentPresenter createPresenter() {
        return new CurrentOptionEntrustOrderFragmentPresenter();
    }

    @Override
    protected void openDetail(OrderBean order) {
        IntentUtils.goOptionOrderDetail(getActivity(), order);
    }
}
