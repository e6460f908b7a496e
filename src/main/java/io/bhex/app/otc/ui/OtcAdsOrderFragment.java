package io.bhex.app.otc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.otc.adapter.OtcAdsListAdapter;
import io.bhex.app.otc.presenter.OtcAdsOrderPresenter;
import io.bhex.app.utils.DialogUtils;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import java.util.ArrayList;
import java.util.List;

public class OtcAdsOrderFragment extends BaseFragment<OtcAdsOrderPresenter, OtcAdsOrderPresenter.OtcAdsOrderUI>
    implements OtcAdsOrderPresenter.OtcAdsOrderUI, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SmartRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private View emptyView;

    private List<OtcAdsListResponse.AdBean> showOrders;
    private OtcAdsListAdapter adapter;

    /**
     * Starts as an empty list so showOrders is never null before the presenter first delivers
     * data.
     */
    public OtcAdsOrderFragment() {
        showOrders = new ArrayList<>();
    }

    /**
     * Only the confirm button does anything. It asks the presenter to take the ad offline with the
     * flag set to true, while the plain offline dialog below passes false. Cancel leaves the ad
     * unchanged.
     */
    private void showModifyDialog(OtcAdsListResponse.AdBean item) {
        DialogUtils.showDialog(getActivity(), "", getString(R.string.string_otc_offline_modify_ads_tips_content), getString(R.string.string_sure), getString(R.string.string_cancel), true, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onConfirm() {
                getPresenter().offlineAds(item, true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showOfflineAdsDialog(OtcAdsListResponse.AdBean item) {
        DialogUtils.showDialog(getActivity(), "", getString(R.string.string_otc_offline_ads_tips_content), getString(R.string.string_sure), getString(R.string.string_cancel), true, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onConfirm() {
                getPresenter().offlineAds(item, false);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout attributes from the XML are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_otc_ads_order_layout, null, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh = viewFinder.find(R.id.refreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = viewFinder.find(R.id.recyclerView);

        // Inflating against swipeRefresh without attaching gives the view real LayoutParams. With
        // a null parent, getLayoutParams would return null and the height assignment below would
        // fail.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(params);
    }

    /**
     * The adapter exists only after the first showOrderList call, so these three paging callbacks
     * quietly ignore any earlier call.
     */
    @Override
    public void loadEnd() {
        if (null != adapter) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreComplete() {
        if (null != adapter) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (null != adapter) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().refreshOrders();
        // Closes the refresh spinner after 1000 ms whether or not the presenter's request has
        // returned.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showOrderList(List<OtcAdsListResponse.AdBean> otcAdBeans) {
        // Keeps a reference to the latest list from the presenter.
        showOrders = otcAdBeans;

        // The first call sets up the RecyclerView, empty view, load-more binding and click
        // listener. Later calls reuse the same adapter and listeners and only replace the data.
        if (null == adapter) {
            adapter = new OtcAdsListAdapter(getActivity(), otcAdBeans);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The lambda's adapter parameter hides the field. getData holds the list from
                    // the latest setNewData, so position maps to the row currently shown.
                    OtcAdsListResponse.AdBean item = (OtcAdsListResponse.AdBean)adapter.getData().get(position);
                    // Child views other than the modify and delete buttons are ignored.
                    if (view.getId() == R.id.btn_modify) {
                        showModifyDialog(item);
                    } else if (view.getId() == R.id.btn_delete) {
                        showOfflineAdsDialog(item);
                    }
                }
            });
        } else {
            adapter.setNewData(otcAdBeans);
        }
    }

    @Override
    protected OtcAdsOrderPresenter createPresenter() {
        return new OtcAdsOrderPresenter();
    }

    @Override
    protected OtcAdsOrderPresenter.OtcAdsOrderUI getUI() {
        return this;
    }
}
