/*
 * A popup that lists trading pairs in tabs, one tab per quote token, with a favorites tab always
 * placed first. showPopList opens it and calls getCoinPairList, which loads the app config,
 * rebuilds the shared tabMap, builds one pager page per tab, refills favorites from the stored
 * favorite symbols, draws the current tab's pairs into a single RecyclerView, and then subscribes
 * to ticker pushes. Each pushed ticker is attached to every pair with the same symbol id in any
 * tab. The list is redrawn when that tab is the one on screen. Tapping a row posts the pair as a
 * sticky EventBus event and closes the popup. Closing always unsubscribes from the tickers.
 */
package io.bhex.app.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.market.ui.MarketListFragment;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AnimalUtils;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.KeyBoardUtil;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.socket.NetWorkObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the empty view's text and image, and as the pager's page
 * listener, so taps and tab changes come back into this object.
 */
public class PopCoinPairList implements View.OnClickListener, ViewPager.OnPageChangeListener{

    private Context mContext;
    private String currentExchangeId;
    /**
     * Pairs each page title (the token name) with its fragment, in tabMap order, so page i matches
     * the i-th tab key; rebuilt by initFragmentTab and read by MarketAdapter.
     */
    private List<Pair<String, MarketListFragment>> items;

    /**
     * Stays null until the tabs are first built, and getCurrentTab falls back to the favorites
     * title while it is null.
     */
    private MarketAdapter marketAdapter;
    /**
     * Created lazily by the first showMarket call and reused afterwards, which only swaps its
     * data.
     */
    private MarketListAdapter adapter;

    private ListOnItemClick mListClick;

    /**
     * Symbol id of the pair shown as current; its row gets the divider colour as a background.
     */
    private final String mSymbolId;
    private final ViewPager viewPager;
    private RecyclerView recyclerView;
    private SkinTabLayout tab;
    private final TopBar topBar;
    private final EditText editSearch;
    private final ImageView closeSearch;
    private final RelativeLayout searchRela;
    private PopWindow popWindow;
    private final View popView;

    private final int mViewHeight;
    private String currentSelectedContent = "";

    private final FragmentManager mFragmentManager;

    private Handler mHandler = new Handler();

    // 当前交易对列表的key-token
    LinkedHashMap<String, QuoteTokensBean.TokenItem> tabMap = new LinkedHashMap<>();

