/*
 * Lists a captain's unlock (release) history in a list fragment driven by BaseListFreshFragment,
 * using its inherited adapter, recyclerView and emptyView fields. The presenter delivers pages to
 * showOrders, which sets up the adapter on the first call and replaces its data on later calls.
 * Each row shows the release date and the released amount followed by its token id.
 */
package io.bhex.app.captain.ui;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.captain.presenter.AccountUnlockRecordFragmentPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.captain.bean.ReleaseHistoryResponse;

import java.util.List;

public class AccountUnlockRecordFragment extends BaseListFreshFragment<AccountUnlockRecordFragmentPresenter,
        AccountUnlockRecordFragmentPresenter.ActivityUnlockRecordUI> implements
        AccountUnlockRecordFragmentPresenter.ActivityUnlockRecordUI {

    @Override
    protected AccountUnlockRecordFragmentPresenter createPresenter() {
        return new AccountUnlockRecordFragmentPresenter();
    }

    @Override
    protected AccountUnlockRecordFragmentPresenter.ActivityUnlockRecordUI getUI() {
        return this;
    }

    @Override
    public void showOrders(List<ReleaseHistoryResponse.ArrayBean> orderList) {
        // Setup runs only once. After that, setNewData replaces the whole list, so each delivered
        // list must already hold every row to show.
        if (adapter == null) {
            adapter = new RecordAdapter(getActivity(), orderList);
            // false lets the row animation run on every appearance.
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orderList);
        }

    }

    /**
     * Row binder for release history entries, using the unlock record row layout.
     */
    public static class RecordAdapter extends BaseQuickAdapter<ReleaseHistoryResponse.ArrayBean, BaseViewHolder> {
        private Context mContext;

        public RecordAdapter(Context context, List<ReleaseHistoryResponse.ArrayBean> items) {
            super(R.layout.item_caption_account_unlock_record_layout, items);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ReleaseHistoryResponse.ArrayBean item) {
            // A null entry binds nothing.
            if (item == null) {
                return;
            }
            // The time comes in as text and is reformatted from the pattern yyyyMMdd to yyyy
            // MM/dd, rather than formatted from a numeric timestamp as in the reward lists.
            helper.setText(R.id.tv_time, DateUtils.getNewDateFormat(item.getTime(),"yyyyMMdd", "yyyy MM/dd"));
            helper.setText(R.id.tv_amount,item.getReleaseAmount()+" "+item.getTokenId());
        }

    }
}
