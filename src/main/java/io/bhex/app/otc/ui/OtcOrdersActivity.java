/*
 * Hosts two `OtcOrderFragment` pages in a `ViewPager` linked to a `TabLayout`. Each page receives
 * an "orderStatus" argument, "0" for the first and "1" for the second. `initView` must find both
 * views before `initTabs` builds the pages, because the adapter and the tab setup use them.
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
import io.bhex.app.otc.presenter.OtcOrdersPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

public class OtcOrdersActivity extends BaseActivity<OtcOrdersPresenter, OtcOrdersPresenter.OtcOrdersUI> implements OtcOrdersPresenter.OtcOrdersUI {
    private TopBar topBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentAdapter entrustAdapter;
    private ArrayList<Pair<String, Fragment>> items;

    /**
     * The order in which items are added sets the page and tab order: the "0" fragment comes first
     * under the processing title, and the "1" fragment second under the finished title.
     */
    private void initTabs() {
        items = new ArrayList<>();
        Fragment fragment1 = new OtcOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("orderStatus", "0");
        fragment1.setArguments(bundle1);

        Fragment fragment2 = new OtcOrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("orderStatus", "1");
        fragment2.setArguments(bundle2);

        items.add(new Pair<>(getString(R.string.string_otc_order_processing), fragment1));
        items.add(new Pair<>(getString(R.string.string_otc_order_finished), fragment2));

        entrustAdapter = new FragmentAdapter(this.getSupportFragmentManager(), items);
        viewPager.setAdapter(entrustAdapter);
        // The tabs are generated from the pager's adapter, so this must run after `setAdapter`.
        // The indicator width call comes after it so that the tabs already exist.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);
        initTabs();
    }

    @Override
    protected OtcOrdersPresenter.OtcOrdersUI getUI() {
        return this;
    }

    @Override
    protected OtcOrdersPresenter createPresenter() {
        return new OtcOrdersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_orders_layout;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
