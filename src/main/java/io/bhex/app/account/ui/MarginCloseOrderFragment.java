/*
 * Lists margin orders in a RecyclerView that supports pull-to-refresh and load-more, with each row
 * showing pair, side, type, time, price, amounts, average price, traded value and status, and
 * opening an order-detail screen when tapped. The presenter drives it: refresh calls
 * getHistoryEntrustOrders(false) and reaching the end calls loadMore. Results return through
 * showOrders and the loadEnd, loadMoreComplete and loadMoreFailed callbacks. The adapter is
 * created on the first showOrders, not in initViews, so initViews must find the views before any
 * presenter result arrives.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.MarginCloseFragmentPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

public class MarginCloseOrderFragment extends BaseFragment<MarginCloseFragmentPresenter, MarginCloseFragmentPresenter.CloseOrderUI>
        implements MarginCloseFragmentPresenter.CloseOrderUI, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefresh;
    private HistoryEntrustAdapter adapter;
    private View emptyView;

    @Override
    protected MarginCloseFragmentPresenter createPresenter() {
        return new MarginCloseFragmentPresenter();
    }

    @Override
    protected MarginCloseFragmentPresenter.CloseOrderUI getUI() {
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrust_order_layout, null, false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        Bundle data = getArguments();
        String symbolID = "";
        if (data != null) {
            symbolID = data.getString("symbol");
        }
        // The empty view is inflated for layout params only and given a fixed 200dp height; it is
        // attached once the adapter exists.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public void loadEnd() {
        // The adapter exists only after the first showOrders, so load-more signals that arrive
        // earlier are dropped.
        if (adapter != null) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks the presenter again with false, and closes the spinner after 1000 ms regardless of
        // the request's outcome.
        getPresenter().getHistoryEntrustOrders(false);
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        // The first result builds the adapter, wiring load-more to recyclerView, the empty view
        // and the layout manager; each later result only swaps the data through setNewData.
        if (adapter == null) {
            adapter = new HistoryEntrustAdapter(getActivity(), orderBeans);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEmptyView(emptyView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orderBeans);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static nested class, so it holds no fragment reference; the context passed in supplies
     * strings, colors and the launch of the detail screen.
     */
    public static class HistoryEntrustAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
        private Context mContext;

        public HistoryEntrustAdapter(Context context, List<OrderBean> data) {
            super(R.layout.item_history_entrust_order_layout, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            helper.setVisible(R.id.item_divider, helper.getAdapterPosition() != mData.size());

            helper.setText(R.id.order_name, (item.getBaseTokenName() + " / " + item.getQuoteTokenName()));
            helper.setTextColor(R.id.order_type, KlineUtils.getBuyOrSellColor(mContext, item.getSide()));
            helper.setText(R.id.order_type, KlineUtils.getPriceModeTxt(mContext, item.getType()) + " " + KlineUtils.getBuyOrSellTxt(mContext, item.getSide()));
            // The time string is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException during binding.
            helper.setText(R.id.order_time, DateUtils.getSimpleTimeFormat(Long.valueOf(item.getTime()), "HH:mm:ss yyyy/MM/dd"));

            helper.setText(R.id.title, mContext.getString(R.string.string_price));
            helper.setText(R.id.value, KlineUtils.getPrice(mContext, item));

            helper.setText(R.id.title2, KlineUtils.getEntrustTitle(mContext, item));
            helper.setText(R.id.value2, KlineUtils.getOrderEntrustAndUnit(item));

            helper.setText(R.id.title3, mContext.getString(R.string.string_order_deal_amount));
            helper.setText(R.id.value3, KlineUtils.getDealAmount(mContext, item));

            helper.setText(R.id.title4, mContext.getString(R.string.string_order_deal_average_price));
            helper.setText(R.id.value4, KlineUtils.getAvgPrice(mContext, item));

            helper.setText(R.id.title5, mContext.getString(R.string.string_order_deal_money));
            helper.setText(R.id.value5, KlineUtils.getDealMoney(mContext, item));

            helper.setText(R.id.value6, KlineUtils.getOrderStatus(mContext, item));

            // A new listener is set on every bind so a recycled row always opens the item
            // currently bound to it.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.goMarginOrderDetail(mContext, item);
                }
            });
        }
    }
}
