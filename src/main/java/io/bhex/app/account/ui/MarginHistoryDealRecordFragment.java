package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.MarginHistoryDealRecordFragmentPresenter;

/**
 * The margin trade history tab.
 */
public class MarginHistoryDealRecordFragment extends HistoryDealRecordFragment {

    /**
     * Everything but the presenter comes from HistoryDealRecordFragment.
     */
    @Override
    protected MarginHistoryDealRecordFragmentPresenter createPresenter() {
        return new MarginHistoryDealRecordFragmentPresenter();
    }
}
