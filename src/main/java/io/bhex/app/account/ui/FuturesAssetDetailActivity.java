/*
 * Hosts a FuturesAssetDetailFragment for one futures asset passed in the "asset" intent extra.
 * initView titles the top bar with the asset's token name and hands the same bean to the fragment
 * under the same key before adding it to the container.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.presenter.NullPresenter;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;

public class FuturesAssetDetailActivity extends BaseActivity<NullPresenter, NullPresenter.NullUI> implements NullPresenter.NullUI {
    private TopBar topBar;
    private FuturesAssetDetailFragment mFuturesAssetDetailFragment;
    private FuturesAssetListResponse.FuturesAssetBean assetItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = findViewById(R.id.topBar);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it behaves like the system back
                // key.
                onBackPressed();
            }
        });
        mFuturesAssetDetailFragment = new FuturesAssetDetailFragment();

        Intent intent = getIntent();
        if (null != intent) {
            assetItemBean = (FuturesAssetListResponse.FuturesAssetBean) intent.getSerializableExtra("asset");
            // Without an asset bean, the title stays unset and no fragment is added, which leaves
            // the container empty.
            if (null != assetItemBean) {
                topBar.setTitle(assetItemBean.tokenName);

                Bundle bundle = new Bundle();
                bundle.putSerializable("asset", assetItemBean);
                mFuturesAssetDetailFragment.setArguments(bundle);
                // The fragment is added only after its arguments are set, because it reads the
                // asset in its own onCreate.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFuturesAssetDetailFragment).commit();
            }
        }
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected NullPresenter.NullUI getUI() {
        return this;
    }
}
