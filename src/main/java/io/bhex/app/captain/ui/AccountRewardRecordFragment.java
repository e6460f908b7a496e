/*
 * Lists a captain's reward records in a list fragment whose refresh and paging come from
 * BaseListFreshFragment, using the inherited adapter, recyclerView and emptyView fields. The
 * presenter hands each page to showOrders, which builds the adapter once and replaces its data
 * after that. Each row shows a date, an amount and a status chosen by the record type. Locked rows
 * also offer a link to their release plan.
 */
package io.bhex.app.captain.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.captain.presenter.AccountRewardRecordFragmentPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.captain.bean.PartnerRepurchaseRecordResponse;

import java.util.List;

public class AccountRewardRecordFragment extends BaseListFreshFragment<AccountRewardRecordFragmentPresenter,
        AccountRewardRecordFragmentPresenter.AccountRewardRecordUI> implements
        AccountRewardRecordFragmentPresenter.AccountRewardRecordUI {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's own layout_ attributes are not applied to
        // the returned view.
        return inflater.inflate(R.layout.captain_account_reward_record_layout, null, false);
    }

    @Override
    protected AccountRewardRecordFragmentPresenter createPresenter() {
        return new AccountRewardRecordFragmentPresenter();
    }

    @Override
    protected AccountRewardRecordFragmentPresenter.AccountRewardRecordUI getUI() {
        return this;
    }

  @Override
    public void showOrders(List<PartnerRepurchaseRecordResponse.ArrayBean> orderList) {
        // The first call sets up the list and load-more once. Later calls swap in the new list
        // through setNewData.
        if (adapter == null) {
            adapter = new RecordAdapter(getActivity(), orderList);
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

    public static class RecordAdapter extends BaseQuickAdapter<PartnerRepurchaseRecordResponse.ArrayBean, BaseViewHolder> {
        private Context mContext;

        public RecordAdapter(Context context, List<PartnerRepurchaseRecordResponse.ArrayBean> items) {
            super(R.layout.item_caption_account_reward_record_layout, items);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PartnerRepurchaseRecordResponse.ArrayBean item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_time, DateUtils.getSimpleTimeFormat(item.getLongCreateTime(), "yyyy MM/dd"));
            helper.setText(R.id.tv_amount,item.getAmount()+" "+item.getTokenId());
            // Every branch sets the visibility of both the under-weight time and the unlock link,
            // because rows are recycled and would otherwise keep the previous record's state. Type
            // 1 shows the locking status with the link visible and the time hidden.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_status, mContext.getString(R.string.string_activity_account_locking));
                helper.setGone(R.id.tv_under_weight_time, false);
                helper.setGone(R.id.tv_unlock_detail, true);

            }else if (item.getType() == 3) {
                // Type 3 shows the under-weight status, displays its date after the label, and
                // hides the unlock link.
                helper.setText(R.id.tv_status, mContext.getString(R.string.string_can_under_weight));
                helper.setGone(R.id.tv_under_weight_time, true);
                // The under-weight time is formatted with the same yyyy MM/dd pattern as the
                // creation date.
                helper.setText(R.id.tv_under_weight_time, mContext.getString(R.string.string_under_weight_time)+" "+
                        DateUtils.getSimpleTimeFormat(item.getUnderweightTime(), "yyyy MM/dd"));
                helper.setGone(R.id.tv_unlock_detail, false);

            }else {
                // Any type other than 1 or 3, including unexpected values, shows the
                // available-to-sell status with both extra views hidden.
                helper.setText(R.id.tv_status, mContext.getString(R.string.string_available_sell));
                helper.setGone(R.id.tv_under_weight_time, false);
                helper.setGone(R.id.tv_unlock_detail, false);
            }

            // A new listener is set on every bind so that it captures this row's item. The type
            // check inside limits the jump to locked records.
            helper.getView(R.id.tv_unlock_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.getType() == 1){
                        // Opens the release plan for this record's repurchase id.
                        IntentUtils.goCaptainReleasePlan(mContext, item.getRepurchaseId());
                    }
                }
            });

        }

    }

}
