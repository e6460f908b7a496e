/*
 * Shows option orders as five swipeable pages under a scrollable tab strip, and can open on a page
 * given by the starting intent. Each page is a fragment paired with its title in items, which the
 * inner adapter serves. initView finds the top bar and pager, then initTabs builds the list,
 * attaches the adapter, links the tabs and jumps to the requested page. The click and page-change
 * callbacks do nothing.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AllOptionOrderPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.event.OrderFilterEvent;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

public class AllOptionOrdersActivity extends BaseActivity<AllOptionOrderPresenter, AllOptionOrderPresenter.AllOptionOrderUI> implements AllOptionOrderPresenter.AllOptionOrderUI, View.OnClickListener, ViewPager.OnPageChangeListener{

    private View filterLayout;
    private EditText baseTokenEt, quoteTokenEt;
    private RadioGroup orderStatusRadio, priceModeRadio;

    private EntrustAdapter entrustAdapter;
    private ArrayList<Pair<String, Fragment>> items;

    private TopBar topBar;
    private SkinTabLayout tabLayout;
    private ViewPager viewPager;

    private View revokeAllOrders;

    private boolean isShowFilter = false;

    private OrderFilterEvent filterEventCurrent = new OrderFilterEvent();
    private OrderFilterEvent filterEventHistory = new OrderFilterEvent();
    private OrderFilterEvent currentFilterEvent;

    private boolean isOpenOrders = true;

    /** The tab to open on (an int, by the positions below); the first when absent. */
    public static final String EXTRA_TAB = "tab";

    @Override
    protected void initView() {
        super.initView();

        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(R.mipmap.icon_back);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it matches the system back key.
                onBackPressed();
            }
        });

        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        // This runs last because initTabs needs tabLayout and viewPager assigned.
        initTabs();
    }

    private void initTabs() {
        // The order fixes the positions that EXTRA_TAB indexes: 0 current entrusts, 1 holdings, 2
        // history entrusts, 3 history deals, 4 delivery records.
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_entrust), new CurrentOptionEntrustOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_hold), new CurrentOptionHoldOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_entrust), new OptionHistoryOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_deal), new OptionHistoryDealRecordFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_delivery), new OptionHistoryDeliverRecordFragment()));

        entrustAdapter = new EntrustAdapter(getSupportFragmentManager());
        viewPager.setAdapter(entrustAdapter);
        // setupWithViewPager reads getPageTitle, so the adapter must be attached first.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the adapter is set so the page exists. ViewPager clamps the index into range,
        // so 7 opens page 4 and -1 opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
        tabLayout.setTabMode(SkinTabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(SkinTabLayout.GRAVITY_CENTER);
        // Registered after the initial jump, so that jump sends no page-selected callback here;
        // the callbacks are empty in any case.
        viewPager.addOnPageChangeListener(this);
        // Passes 15 and 15 to a shared helper that adjusts the tab indicator's width.
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }

    @Override
    protected AllOptionOrderPresenter createPresenter() {
        return new AllOptionOrderPresenter();
    }

    @Override
    protected AllOptionOrderPresenter.AllOptionOrderUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_option_orders_layout;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads items on each call, so the list must be filled before this adapter is attached.
     * Fragments come from the instances built in initTabs.
     */
    private class EntrustAdapter extends FragmentPagerAdapter {

        public EntrustAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).second;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).first;
        }
    }
}
