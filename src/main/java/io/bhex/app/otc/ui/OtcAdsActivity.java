/*
 * Shows the user's OTC ads as two swipeable tabs, with a top bar whose right button opens the
 * ad-publishing screen. initView finds the views and then calls initTabs. initTabs builds two
 * OtcAdsOrderFragment instances that differ only in their "orderStatus" argument, and wires them
 * into the ViewPager and TabLayout through a FragmentAdapter. The activity is also the UI callback
 * for its own OtcAdsPresenter.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.adapter.FragmentAdapter;
import io.bhex.app.otc.presenter.OtcAdsPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

public class OtcAdsActivity extends BaseActivity<OtcAdsPresenter,OtcAdsPresenter.OtcAdsUI>
    implements OtcAdsPresenter.OtcAdsUI{

    private TopBar topBar;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<Pair<String, Fragment>> items;

    private FragmentAdapter entrustAdapter;

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        bindTopBar(topBar);
        // A tap on the right-hand top-bar button goes straight to the publish-ad screen through
        // IntentUtils, with no presenter call.
        topBar.setRightOnClickListener(v -> IntentUtils.goOtcPublishAds(OtcAdsActivity.this));


        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        // initTabs reads tabLayout and viewPager, so it has to run after both lookups above.
        initTabs();
    }


    /**
     * The order of entries in items sets the tab order. Index 0 is the processing tab, whose
     * fragment gets orderStatus 0, and index 1 is the finished tab, with orderStatus 1.
     */
    private void initTabs() {

        items = new ArrayList<>();

        Fragment fragment = new OtcAdsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", 0);
        fragment.setArguments(bundle);

        Fragment otherFragment = new OtcAdsOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("orderStatus", 1);
        otherFragment.setArguments(bundle1);


        items.add(new Pair<>(getString(R.string.string_otc_order_processing), fragment));
        items.add(new Pair<>(getString(R.string.string_otc_order_finished), otherFragment));
        entrustAdapter = new FragmentAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(entrustAdapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Runs last so that the tabs whose indicator it adjusts already exist.
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }


    @Override
    protected OtcAdsPresenter createPresenter() {
        return new OtcAdsPresenter();
    }

    @Override
    protected OtcAdsPresenter.OtcAdsUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_ads_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }
}
