package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.adapter.OptionDeliveryAdapter;
import io.bhex.app.account.presenter.OptionHistoryDeliverRecordFragmentPresenter;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;

import java.util.List;

/**
 * The option delivery history tab.
 */
public class OptionHistoryDeliverRecordFragment extends OrderListFragment<OptionHistoryDeliverRecordFragmentPresenter,
        OptionHistoryDeliverRecordFragmentPresenter.OptionHistoryDeliverRecordFragmentUI, OptionDeliveryRecordResponse.OptionDeliveryRecordBean>
        implements OptionHistoryDeliverRecordFragmentPresenter.OptionHistoryDeliverRecordFragmentUI {

    @Override
    protected OptionHistoryDeliverRecordFragmentPresenter createPresenter() {
        return new OptionHistoryDeliverRecordFragmentPresenter();
    }

    @Override
    protected OptionHistoryDeliverRecordFragmentPresenter.OptionHistoryDeliverRecordFragmentUI getUI() {
        return this;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> items) {
        // Called once, with the first list; delivery records keep the default of paging with load
        // more.
        return new OptionDeliveryAdapter(items);
    }

    @Override
    public void showOrders(List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> orders) {
        // The first call builds the adapter and later calls replace its rows.
        showList(orders);
    }
}
