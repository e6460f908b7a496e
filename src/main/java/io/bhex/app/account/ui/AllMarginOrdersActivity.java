/*
 * Lists margin orders on three tabs and lets the user filter them by base token, quote token, side
 * and price type, using a panel shown from the top bar. Each tab keeps its own OrderFilterEvent,
 * and currentTabPosition chooses which one the radio listeners, reset and complete write into.
 * Complete copies the token fields in and posts currentFilterEvent on the default EventBus. A page
 * change updates the position, the pointer, and which top-bar controls are shown, then reloads the
 * panel. Revoke-all asks for confirmation, then posts a RevokeOrderEvent.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class AllMarginOrdersActivity extends BaseActivity<AllOrderPresenter, AllOrderPresenter.AllOrderUI> implements AllOrderPresenter.AllOrderUI, View.OnClickListener, ViewPager.OnPageChangeListener{

    private View filterLayout;
    private EditText baseTokenEt, quoteTokenEt;
    private RadioGroup orderStatusRadio, priceModeRadio;

    private EntrustAdapter entrustAdapter;
    private ArrayList<Pair<String, Fragment>> items;

    private TopBar topBar;
    private SkinTabLayout tabLayout;
    private ViewPager viewPager;

    private View revokeAllOrders;

    /**
     * Mirrors filterLayout's visibility. Every place that shows or hides the panel sets both, and
     * the back arrow and back key read it to decide between closing the panel and leaving.
     */
    private boolean isShowFilter = false;

    /**
     * Each tab keeps its own filter, so choices made on one tab survive a switch to another and
     * back.
     */
    private OrderFilterEvent filterEventCurrent = new OrderFilterEvent();
    private OrderFilterEvent filterEventHistory = new OrderFilterEvent();
    private OrderFilterEvent filterEventClose = new OrderFilterEvent();// filter for the third tab
    /**
     * Points at one of the per-tab filters; it is what setFilterView loads into the panel and what
     * complete posts.
     */
    private OrderFilterEvent currentFilterEvent;

    /**
     * 0, 1 or 2, the selected page; every filter write branches on it.
     */
    private int currentTabPosition = 0;

    @Override
    protected void initView() {
        super.initView();

        filterLayout = viewFinder.find(R.id.filter_layout);

        topBar = viewFinder.find(R.id.topBar);
        topBar.setTitle(getString(R.string.string_asset_margin_order));
        topBar.setLeftImg(R.mipmap.icon_back);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the panel open, the back arrow only closes it and the keyboard; the
                // activity finishes only when the panel is already hidden.
                if(isShowFilter){
                    closeKeyBoard();
                    isShowFilter = false;
                    filterLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        topBar.setRightImg(R.mipmap.icon_book_setting);
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon toggles the panel, and closes the keyboard when hiding it.
                if(!isShowFilter){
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
        quoteTokenEt =  viewFinder.editText(R.id.quoteToken);

        orderStatusRadio = viewFinder.find(R.id.order_status_group);
        priceModeRadio = viewFinder.find(R.id.price_mode_group);

        // ViewPager gives no page-selected callback for the page it opens on, which is 0, so the
        // pointer starts on the current-entrust filter here.
        currentFilterEvent = filterEventCurrent;

        initTabs();
    }

    private void initTabs() {
        // The order of these additions fixes the positions that currentTabPosition uses: 0 current
        // entrusts, 1 history entrusts, 2 history deals.
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>(getString(R.string.string_current_entrust), new CurrentMarginOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_entrust), new HistoryMarginOrderFragment()));
        items.add(new Pair<String, Fragment>(getString(R.string.string_history_deal), new MarginHistoryDealRecordFragment()));

        entrustAdapter = new EntrustAdapter(getSupportFragmentManager());
        viewPager.setAdapter(entrustAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(SkinTabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(SkinTabLayout.GRAVITY_CENTER);
        CommonUtil.setUpIndicatorWidthByReflex(tabLayout, 15, 15);
    }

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

    @Override
    protected void addEvent() {
        super.addEvent();

        // The panel background gets a click listener that onClick has no case for, so taps on it
        // are swallowed instead of reaching the pages behind.
        viewFinder.find(R.id.filter_layout).setOnClickListener(this);
        viewFinder.find(R.id.revoke_all_orders).setOnClickListener(this);
        viewFinder.find(R.id.btn_reset).setOnClickListener(this);
        viewFinder.find(R.id.btn_complete).setOnClickListener(this);
        // Page changes reach onPageSelected, which moves the filter target and refreshes the
        // panel.
        viewPager.addOnPageChangeListener(this);

        orderStatusRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The empty string stands for both sides. Example: with tab 1 selected, tapping
                // Sell sets filterEventHistory.orderStatus to "SELL" and leaves the other two
                // filters untouched. Nothing is posted until complete.
                if(currentTabPosition == 0) {// current entrust
                    switch (checkedId){
                        case R.id.order_status_all:
                            filterEventCurrent.orderStatus = "";
                            break;
                        case R.id.order_status_buy:
                            filterEventCurrent.orderStatus = "BUY";
                            break;
                        case R.id.order_status_sell:
                            filterEventCurrent.orderStatus = "SELL";
                            break;
                    }
                } else if(currentTabPosition == 1) {// history entrust
                    switch (checkedId){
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
                } else if(currentTabPosition == 2) {// history deal
                    switch (checkedId){
                        case R.id.order_status_all:
                            filterEventClose.orderStatus = "";
                            break;
                        case R.id.order_status_buy:
                            filterEventClose.orderStatus = "BUY";
                            break;
                        case R.id.order_status_sell:
                            filterEventClose.orderStatus = "SELL";
                            break;
                    }
                }

            }
        });

        // Same per-tab pattern as the side group: "" for every price type, "LIMIT" or "MARKET".
        priceModeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(currentTabPosition == 0) { // current entrust
                    switch (checkedId){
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
                } else if(currentTabPosition == 1) { // history entrust
                    switch (checkedId){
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
                } else if(currentTabPosition == 2) { // history deal
                    switch (checkedId){
                        case R.id.price_mode_all:
                            filterEventClose.priceMode = "";
                            break;
                        case R.id.price_mode_limited:
                            filterEventClose.priceMode = "LIMIT";
                            break;
                        case R.id.price_mode_market:
                            filterEventClose.priceMode = "MARKET";
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.revoke_all_orders:
                showRevokeOrdersDialog();
                break;
            case R.id.btn_reset:
                // Clears the fields and checks both "all" buttons, which fires the radio listeners
                // above. resetFilterConditions then blanks all four values of the selected tab's
                // filter. Nothing is posted, so the pages see the reset only after complete.
                baseTokenEt.setText("");
                quoteTokenEt.setText("");

                ((RadioButton) viewFinder.find(R.id.order_status_all)).setChecked(true);
                ((RadioButton) viewFinder.find(R.id.price_mode_all)).setChecked(true);

                resetFilterConditions();
                break;
            case R.id.btn_complete:
                closeKeyBoard();

                // Text is trimmed, so " BTC " is stored as "BTC", and an empty field stores "".
                String baseToken = viewFinder.editText(R.id.baseToken).getText().toString().trim();
                String quoteToken = viewFinder.editText(R.id.quoteToken).getText().toString().trim();

                // The else branch covers every position other than 0 and 1, which here means the
                // history-deal filter.
                if(currentTabPosition == 0) {
                    filterEventCurrent.baseToken = baseToken;
                    filterEventCurrent.quoteToken = quoteToken;
                } else if(currentTabPosition == 1){
                    filterEventHistory.baseToken = baseToken;
                    filterEventHistory.quoteToken = quoteToken;
                } else {
                    filterEventClose.baseToken = baseToken;
                    filterEventClose.quoteToken = quoteToken;
                }
                // Posts to the default EventBus for any subscribers; the posted object is whatever
                // currentFilterEvent points at.
                EventBus.getDefault().post(currentFilterEvent);

                isShowFilter = false;
                filterLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void closeKeyBoard(){
        // The baseToken field serves as the view through which the keyboard is closed.
        KeyBoardUtil.closeKeybord(viewFinder.textView(R.id.baseToken), this);
    }

    /**
     * Clears only the selected tab's filter; the other tabs keep their values.
     */
    private void resetFilterConditions(){
        if(currentTabPosition == 0) {
            filterEventCurrent.baseToken = "";
            filterEventCurrent.quoteToken = "";
            filterEventCurrent.orderStatus = "";
            filterEventCurrent.priceMode = "";
        } else if(currentTabPosition == 1){
            filterEventHistory.baseToken = "";
            filterEventHistory.quoteToken = "";
            filterEventHistory.orderStatus = "";
            filterEventHistory.priceMode = "";
        } else if(currentTabPosition == 2) {
            filterEventClose.baseToken = "";
            filterEventClose.quoteToken = "";
            filterEventClose.orderStatus = "";
            filterEventClose.priceMode = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the keyboard. If the panel is open, it hides the panel and
        // returns true so the activity stays; otherwise default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            closeKeyBoard();
            if(isShowFilter) {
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
        currentTabPosition = position;

        // Only the current-entrust tab shows revoke-all. Both entrust tabs keep the filter icon.
        // Any other position hides both, and the pointer is not reassigned there.
        if(position == 0){
            currentFilterEvent = filterEventCurrent;
            revokeAllOrders.setVisibility(View.VISIBLE);
            topBar.getRightImg().setVisibility(View.VISIBLE);
        } else if(position == 1) {
            currentFilterEvent = filterEventHistory;
            revokeAllOrders.setVisibility(View.GONE);
            topBar.getRightImg().setVisibility(View.VISIBLE);
        } else {
            revokeAllOrders.setVisibility(View.GONE);
            topBar.getRightImg().setVisibility(View.GONE);
        }

        // Reloads the panel so it shows the selected filter instead of the last tab's entries.
        setFilterView();
    }

    private void setFilterView(){
            baseTokenEt.setText(currentFilterEvent.baseToken);
            quoteTokenEt.setText(currentFilterEvent.quoteToken);

            // A null or empty value checks "all". Matching ignores case, so "buy" checks Buy. An
            // unrecognised value leaves the group as it was. Each check fires the listener above,
            // which writes the matching value into the selected tab's filter.
            if(TextUtils.isEmpty(currentFilterEvent.orderStatus)){ // all buy and sell
                orderStatusRadio.check(R.id.order_status_all);
            } else if(currentFilterEvent.orderStatus.equalsIgnoreCase("BUY")) {
                orderStatusRadio.check(R.id.order_status_buy);
            } else if(currentFilterEvent.orderStatus.equalsIgnoreCase("SELL")) {
                orderStatusRadio.check(R.id.order_status_sell);
            }

            if(TextUtils.isEmpty(currentFilterEvent.priceMode)){ // all price mode
                priceModeRadio.check(R.id.price_mode_all);
            } else if(currentFilterEvent.priceMode.equalsIgnoreCase("LIMIT")) {
                priceModeRadio.check(R.id.price_mode_limited);
            } else if(currentFilterEvent.priceMode.equalsIgnoreCase("MARKET")) {
                priceModeRadio.check(R.id.price_mode_market);
            }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showRevokeOrdersDialog(){
        // Confirm posts an empty RevokeOrderEvent; cancel does nothing.
        DialogUtils.showDialog(this, getString(R.string.string_reminder),
                getString(R.string.string_revoke_all_symbols_orders_tips), getString(R.string.string_sure),
                getString(R.string.string_cancel), false, new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new RevokeOrderEvent());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Serves both the fragment and the tab title from items, so the list order decides both page
     * content and label.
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