    /**
     * The context must be an Activity, because the four-argument PopWindow constructor used by
     * initPopwindow casts it to one. The popup is created here, full width and height pixels tall,
     * before any show call.
     */
    public PopCoinPairList(Context context, FragmentManager fragmentManager, final String currentSymbolId, int height, ListOnItemClick click) {
        mContext = context;
        mListClick = click;
        mViewHeight = height;
        mFragmentManager = fragmentManager;
        mSymbolId = currentSymbolId;
        popView = LayoutInflater.from(context).inflate(R.layout.pop_coinpair_layout, null);
        viewPager = popView.findViewById(R.id.clViewPager);
        recyclerView = popView.findViewById(R.id.clRecyclerView);
        tab = popView.findViewById(R.id.tabCoin);
        topBar = popView.findViewById(R.id.topBar);
        topBar.setTitleRightDrawable(R.mipmap.icon_drawer);
        topBar.setTitle("");
        editSearch = popView.findViewById(R.id.edit_search);
        closeSearch = popView.findViewById(R.id.close_search);
        searchRela = popView.findViewById(R.id.rela_search);
        editSearch.requestFocus();
        // Tapping the title hides the keyboard first and then closes the popup, which also drops
        // the ticker subscription.
        topBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(editSearch, context);
                closePop();
            }
        });
        // Switches from the search row back to the top bar.
        closeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBar.setVisibility(View.VISIBLE);
                searchRela.setVisibility(View.GONE);
                AnimalUtils.alphaAnimRun(topBar, 1.0f, 0.0f);
                AnimalUtils.scaleAnimRun(searchRela, 1.0f, 0.0f);
            }
        });
        topBar.setRightImg(R.mipmap.icon_search);
        // The right-hand search icon swaps the top bar for the search row.
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBar.setVisibility(View.GONE);
                searchRela.setVisibility(View.VISIBLE);
                AnimalUtils.alphaAnimRun(topBar, 0.0f, 1.0f);
                AnimalUtils.scaleAnimRun(searchRela, 0.0f, 1.0f);

            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initPopwindow(popView);

    }

    public void closeSearch() {
    }

    public void search(String content) {

    }

    /**
     * Must run after tabMap is filled, or the subscription string is empty. Pushes that arrive
     * while the popup is hidden, or that carry no bean, are dropped, and every ticker in a push is
     * applied one by one.
     */
    public void getRealTimeData() {
        QuoteApi.SubTickers(getSymbolsListStr(), new NetWorkObserver<TickerListBean>() {
            @Override
            public void onShowUI(TickerListBean bean) {
                if (!popWindow.isShow()) {
                    return;
                }

                if (bean == null) {
                    return;
                }

                List<TickerBean> tickerList = bean.getData();
                if (tickerList != null) {
                    for (TickerBean ticker : tickerList) {
                        handleSocketMarketList(ticker);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Builds a comma-joined list of "exchangeId.symbolId" entries, for example
     * "301.BTCUSDT,301.ETHUSDT". It skips the favorites entry (keyed by the favorite title): its
     * pairs are updated through the quote tokens' tabs that list them. An empty map gives an
     * empty string.
     */
    private String getSymbolsListStr() {
        StringBuffer stringBuffer = new StringBuffer();

        // tabMap is a LinkedHashMap, so the symbols are joined in tab order.
        for (String key : tabMap.keySet()) {

            if(key.equals(mContext.getResources().getString(R.string.string_favorite))){
                continue;
            }

            QuoteTokensBean.TokenItem tokenItem = tabMap.get(key);

            if (tokenItem == null) {
                continue;
            }

            HashMap<String, CoinPairBean> coinPairMap = tokenItem.getCoinPairMap();

            if (coinPairMap == null || coinPairMap.isEmpty()) {
                continue;
            }

            for (String coinKey : coinPairMap.keySet()) {

                CoinPairBean coinPairBean = coinPairMap.get(coinKey);
                if (coinPairBean == null) {
                    continue;
                }

                String element = coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();

                // A comma goes only between entries: the first element is appended bare, and every
                // later one is preceded by ",".
                if (stringBuffer.toString().length() > 0) {
                    stringBuffer.append("," + element);
                } else {
                    stringBuffer.append(element);
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * 推送的逻辑
     *
     * @param tickerBean
     */
    private void handleSocketMarketList(TickerBean tickerBean) {

        // The shown tab is resolved once per ticker, so a redraw happens only for matches inside
        // that tab. For example, BTCUSDT listed under both favorites and USDT, with USDT shown:
        // both beans get the ticker, and only the USDT match triggers a redraw.
        String currentTabTitle = getCurrentTab();
        QuoteTokensBean.TokenItem currentTokenItem = tabMap.get(currentTabTitle);

        for (String key : tabMap.keySet()) {

            QuoteTokensBean.TokenItem tokenItem = tabMap.get(key);
            if (tokenItem == null) {
                continue;
            }

            HashMap<String, CoinPairBean> coinPairMap = tokenItem.getCoinPairMap();
            if (coinPairMap == null) {
                continue;
            }

            for (String coinKey : coinPairMap.keySet()) {

                CoinPairBean coinPairBean = coinPairMap.get(coinKey);

                // Matching uses only the ticker's symbol id, not the exchange id. Favorites
                // therefore get their prices here, through the same symbol id, without being
                // subscribed themselves.
                if (!coinPairBean.getSymbolId().equals(tickerBean.getS())) {
                    continue;
                }

                coinPairBean.setTicker(tickerBean);

                // A reference comparison: the list is redrawn only when the tab holding this bean
                // is the one shown. Each redraw rebuilds the whole list for that tab.
                if(currentTokenItem == tokenItem){
                    notifyCoinPairListDataChange(tabMap);
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Returns the current page title, which callers use as the tabMap key. Before any tabs exist
     * it returns the favorites title.
     */
    public String getCurrentTab() {
        String title = mContext.getString(R.string.string_favorite);
        if (marketAdapter != null) {
            title = marketAdapter.getPageTitle(viewPager.getCurrentItem()).toString();
        }
        return title;
    }

    @Override
    public void onPageSelected(int i) {
        String title = mContext.getString(R.string.string_favorite);
        if (marketAdapter != null) {
            title = marketAdapter.getPageTitle(viewPager.getCurrentItem()).toString();
        }
        if (i == 0)
            tab.getTabAt(0).setIcon(R.mipmap.icon_favorite_checked);
        else {
            tab.getTabAt(0).setIcon(CommonUtil.isBlackMode() ? R.mipmap.icon_favorite_tab_night : R.mipmap.icon_favorite_tab);
        }
        changePage(title);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Builds one fragment per map entry in key order, sets up the tabs from the pager, and turns
     * the first tab's text into an icon. items must be filled before the adapter is set, because
     * the adapter reads its count and titles from it.
     */
    private void initFragmentTab(LinkedHashMap<String, QuoteTokensBean.TokenItem> tabMap) {
        items = new ArrayList<>();
        for (String key : tabMap.keySet()) {
            QuoteTokensBean.TokenItem item = tabMap.get(key);
            MarketListFragment fragment = new MarketListFragment();
            items.add(new Pair<>(item.getTokenName(), fragment));
        }
        marketAdapter = new MarketAdapter(mFragmentManager);
        viewPager.setAdapter(marketAdapter);
        tab.setupWithViewPager(viewPager);

        // The first entry is the favorites item that createTabMap inserts, so its tab shows an
        // icon instead of text.
        if (tabMap != null && tabMap.size() > 0) {
            tab.getTabAt(0).setText("");
            tab.getTabAt(0).setIcon(R.mipmap.icon_favorite_checked);
        }
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.setTabGravity(TabLayout.GRAVITY_CENTER);
        CommonUtil.setUpIndicatorWidthByReflex2(tab, 15, 15);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The title is not used: the list is always rebuilt from whatever getCurrentTab returns.
     */
    public void changePage(String title) {
        notifyCoinPairListDataChange(tabMap);
    }

    /**
     * Creates the popup only once, full width and mViewHeight tall.
     */
    private void initPopwindow(View popView) {
        if (popWindow == null) {
            popWindow = new PopWindow(mContext, popView, ViewGroup.LayoutParams.MATCH_PARENT, mViewHeight);
        }
    }

    /**
     * isChange swaps the vertical padding: 10dp top and 5dp bottom when true, 5dp top and 10dp
     * bottom when false. The background is then replaced.
     */
    public void setBackgroudRes(int res, boolean isChange) {
        if (popView != null) {
            if (isChange) {
                popView.setPadding(0, PixelUtils.dp2px(10), 0, PixelUtils.dp2px(5));
            } else {
                popView.setPadding(0, PixelUtils.dp2px(5), 0, PixelUtils.dp2px(10));
            }
            popView.setBackgroundResource(res);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (popWindow != null)
            popWindow.setOnDismissListener(listener);
    }

    /**
     * Measures with UNSPECIFIED in both directions, so it returns the content's natural height,
     * not mViewHeight. It returns 0 when there is no view.
     */
    public int getHeight() {
        if (popView != null) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popView.measure(w, h);
            int height = popView.getMeasuredHeight();
            return height;
        } else {
            return 0;
        }
    }

    /**
     * Toggles the popup: a second call while it is showing closes it. Every opening refetches the
     * config, rebuilds the tabs and resubscribes. The title reads base "/" quote, for example
     * "BTC/USDT".
     */
    public void showPopList(View anchor, int xOffset, int yOffset, CoinPairBean coinPairBean) {

        if (!popWindow.isShow()) {
            popWindow.showAsDropDown(anchor, xOffset, yOffset);

            if (coinPairBean != null) {
                topBar.setTitle(coinPairBean.getBaseTokenName() + "/" + coinPairBean.getQuoteTokenName());
            }
            getCoinPairList();

        } else {
            closePop();
        }
    }

    /**
     * Unsubscribes even when the popup was already hidden.
     */
    public void closePop() {
        if (popWindow.isShow()) {
            popWindow.dismiss();
        }
        QuoteApi.UnSubTickers();
    }

    @Override
    public void onClick(View view) {
        closePop();
    }


    /**
     * Draws one row per pair. Rows read the ticker attached by handleSocketMarketList and are
     * rebuilt whenever setNewData replaces the list.
     */
    private class MarketListAdapter extends BaseQuickAdapter<CoinPairBean, BaseViewHolder> {

        MarketListAdapter(List<CoinPairBean> data) {
            super(R.layout.item_market_list_select_layout, data);
        }

        /**
         * Only the part from the first "/" onward is greyed; a name without "/" (an option's) is
         * not.
         */
        @Override
        protected void convert(BaseViewHolder helper, CoinPairBean item) {
            TickerBean ticker = item.getTicker();
            String quoteTokenId = item.getQuoteTokenId();
            String formatSymbolName = item.getSymbolName();
            // 没有期权信息时用 base / quote 作为显示名
            if (item.baseTokenOption == null) {
                formatSymbolName = item.getBaseTokenName() + " / " + item.getQuoteTokenName();
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(formatSymbolName);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color2));
            if (formatSymbolName.contains("/")) {
                builder.setSpan(foregroundColorSpan, formatSymbolName.indexOf("/"), formatSymbolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int countForNumber = NumberUtils.calNumerCount(mContext, item.getBasePrecision());
            // Number of decimal places for the price, derived from the pair's minimum price
            // precision. The close price is rounded down to this count.
            int mPricePlaces = NumberUtils.calNumerCount(mContext, item.getMinPricePrecision());
            // Marks the pair for buy mode and for switching the trade tab, and posts it as sticky,
            // so a subscriber that registers later still receives it. The popup is then closed.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setBuyMode(true);
                    item.setNeedSwitchTradeTab(true);
                    EventBus.getDefault().postSticky(item);
                    closePop();
                }
            });
            helper.setText(R.id.item_coinpair, builder);
            if (ticker != null) {
                String price = NumberUtils.roundFormatDown(ticker.getC(), mPricePlaces);
                helper.setText(R.id.item_price1, price);
                helper.setText(R.id.item_range_ratio, KlineUtils.calRiseFallRatio(ticker.getM()));
                // Holds the dark-mode flag, so true selects the night colours.
                boolean isLight = CommonUtil.isBlackMode();
                if (mSymbolId.equals(item.getSymbolId())) {
                    helper.getConvertView().setBackgroundColor(isLight ? mContext.getResources().getColor(R.color.divider_line_color_night) : mContext.getResources().getColor(R.color.divider_line_color));
                } else {
                    helper.getConvertView().setBackgroundColor(isLight ? mContext.getResources().getColor(R.color.color_bg_2_night) : mContext.getResources().getColor(R.color.color_bg_2));
                }

                // The colour comes from close minus open: above zero is green, below zero is red,
                // and exactly zero is also green. For example, c=101 and o=100 give green.
                float riseDval = KlineUtils.calRiseFallAmountFloat(ticker.getC(), ticker.getO());
                if (riseDval > 0) {
                    helper.setTextColor(R.id.item_range_ratio, SkinColorUtil.getGreen(mContext));
                } else if (riseDval < 0) {
                    helper.setTextColor(R.id.item_range_ratio, SkinColorUtil.getRed(mContext));
                } else {
                    helper.setTextColor(R.id.item_range_ratio, SkinColorUtil.getGreen(mContext));
                }

            } else {
                // Rows without a ticker yet show placeholders, with the ratio in the neutral font
                // colour.
                helper.setText(R.id.item_price1, mContext.getString(R.string.string_placeholder));
                helper.setText(R.id.item_range_ratio, mContext.getString(R.string.string_placeholder));

                boolean isLight = CommonUtil.isBlackMode();
                if (mSymbolId.equals(item.getSymbolId())) {
                    helper.getConvertView().setBackgroundColor(isLight ? mContext.getResources().getColor(R.color.divider_line_color_night) : mContext.getResources().getColor(R.color.divider_line_color));
                } else {
                    helper.getConvertView().setBackgroundColor(isLight ? mContext.getResources().getColor(R.color.color_bg_2_night) : mContext.getResources().getColor(R.color.color_bg_2));
                }
                helper.setTextColor(R.id.item_range_ratio, mContext.getResources().getColor(R.color.font_color2));
            }
        }
    }

    /**
     * Copies the shown tab's pairs, in map iteration order, into a new list for showMarket. It
     * does nothing when the current title is not a key in tabMap.
     */
    private void notifyCoinPairListDataChange(HashMap<String, QuoteTokensBean.TokenItem> tabMap) {

        QuoteTokensBean.TokenItem tokenItem = tabMap.get(getCurrentTab());

        if (tokenItem == null) {
            return;
        }

        HashMap<String, CoinPairBean> coinPairMap = tokenItem.getCoinPairMap();
        List<CoinPairBean> dataList = new ArrayList<>();
        for (String key : coinPairMap.keySet()) {
            dataList.add(coinPairMap.get(key));
        }
        showMarket(dataList);
    }

    /**
     * 填充交易列表数据
     */
    private void showMarket(List<CoinPairBean> data) {
        // The first call sets up the RecyclerView and an empty view whose text and image close the
        // popup through onClick. Later calls only replace the data.
        if (adapter != null) {
            adapter.setNewData(data);
        } else {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, (ViewGroup) popView, false);
            emptyView.findViewById(R.id.empty_txt).setOnClickListener(this);
            emptyView.findViewById(R.id.empty_img).setOnClickListener(this);
            adapter = new MarketListAdapter(data);
            adapter.isFirstOnly(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * On success, the calls run in order: the tab map is built, then the pages are built so
     * getCurrentTab works, then favorites are filled and drawn, then the tickers are subscribed. A
     * failed or unsuccessful response changes nothing.
     */
    public void getCoinPairList() {
        AppConfigManager.GetInstance().getAppConfig(new SimpleResponseListener<NewCoinPairListBean>() {
            @Override
            public void onSuccess(NewCoinPairListBean newCoinPairListBean) {
                super.onSuccess(newCoinPairListBean);
                if (CodeUtils.isSuccess(newCoinPairListBean, true)) {
                    List<QuoteTokensBean.TokenItem> customQuoteToken = newCoinPairListBean.customQuoteToken;
                    if (customQuoteToken != null) {
                        LinkedHashMap<String, QuoteTokensBean.TokenItem> showTokenItem = createTabMap(customQuoteToken);
                        showTabOfQuoteTokens(showTokenItem);
                        handCoinPairListData(newCoinPairListBean.symbol);
                        getRealTimeData();
                    }

                }
            }
        });
    }

    /**
     * 生成可用于显示的tabmap(包含自选品种）
     *
     * @param tokenItem
     * @return
     */
    private LinkedHashMap<String, QuoteTokensBean.TokenItem> createTabMap(List<QuoteTokensBean.TokenItem> tokenItem) {

        // Clears the shared field in place and returns that same map, so the caller and the field
        // refer to one object.
        tabMap.clear();

        if (tokenItem != null) {
            QuoteTokensBean.TokenItem item = new QuoteTokensBean.TokenItem();
            item.setTokenId(mContext.getResources().getString(R.string.string_favorite));
            item.setTabName(mContext.getResources().getString(R.string.string_favorite));
            item.setTokenName(mContext.getResources().getString(R.string.string_favorite));
            item.setTokenFullName(mContext.getResources().getString(R.string.string_favorite));
            // Inserted at index 0 so favorites becomes the first key and the first tab, keyed by
            // the favorites title.
            tokenItem.add(0, item);

            for (QuoteTokensBean.TokenItem quoteTokensBean : tokenItem) {
                DebugLog.e("MAP", quoteTokensBean.getTokenId() + quoteTokensBean.getTokenFullName());
                // Keyed by token id. A duplicate id keeps its first position, but the later item
                // replaces the earlier one's value.
                tabMap.put(quoteTokensBean.getTokenId(), quoteTokensBean);
            }

        }

        return tabMap;
    }

    public void showTabOfQuoteTokens(LinkedHashMap<String, QuoteTokensBean.TokenItem> tabMap) {
        initFragmentTab(tabMap);
    }


    /**
     * @param localSymbols
     * 更新自选交易对数据
     */
    private void handCoinPairListData(List<CoinPairBean> localSymbols) {
        // With no symbols in the config, favorites are neither refreshed nor redrawn.
        if (localSymbols == null || localSymbols.isEmpty()) {
            return;
        }

        // 1.获得自选品种列表对象
        QuoteTokensBean.TokenItem tokenItem = tabMap.get(mContext.getResources().getString(R.string.string_favorite));
        if (tokenItem != null) {
            LinkedHashMap<String, CoinPairBean> coinPairMap = tokenItem.getCoinPairMap();
            if (coinPairMap != null) {
                // The old favorites and their record are cleared before the refill, so removed
                // favorites drop out.
                coinPairMap.clear();
                KlineUtils.clearFavoriteRecord();
            }

            //自选id数据
            List<CoinPairBean> favoriteSymbols = AppConfigManager.GetInstance().getFavoriteSymbols();
            // Keyed by symbol id, so a symbol stored twice appears once.
            if (favoriteSymbols != null) {
                for (CoinPairBean favoriteCoinPair : favoriteSymbols) {
                    // A null coinPairMap here would throw.
                    coinPairMap.put(favoriteCoinPair.getSymbolId(), favoriteCoinPair);
                }
            }
        }

        // Redraws the tab currently shown, which after getCoinPairList is page 0.
        notifyCoinPairListDataChange(tabMap);

    }

    /**
     * Serves the fragments and titles from items by position.
     */
    private class MarketAdapter extends FragmentPagerAdapter {
        public MarketAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).first;
        }

        @Override
        public MarketListFragment getItem(int position) {
            return items.get(position).second;
        }
    }

    /**
     * Callback type supplied to the constructor.
     */
    public interface ListOnItemClick {

        void onItemClick(String title, int position);

    }
}
