package io.bhex.app.account.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.presenter.OptionAssetDetailPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.base.BaseListFreshFragment;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.presenter.NullPresenter;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

/**
 * 期权资产详情: the records of one option token (the Serializable extra "asset"), page by page.
 */
public class OptionAssetDetailActivity extends BaseActivity<NullPresenter, NullPresenter.NullUI> implements NullPresenter.NullUI {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        OptionAssetListResponse.OptionAssetBean asset = (OptionAssetListResponse.OptionAssetBean) getIntent().getSerializableExtra("asset");
        // Without the asset the screen stays empty: it gets no title and no fragment.
        if (asset == null) {
            return;
        }
        TopBar topBar = findViewById(R.id.topBar);
        topBar.setTitle(asset.tokenName);
        Bundle bundle = new Bundle();
        // The fragment's presenter reads this token through getToken.
        bundle.putString("token", asset.tokenId);
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected NullPresenter.NullUI getUI() {
        return this;
    }

    public static class RecordsFragment extends BaseListFreshFragment<OptionAssetDetailPresenter, OptionAssetDetailPresenter.OptionAssetDetailUI>
            implements OptionAssetDetailPresenter.OptionAssetDetailUI {

        @Override
        public String getToken() {
            // Missing arguments or a missing key give "" rather than null.
            return getArguments() == null ? "" : getArguments().getString("token", "");
        }

        @Override
        protected OptionAssetDetailPresenter createPresenter() {
            return new OptionAssetDetailPresenter();
        }

        @Override
        protected OptionAssetDetailPresenter.OptionAssetDetailUI getUI() {
            return this;
        }

        @Override
        public void showOrders(List<AssetRecordResponse.RecordBean> orders) {
            // The first list builds the adapter with load more and the empty view, and the layout
            // manager is set here with it. Later lists replace the rows wholly.
            if (adapter == null) {
                adapter = new AssetRecordAdapter(orders);
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEmptyView(emptyView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(orders);
            }
        }
    }
}
