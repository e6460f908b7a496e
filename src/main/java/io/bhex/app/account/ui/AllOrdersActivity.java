/*
 * Shows the user's orders in a three-page pager (open orders, order history and trade history),
 * with a slide-down filter panel shared by the first two pages. Each of those two pages owns its
 * own OrderFilterEvent, and currentFilterEvent points at the one for the visible page. The
 * radio-group listeners and the reset and complete buttons write into whichever event isOpenOrders
 * selects. Pressing complete copies the token fields into that event and posts it on the default
 * EventBus, while confirming the revoke dialog posts a RevokeOrderEvent instead. initView must run
 * before addEvent, because addEvent uses viewPager and the radio groups that initView looks up.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AllOrderPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.event.OrderFilterEvent;
import io.bhex.app.event.RevokeOrderEvent;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.KeyBoardUtil;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AllOrdersActivity extends BaseActivity<AllOrderPresenter, AllOrderPresenter.AllOrderUI> implements AllOrderPresenter.AllOrderUI, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Title and fragment for each page; the list order fixes the page positions 0, 1 and 2 that
     * onPageSelected switches on.
     */
    private ArrayList<Pair<String, Fragment>> items;
    private SkinTabLayout tabLayout;
    private ViewPager viewPager;
    private EntrustAdapter entrustAdapter;
    private View filterLayout;
    private TopBar topBar;
    private EditText baseTokenEt, quoteTokenEt;
    private View revokeAllOrders;
    /**
     * True while the filter panel is visible; the top-bar buttons, the back key and the complete
     * button keep it in step with filterLayout's visibility.
     */
    private boolean isShowFilter = false;
    private RadioGroup orderStatusRadio, priceModeRadio;
    /**
     * Filter state for the open-orders page, kept across page switches so that setFilterView can
     * restore it.
     */
    private OrderFilterEvent filterEventCurrent = new OrderFilterEvent();
    private OrderFilterEvent filterEventHistory = new OrderFilterEvent();
    /**
     * Always an alias of filterEventCurrent or filterEventHistory, never a separate object; it is
     * the object the complete button posts.
     */
    private OrderFilterEvent currentFilterEvent;
    /**
     * Chooses which of the two events the listeners and buttons write to; it is set false on both
     * history pages.
     */
    private boolean isOpenOrders = true;

    @Override
    protected AllOrderPresenter createPresenter() {
        return new AllOrderPresenter();
    }

    @Override
    protected AllOrderPresenter.AllOrderUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_orders_layout;
    }

    /**
     * Hides the soft keyboard, using the base-token field as the anchor view.
     */
    private void closeKeyBoard() {
        KeyBoardUtil.closeKeybord(viewFinder.textView(R.id.baseToken), this);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.filter_layout).setOnClickListener(this);
        viewFinder.find(R.id.revoke_all_orders).setOnClickListener(this);
        viewFinder.find(R.id.btn_reset).setOnClickListener(this);
        viewFinder.find(R.id.btn_complete).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        // Maps the checked radio id to a filter value and only stores it; nothing is posted here,
        // since the event is sent only from the complete button. check() calls from setFilterView
        // also land here, which is why onPageSelected updates isOpenOrders first.
        orderStatusRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isOpenOrders) {
                    switch (checkedId) {
                        case R.id.order_status_all:
                            // An empty string means no side filter, matching the isEmpty test in
                            // setFilterView.
                            filterEventCurrent.orderStatus = "";
                            break;
                        case R.id.order_status_buy:
                            filterEventCurrent.orderStatus = "BUY";
                            break;
                        case R.id.order_status_sell:
                            filterEventCurrent.orderStatus = "SELL";
                            break;
                    }
                } else {
                    switch (checkedId) {
                        case R.id.order_status_all:
                            filterEventHistory.orderStatus = "";
                            break;
                        case R.id.order_status_buy:
                            filterEventHistory.orderStatus = "BUY";
                            break;
                        case R.id.order_status_sell:
                            filterEventHistory.orderStatus = "SELL";
                            break;
                    }
                }
            }
        });
        // Same pattern as the status group, storing LIMIT, MARKET or empty for all as the price
        // mode.
        priceModeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isOpenOrders) {
                    switch (checkedId) {
                        case R.id.price_mode_all:
                            filterEventCurrent.priceMode = "";
                            break;
                        case R.id.price_mode_limited:
                            filterEventCurrent.priceMode = "LIMIT";
                            break;
                        case R.id.price_mode_market:
                            filterEventCurrent.priceMode = "MARKET";
                            break;
                    }
                } else {
                    switch (checkedId) {
                        case R.id.price_mode_all:
                            filterEventHistory.priceMode = "";
                            break;
                        case R.id.price_mode_limited:
                            filterEventHistory.priceMode = "LIMIT";
                            break;
                        case R.id.price_mode_market:
                            filterEventHistory.priceMode = "MARKET";
                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        filterLayout = viewFinder.find(R.id.filter_layout);
        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(R.mipmap.icon_back);
        // The back arrow first closes an open filter panel, and finishes the activity only when
        // the panel is already hidden.
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowFilter) {
                    closeKeyBoard();
                    isShowFilter = false;
                    filterLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        topBar.setRightImg(R.mipmap.icon_book_setting);
        // The right icon toggles the filter panel; the keyboard is closed only on the hiding path.
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowFilter) {
                    isShowFilter = true;
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    closeKeyBoard();
                    isShowFilter = false;
                    filterLayout.setVisibility(View.GONE);
                }
            }
        });
        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);
        revokeAllOrders = viewFinder.find(R.id.revoke_all_orders);
        baseTokenEt = viewFinder.editText(R.id.baseToken);
        quoteTokenEt = viewFinder.editText(R.id.quoteToken);
        orderStatusRadio = viewFinder.find(R.id.order_status_group);
        priceModeRadio = viewFinder.find(R.id.price_mode_group);

        // Page 0 is shown first, so the open-orders event starts as the active one before any page
        // change is reported.
        currentFilterEvent = filterEventCurrent;
        initTabs();
    }

    private void initTabs() {
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_entrust), new CurrentEntrustOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_entrust), new HistoryEntrustOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_deal), new HistoryDealRecordFragment()));

        // The FragmentPagerAdapter serves the fragments created above; setupWithViewPager then
        // builds one tab per page from getPageTitle.
        entrustAdapter = new EntrustAdapter(getSupportFragmentManager());
        viewPager.setAdapter(entrustAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(SkinTabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(SkinTabLayout.GRAVITY_CENTER);
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the inputs and checks both all radios, which through the group
            // listeners blanks status and price mode when they change. resetFilterConditions then
            // clears the token fields of the active event as well. No event is posted until
            // complete is pressed.
            case R.id.btn_reset:
                baseTokenEt.setText("");
                quoteTokenEt.setText("");
                ((RadioButton) viewFinder.find(R.id.order_status_all)).setChecked(true);
                ((RadioButton) viewFinder.find(R.id.price_mode_all)).setChecked(true);
                resetFilterConditions();
                break;
            case R.id.btn_complete:
                closeKeyBoard();
                // The tokens are trimmed, so input made only of spaces is stored as an empty
                // string, the same value reset uses.
                String baseToken = viewFinder.editText(R.id.baseToken).getText().toString().trim();
                String quoteToken = viewFinder.editText(R.id.quoteToken).getText().toString().trim();
                if (isOpenOrders) {
                    filterEventCurrent.baseToken = baseToken;
                    filterEventCurrent.quoteToken = quoteToken;
                } else {
                    filterEventHistory.baseToken = baseToken;
                    filterEventHistory.quoteToken = quoteToken;
                }
                // Posts the active page's event object itself, whose fields were just written
                // above or by the radio listeners.
                EventBus.getDefault().post(currentFilterEvent);
                isShowFilter = false;
                filterLayout.setVisibility(View.GONE);
                break;
            case R.id.revoke_all_orders:
                showRevokeOrdersDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always hides the keyboard. When the filter panel is open, the key is consumed to
        // close the panel; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeKeyBoard();
            if (isShowFilter) {
                isShowFilter = false;
                filterLayout.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The flag and the alias are switched before setFilterView, because its check() calls fire
        // the radio listeners, which must write back into the newly active event. Example: moving
        // to page 1 with a history status of SELL checks order_status_sell, and the listener
        // stores SELL in filterEventHistory again.
        if (position == 0) {
            isOpenOrders = true;
            currentFilterEvent = filterEventCurrent;
            revokeAllOrders.setVisibility(View.VISIBLE);
            topBar.getRightImg().setVisibility(View.VISIBLE);
            setFilterView();
        } else if (position == 1) {
            isOpenOrders = false;
            currentFilterEvent = filterEventHistory;
            revokeAllOrders.setVisibility(View.GONE);
            topBar.getRightImg().setVisibility(View.VISIBLE);
            setFilterView();
        } else {
            isOpenOrders = false;
            revokeAllOrders.setVisibility(View.GONE);
            topBar.getRightImg().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from items, so getCount, getItem and getPageTitle all agree on the
     * same index.
     */
    private class EntrustAdapter extends FragmentPagerAdapter {

        public EntrustAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return items.get(position).second;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).first;
        }
    }

    /**
     * Blanks every field of the active page's event only; the other page's filter is left
     * untouched.
     */
    private void resetFilterConditions() {
        if (isOpenOrders) {
            filterEventCurrent.baseToken = "";
            filterEventCurrent.quoteToken = "";
            filterEventCurrent.orderStatus = "";
            filterEventCurrent.priceMode = "";
        } else {
            filterEventHistory.baseToken = "";
            filterEventHistory.quoteToken = "";
            filterEventHistory.orderStatus = "";
            filterEventHistory.priceMode = "";
        }
    }

    /**
     * Copies the active event into the panel's widgets. A status or mode that is neither empty nor
     * one of the known values leaves that radio group unchanged.
     */
    private void setFilterView() {
        baseTokenEt.setText(currentFilterEvent.baseToken);
        quoteTokenEt.setText(currentFilterEvent.quoteToken);
        if (TextUtils.isEmpty(currentFilterEvent.orderStatus)) {
            orderStatusRadio.check(R.id.order_status_all);
        } else if (currentFilterEvent.orderStatus.equalsIgnoreCase("BUY")) {
            orderStatusRadio.check(R.id.order_status_buy);
        } else if (currentFilterEvent.orderStatus.equalsIgnoreCase("SELL")) {
            orderStatusRadio.check(R.id.order_status_sell);
        }

        if (TextUtils.isEmpty(currentFilterEvent.priceMode)) {
            priceModeRadio.check(R.id.price_mode_all);
        } else if (currentFilterEvent.priceMode.equalsIgnoreCase("LIMIT")) {
            priceModeRadio.check(R.id.price_mode_limited);
        } else if (currentFilterEvent.priceMode.equalsIgnoreCase("MARKET")) {
            priceModeRadio.check(R.id.price_mode_market);
        }
    }

    /**
     * Asks for confirmation first; only confirm posts a RevokeOrderEvent, and cancel does nothing.
     */
    private void showRevokeOrdersDialog() {
        DialogUtils.showDialog(this,
                getString(R.string.string_reminder),
                getString(R.string.string_revoke_all_symbols_orders_tips),
                getString(R.string.string_sure),
                getString(R.string.string_cancel),
                false,
                new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new RevokeOrderEvent());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
