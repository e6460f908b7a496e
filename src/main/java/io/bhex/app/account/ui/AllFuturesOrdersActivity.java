/*
 * Shows the user's futures orders as four swipeable pages under a scrollable tab strip. Each page
 * is a fragment paired with its tab title in the items list, and the inner adapter serves both the
 * fragment and the title from that list. The base activity's initView finds the top bar and the
 * pager before initTabs runs, because initTabs needs both. The click and page-change callbacks
 * this activity registers do nothing.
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
import io.bhex.app.account.presenter.AllFuturesOrderPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.event.OrderFilterEvent;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

/**
 * BaseActivity's generics tie the presenter to its UI interface, and getUI hands back this
 * activity as that UI.
 */
public class AllFuturesOrdersActivity extends BaseActivity<AllFuturesOrderPresenter, AllFuturesOrderPresenter.AllFuturesOrderUI> implements AllFuturesOrderPresenter.AllFuturesOrderUI, View.OnClickListener, ViewPager.OnPageChangeListener{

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

    @Override
    protected void initView() {
        super.initView();

        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(R.mipmap.icon_back);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
            }
        });

        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        // This runs last because initTabs uses tabLayout and viewPager, which are assigned just
        // above.
        initTabs();
    }

    private void initTabs() {
        // The order of these additions fixes the tab positions: 0 current entrusts, 1 holdings, 2
        // history entrusts, 3 history deals.
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_entrust), new FuturesCurrentEntrustOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_hold), new FuturesHoldOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_entrust), new FuturesHistoryOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_deal), new FuturesHistoryDealRecordFragment()));

        entrustAdapter = new EntrustAdapter(getSupportFragmentManager());
        viewPager.setAdapter(entrustAdapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // be set first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(SkinTabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(SkinTabLayout.GRAVITY_CENTER);
        // This activity is the listener, but its page callbacks are empty, so switching tabs
        // changes nothing here.
        viewPager.addOnPageChangeListener(this);
        // Passes 15 and 15 to a shared helper that adjusts the tab indicator's width.
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }

    @Override
    protected AllFuturesOrderPresenter createPresenter() {
        return new AllFuturesOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_futures_orders_layout;
    }

    @Override
    protected AllFuturesOrderPresenter.AllFuturesOrderUI getUI() {
        return this;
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
     * Reads the outer items list on every call, so items must be filled before this adapter is
     * attached. FragmentPagerAdapter keeps each fragment once it has been added, so getItem only
     * hands over the instance already built in initTabs.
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
