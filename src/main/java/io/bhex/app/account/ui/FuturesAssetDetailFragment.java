/*
 * Lists the records of one futures asset, whose bean is read from the "asset" argument in
 * onCreate. getToken gives the presenter that asset's token id, and showOrders fills the list.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.presenter.FuturesAssetDetailPresenter;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;

import java.util.List;

public class FuturesAssetDetailFragment extends BaseListFreshFragment<FuturesAssetDetailPresenter, FuturesAssetDetailPresenter.FuturesAssetDetailUI> implements FuturesAssetDetailPresenter.FuturesAssetDetailUI {
    private FuturesAssetListResponse.FuturesAssetBean assetItemBean;

    @Override
    public String getToken() {
        // Returns an empty string, not null, when no asset was passed.
        return null == assetItemBean ? "" : assetItemBean.tokenId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // A failed read or cast is ignored. assetItemBean then stays null, so getToken returns
            // "".
            try {
                assetItemBean = (FuturesAssetListResponse.FuturesAssetBean) getArguments().getSerializable("asset");
            } catch (Exception e) {}
        }
    }

    @Override
    protected FuturesAssetDetailPresenter createPresenter() {
        return new FuturesAssetDetailPresenter();
    }

    @Override
    protected FuturesAssetDetailPresenter.FuturesAssetDetailUI getUI() {
        return this;
    }

    @Override
    public void showOrders(List<AssetRecordResponse.RecordBean> orders) {
        // The first call builds the adapter with load-more, the layout manager, the animator and
        // the empty view, and attaches it. Later calls only replace its data, so this setup
        // happens once.
        if (null == adapter) {
            adapter = new AssetRecordAdapter(orders);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(orders);
        }

    }
}
