/*
 * Shows an OTC order's message history as a list built by OtcProofAdapter, which is fed by
 * OtcHistoryProofPresenter through showMessageList. initView prepares a fixed-height empty view.
 * The first delivery of data creates the adapter and attaches it to the RecyclerView, and each
 * later delivery only replaces the data. The upload and child-click callbacks are empty.
 */
package io.bhex.app.otc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcProofAdapter;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.presenter.OtcHistoryProofPresenter;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

public class OtcHistoryProofActivity extends BaseActivity<OtcHistoryProofPresenter, OtcHistoryProofPresenter.OtcHistoryProofUI> implements OtcHistoryProofPresenter.OtcHistoryProofUI {
    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private OtcProofAdapter adapter;
    private View emptyView;

    @Override
    protected OtcHistoryProofPresenter createPresenter() {
        return new OtcHistoryProofPresenter();
    }

    @Override
    protected OtcHistoryProofPresenter.OtcHistoryProofUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_history_proof_layout;
    }

    @Override
    protected boolean shouldShowTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // Inflating against swipeRefresh without attaching gives the view layout params from that
        // parent. The height can then be set to 200dp on the next lines without a null check.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);

        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public void showMessageList(OtcOrderInfoResponse otcOrderInfoResponse, List<OtcMessageResponse.MessageBean> dataList) {
        // The adapter is built only on the first call, and only that call binds the order info
        // passed in. Later calls pass just the new list to setNewData, so the order info given to
        // those calls is not used.
        if (adapter == null) {
            adapter = new OtcProofAdapter(OtcHistoryProofActivity.this, otcOrderInfoResponse, dataList, new OtcMsgItemClickListener() {
                @Override
                public void uploadProof(View view, OtcOrderInfoResponse otcOrderInfoResponse) {

                }
            });
            adapter.isFirstOnly(false);
            // Load more is turned off, so the whole history arrives in a single list with no
            // paging. An empty list shows the 200dp empty view.
            adapter.setEnableLoadMore(false);
            adapter.setEmptyView(emptyView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            this.adapter.setNewData(dataList);
        }
    }
}
