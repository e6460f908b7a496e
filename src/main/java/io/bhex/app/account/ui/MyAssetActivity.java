/*
 * Shows the signed-in user's assets as a paged row of summary cards with one detail list per asset
 * kind: spot ("BB"), futures, options with held option orders, and finance ("CoinPlus"). On resume
 * and on pull-to-refresh, the presenter is asked for each list and answers through the show*
 * callbacks. The total comes from AssetUtilsManager's cached snapshot, and OnAssetChanged redraws
 * it while the screen is visible. The tag of the selected pager page decides which of the four
 * list layouts is visible. An "eye" checkbox, saved under "asset_eye_switcher", masks amounts. The
 * search text and the second checkbox are passed to the presenter's search.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.adapter.MyAssetMultiplePagerAdapter;
import io.bhex.app.account.presenter.MyAssetPresenter;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.utils.BasicFunctionsUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.baselib.core.SPEx;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.AssetUtilsManager;
import io.bhex.sdk.data_manager.RateDataManager;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.AllAssetResponse;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//我的资产 --> 主页面详情 资产tab页面存在4个tab。BB 币币，Futures 合约，Option 期权。coinplus 理财
public class MyAssetActivity extends BaseFragment<MyAssetPresenter, MyAssetPresenter.MyAssetUI>
        implements MyAssetPresenter.MyAssetUI, CompoundButton.OnCheckedChangeListener, TextWatcher, AssetUtilsManager.AssetChangeInterface {


    /**
     * Spot balance list, bound to assetListAdapter inside bb_asset_layout.
     */
    private RecyclerView recyclerView;

    /**
     * Futures balance list, bound to futuresAssetListAdapter inside futures_asset_layout.
     */
    private RecyclerView futures_recyclerView;

    /**
     * Option balance list, bound to optionAssetListAdapter inside option_asset_layout.
     */
    private RecyclerView option_recyclerView;

    //总资产显示项目
    private TextView totalAssetTitleTx;
    /**
     * Shows the total converted to BTC and rounded down to 8 decimals, or the star placeholder
     * when the eye is closed.
     */
    private TextView totalAssetTx;
    /**
     * Shows the legal-money equivalent of the total, prefixed with "≈", or the star placeholder.
     */
    private TextView totalAssetCurrencyTx;

    /**
     * Pull-to-refresh container; it is also passed as the parent when the empty views are
     * inflated, so that they get layout params.
     */
    private SmartRefreshLayout swipeRefresh;
    private TextView option_asset_available;
    private TextView option_asset_frozen;
    private TextView option_asset_earnest_money;

    /**
     * Last formatted BTC total written by showAssetView.
     */
    private String totalAsset = "";
    private String totalAssetCurrency = "";
    private CheckBox eyeCheckbox;//隐藏取消的显示
    /**
     * Its full text is the search key sent to the presenter on each text change, on AssetChange
     * and when the invisibility checkbox toggles.
     */
    private EditText searchEditText;

    /**
     * Snapshot from AssetUtilsManager, read in initViews and OnAssetChanged; while it is null
     * showAssetView draws nothing and the pager gets no adapter.
     */
    private AllAssetResponse AllAssetDataCache;

    //My Asset change
    private AssetListAdapter assetListAdapter;
    /**
     * Holds the list last sent to showAssetList, so that switchEye can submit it again to redraw
     * with or without masking.
     */
    private List<AssetListResponse.BalanceBean> mTokenList = new ArrayList<>();

    // Option My Asset change
    private OptionAssetListAdapter optionAssetListAdapter;


    /**
     * Last option balance list from showOptionAssetList, resubmitted by switchEye.
     */
    private List<OptionAssetListResponse.OptionAssetBean> mOptionTokenList = new ArrayList<>();

    // Futures My Asset change
    private FuturesAssetListAdapter futuresAssetListAdapter;
    /**
     * Last futures list from showFuturesAssetList, resubmitted by switchEye.
     */
    private List<FuturesAssetListResponse.FuturesAssetBean> mfuturesTokenList = new ArrayList<>();

    // Option持有订单
    private OptionHoldOrdersAdapter optionHoldOrdersAdapter;
    /**
     * Last held option order list from showOptionHoldOrders, resubmitted by switchEye.
     */
    private List<OptionHoldOrderResponse.OptionHoldOrderBean> mOptionHoldOrderList = new ArrayList<>();

    // coinplus持有订单
    private CoinplusAdapter coinplusAdapter;
    /**
     * Last finance holding list from showCoinPlusLists, resubmitted by switchEye.
     */
    private List<CoinplusAssetResponse.CoinplusItemBean> mCoinPlusTokenList = new ArrayList<>();

    /**
     * Its checked state is the second argument to every presenter search call.
     */
    private CheckBox isInvisibleCbox;

    private boolean isVisibleAsset;


    /**
     * Summary-card pager; the selected page's tag drives which list layout is shown.
     */
    private ViewPager walletVp;
    /**
     * Created on the first showAssetView call that has a snapshot; it stays null until then, which
     * SetTab checks before selecting a page.
     */
    private MyAssetMultiplePagerAdapter walletAdapter;

    // 3中资产。币币资产，Futures合约资产，Option的期权资产
    private LinearLayout bb_asset_layout;
    private LinearLayout futures_asset_layout;
    private LinearLayout option_asset_layout;

    /**
     * Finance list container, hidden until a "CoinPlus" page is selected.
     */
    private LinearLayout coinplus_asset_layout;
    private RecyclerView coinplus_recyclerView;

    /**
     * Read once in initViews; only its isOption flag is used here, to hide the transfer entry.
     */
    private BasicFunctionsConfig basicFunctionsConfig;


    /**
     * Mask switch read by showAssetView and by every adapter's convert; it is loaded from
     * preferences in onResume (default true) and changed by switchEye.
     */
    private boolean isOpenEye;

    /**
     * Tab codes accepted by SetTab, mapped to page tags "BB", "Option" and "CoinPlus"; any other
     * code leaves the first page selected.
     */
    public static final int TAB_WALLET = 0;
    public static final int TAB_OPTION = 2;
    public static final int TAB_FINANCE = 3;

    /**
     * Pager index to select; SetTab resets it to 0 before searching the page tags.
     */
    private int defaultTab = 0;
    /**
     * Tab code requested through SetTab; -1 means none was requested.
     */
    private int currentTab = -1;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to a parent.
        return inflater.inflate(R.layout.activity_my_asset_layout, null, false);
    }

    @Override
    protected MyAssetPresenter createPresenter() {
        return new MyAssetPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fetched before the next lines read isOption from it.
        basicFunctionsConfig = BasicFunctionsUtil.getBasicFunctionsConfig();
        //主界面暂时不需要返回按钮
        viewFinder.find(R.id.title_bar_left_img).setVisibility(View.GONE);


        //开启期权时，隐藏资金划转部分
        viewFinder.find(R.id.title_bar_right_layout).setVisibility(basicFunctionsConfig.isOption() ? View.GONE : View.VISIBLE);

        // The transfer entry opens the asset transfer screen; it is hidden when options are
        // enabled.
        viewFinder.find(R.id.title_bar_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goAssetTransfer(getActivity());
            }
        });

        // Used to inflate the empty views for each list below.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        totalAssetTitleTx = viewFinder.find(R.id.asset_total_txt);
        totalAssetTx = viewFinder.find(R.id.asset_total);
        totalAssetCurrencyTx = viewFinder.find(R.id.asset_total_currency);

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        eyeCheckbox = viewFinder.find(R.id.asset_eye);

        bb_asset_layout = viewFinder.find(R.id.bb_asset_layout);
        bb_asset_layout.setVisibility(View.VISIBLE);
        // BB asset change
        recyclerView = viewFinder.find(R.id.recyclerView);
        assetListAdapter = new AssetListAdapter(mTokenList);
        // Inflating with swipeRefresh as the root but attach false makes the inflater create
        // LayoutParams, so getLayoutParams on the next line is not null.
        View assetListEmptyView = mInflater.inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams assetLayoutParams = assetListEmptyView.getLayoutParams();
        // The spot empty view is 300dp tall; the futures and option empty views use 200dp and the
        // finance one 320dp.
        assetLayoutParams.height = PixelUtils.dp2px(300);
        assetListEmptyView.setLayoutParams(assetLayoutParams);
        // Keeps a header shown together with the empty view; isFirstOnly(false) lets the item
        // animation run on every bind, not only the first.
        assetListAdapter.setHeaderAndEmpty(true);
        assetListAdapter.setEmptyView(assetListEmptyView);
        assetListAdapter.isFirstOnly(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(assetListAdapter);

        searchEditText = viewFinder.find(R.id.search_edit);
        ShadowDrawable.setShadow(searchEditText);
        // Moving focus to the total text keeps the search field from taking focus when the screen
        // opens.
        searchEditText.clearFocus();
        totalAssetTx.requestFocus();

        isInvisibleCbox = viewFinder.find(R.id.btn_invisible_other_entrust);
        // futures asset change
        futures_asset_layout = viewFinder.find(R.id.futures_asset_layout);
        // Only the spot layout starts visible; the others appear through page selection.
        futures_asset_layout.setVisibility(View.GONE);
        futures_recyclerView = viewFinder.find(R.id.futures_recyclerView);
        futuresAssetListAdapter = new FuturesAssetListAdapter(mfuturesTokenList);
        View futuresAssetListEmptyView = mInflater.inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams futuresAssetLayoutParams = futuresAssetListEmptyView.getLayoutParams();
        futuresAssetLayoutParams.height = PixelUtils.dp2px(200);
        futuresAssetListEmptyView.setLayoutParams(futuresAssetLayoutParams);
        futuresAssetListAdapter.setHeaderAndEmpty(true);
        futuresAssetListAdapter.setEmptyView(futuresAssetListEmptyView);
        futuresAssetListAdapter.isFirstOnly(false);
        futures_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        futures_recyclerView.setAdapter(futuresAssetListAdapter);


        //期权 option层
        option_asset_layout = viewFinder.find(R.id.option_asset_layout);
        option_asset_layout.setVisibility(View.GONE);
        // Option asset change
        option_recyclerView = viewFinder.find(R.id.option_recyclerView);
        optionAssetListAdapter = new OptionAssetListAdapter(mOptionTokenList);
        View optionAssetListEmptyView = mInflater.inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams optionAssetLayoutParams = optionAssetListEmptyView.getLayoutParams();
        optionAssetLayoutParams.height = PixelUtils.dp2px(200);
        optionAssetListEmptyView.setLayoutParams(optionAssetLayoutParams);
        optionAssetListAdapter.setHeaderAndEmpty(true);
        optionAssetListAdapter.setEmptyView(optionAssetListEmptyView);
        optionAssetListAdapter.isFirstOnly(false);
        option_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        option_recyclerView.setAdapter(optionAssetListAdapter);

        // This field is declared further down the class; this list has no empty view, so an empty
        // hold list shows nothing.
        option_hold_recyclerView = viewFinder.find(R.id.option_hold_recyclerView);
        optionHoldOrdersAdapter = new OptionHoldOrdersAdapter(mOptionHoldOrderList);
        optionHoldOrdersAdapter.isFirstOnly(false);
        option_hold_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        option_hold_recyclerView.setAdapter(optionHoldOrdersAdapter);

        //coinplus层
        coinplus_asset_layout = viewFinder.find(R.id.coinplus_asset_layout);
        coinplus_asset_layout.setVisibility(View.GONE);
        // CoinPlus asset change
        coinplus_recyclerView = viewFinder.find(R.id.coinplus_recyclerView);
        coinplusAdapter = new CoinplusAdapter(mCoinPlusTokenList);
        View coinplusEmptyView = mInflater.inflate(R.layout.coinplus_empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams coinplusLayoutParams = coinplusEmptyView.getLayoutParams();
        coinplusLayoutParams.height = PixelUtils.dp2px(320);
        coinplusEmptyView.setLayoutParams(coinplusLayoutParams);

        // The button inside the finance empty view opens the finance product list.
        coinplusEmptyView.findViewById(R.id.btn_gobuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goFinanceList(getActivity());
            }
        });

        coinplusAdapter.setHeaderAndEmpty(true);
        coinplusAdapter.setEmptyView(coinplusEmptyView);
        coinplusAdapter.isFirstOnly(false);
        coinplus_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        coinplus_recyclerView.setAdapter(coinplusAdapter);


        walletVp = viewFinder.find(R.id.walletVp);
        // Keeps up to three pages on each side of the current one alive, so the card views in
        // getItemViews stay created.
        walletVp.setOffscreenPageLimit(3);


        //显示总资产
        AllAssetDataCache = AssetUtilsManager.GetInstance().GetAllAsset();
        showAssetView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Defaults to true, so amounts are shown unless the user has closed the eye before.
        isOpenEye = SPEx.get("asset_eye_switcher", true);
        eyeCheckbox.setChecked(isOpenEye);
        // Requests run only for a signed-in user; when offline a toast is shown and every request
        // is skipped.
        if (UserInfo.isLogin()) {
            if (!NetWorkStatus.isConnected(getActivity())) {
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            // Five presenter requests; their results come back through the show* callbacks. Unlike
            // the refresh listener, this path does not reload the total.
            getPresenter().getQuoteTokens();
            //Option
            getPresenter().getOptionAssetList();
            getPresenter().getOptionHoldOrderList();
            //Futures
            getPresenter().getFuturesAssetList();
            //CoinPlus
            getPresenter().getCoinPlusAssetList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Observing only while visible means OnAssetChanged redraws happen only while the user can
        // see this screen.
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            AssetUtilsManager.GetInstance().AddAssetObserver(this);
        } else {
            AssetUtilsManager.GetInstance().removeAssetObserver(this);
        }
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 1000 ms delay whatever the requests do;
                // refreshAssetComplete can end it sooner.
                refreshLayout.finishRefresh(1000);
                if (UserInfo.isLogin()) {
                    if (!NetWorkStatus.isConnected(getActivity())) {
                        ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
                        return;
                    }
                    // Also reloads the total, which comes back through OnAssetChanged while this
                    // screen is registered as an observer.
                    AssetUtilsManager.GetInstance().requestAllAsset();
                    getPresenter().getQuoteTokens();
                    //Option
                    getPresenter().getOptionAssetList();
                    getPresenter().getOptionHoldOrderList();
                    //Futures
                    getPresenter().getFuturesAssetList();
                    //CoinPlus
                    getPresenter().getCoinPlusAssetList();
                }
            }
        });
        // Both checkboxes share onCheckedChanged, which tells them apart by view id.
        eyeCheckbox.setOnCheckedChangeListener(this);
        isInvisibleCbox.setOnCheckedChangeListener(this);
        searchEditText.addTextChangedListener(this);
    }

    //从其他地方跳转过来
    public void SetTab(int tab) {
        // The tab code is stored so that showAssetView can still resolve TAB_FINANCE if the pager
        // is not built yet. Example: with pages tagged BB, Futures, Option, a call with TAB_OPTION
        // finds "Option" at index 2 and selects page 2. With no matching tag defaultTab stays 0.
        currentTab = tab;
        defaultTab = 0;
        if (currentTab != -1) {
            if (currentTab == TAB_WALLET) {
                if (walletAdapter != null) {
                    List<View> views = walletAdapter.getItemViews();
                    if (views != null)
                        for (View item : views) {
                            // Each card view is cast to a String tag, so each page must carry one.
                            if (((String) item.getTag()).equals("BB")) {
                                defaultTab = views.indexOf(item);
                                break;
                            }
                        }
                }
            } else if (currentTab == TAB_OPTION) {
                if (walletAdapter != null) {
                    List<View> views = walletAdapter.getItemViews();
                    if (views != null)
                        for (View item : views) {
                            if (((String) item.getTag()).equals("Option")) {
                                defaultTab = views.indexOf(item);
                                break;
                            }
                        }
                }
            } else if (currentTab == TAB_FINANCE) {
                if (walletAdapter != null) {
                    List<View> views = walletAdapter.getItemViews();
                    if (views != null)
                        for (View item : views) {
                            if (((String) item.getTag()).equals("CoinPlus")) {
                                defaultTab = views.indexOf(item);
                                break;
                            }
                        }
                }
            }
        }

        // Selects the page only once the pager is built. Before that, only TAB_FINANCE is looked
        // up again in showAssetView, and other codes fall back to index 0.
        if (walletAdapter != null && walletVp != null && (defaultTab < walletAdapter.getCount()))
            walletVp.setCurrentItem(defaultTab);
    }


    @Override
    protected MyAssetPresenter.MyAssetUI getUI() {
        // The fragment itself is the presenter's UI callback target.
        return this;
    }

    @Override
    public void AssetChange() {
        // Reloads the total and runs the current filter again with the same search text and
        // checkbox state.
        AssetUtilsManager.GetInstance().requestAllAsset();
        getPresenter().search(searchEditText.getText().toString(), isInvisibleCbox.isChecked());
    }


    public void showAssetView() {
        // No snapshot means no totals and no pager yet.
        if (AllAssetDataCache == null) {
            return;
        }

        // The total is converted from its unit to BTC and rounded down to 8 decimals; the
        // legal-money figure below keeps 4 decimals.
        totalAsset = NumberUtils.roundFormatDown(RateDataManager.getTokenToBTC(AllAssetDataCache.unit,
                AllAssetDataCache.totalAsset), 8);
        String totalAssetCurrency = RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice(
                AllAssetDataCache.unit, AllAssetDataCache.totalAsset), 4);

        totalAssetTitleTx.setText(getString(R.string.string_total_asset_about));

        // With the eye closed both figures become the star placeholder; the real values are still
        // computed above.
        if (isOpenEye) {
            totalAssetTx.setText(totalAsset);
            totalAssetCurrencyTx.setText("≈" + totalAssetCurrency);
        } else {
            totalAssetTx.setText(getString(R.string.string_star_star));
            totalAssetCurrencyTx.setText(getString(R.string.string_star_star));
        }


        // The first call builds the adapter and its page listener; later calls only push the new
        // snapshot and eye state into it.
        if (walletAdapter == null) {
            walletAdapter = new MyAssetMultiplePagerAdapter(getActivity(), null, AllAssetDataCache, walletVp, isOpenEye);
            walletVp.setAdapter(walletAdapter);

            walletVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(final int position) {
                    // The tag of the selected card decides which one of the four layouts is
                    // visible. An unknown tag leaves the visibility as it was.
                    if (walletAdapter != null) {
                        List<View> views = walletAdapter.getItemViews();
                        if (views != null) {
                            View view = views.get(position);
                            String assetType = (String) view.getTag();
                            if (assetType.equals("BB")) {
                                bb_asset_layout.setVisibility(View.VISIBLE);
                                futures_asset_layout.setVisibility(View.GONE);
                                option_asset_layout.setVisibility(View.GONE);
                                coinplus_asset_layout.setVisibility(View.GONE);
                            } else if (assetType.equals("Futures")) {
                                bb_asset_layout.setVisibility(View.GONE);
                                futures_asset_layout.setVisibility(View.VISIBLE);
                                option_asset_layout.setVisibility(View.GONE);
                                coinplus_asset_layout.setVisibility(View.GONE);
                            } else if (assetType.equals("Option")) {
                                bb_asset_layout.setVisibility(View.GONE);
                                futures_asset_layout.setVisibility(View.GONE);
                                option_asset_layout.setVisibility(View.VISIBLE);
                                coinplus_asset_layout.setVisibility(View.GONE);
                            } else if (assetType.equals("CoinPlus")) {
                                bb_asset_layout.setVisibility(View.GONE);
                                futures_asset_layout.setVisibility(View.GONE);
                                option_asset_layout.setVisibility(View.GONE);
                                coinplus_asset_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Resolves TAB_FINANCE here for the case where SetTab ran before the adapter existed
            // and so left defaultTab at 0.
            if (currentTab != -1) {
                if (currentTab == TAB_FINANCE) {
                    List<View> views = walletAdapter.getItemViews();
                    if (views != null)
                        for (View item : views) {
                            if (((String) item.getTag()).equals("CoinPlus")) {
                                defaultTab = views.indexOf(item);
                                break;
                            }
                        }
                }
            }
            // Guards against an index beyond the number of cards, for example when fewer pages
            // exist than the stored index expects.
            if (defaultTab < walletAdapter.getCount()) {
                walletVp.setCurrentItem(defaultTab);
            }

        } else {
            // Later snapshots update the existing cards in place, so the current page stays
            // selected.
            walletAdapter.ChangeData(null, AllAssetDataCache, isOpenEye);
            walletAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showAssetList(List<AssetListResponse.BalanceBean> list) {
        // The field takes the new list even when it is null; a null list leaves the adapter
        // showing its previous rows.
        this.mTokenList = list;
        if (mTokenList != null) {
            assetListAdapter.setNewData(mTokenList);
        }
    }

    @Override
    public void showFuturesAssetList(List<FuturesAssetListResponse.FuturesAssetBean> list) {
        // Same pattern as showAssetList: stored for switchEye, and pushed to the adapter only when
        // not null.
        this.mfuturesTokenList = list;
        if (mfuturesTokenList != null) {
            futuresAssetListAdapter.setNewData(mfuturesTokenList);
        }
    }

    @Override
    public void showOptionAssetList(List<OptionAssetListResponse.OptionAssetBean> list) {
        // Stored for switchEye; a null list leaves the option rows unchanged.
        this.mOptionTokenList = list;
        if (mOptionTokenList != null) {
            optionAssetListAdapter.setNewData(mOptionTokenList);
        }
    }

    @Override
    public void showOptionHoldOrders(List<OptionHoldOrderResponse.OptionHoldOrderBean> list) {
        // Stored for switchEye; a null list leaves the held-order rows unchanged.
        this.mOptionHoldOrderList = list;
        if (mOptionHoldOrderList != null) {
            optionHoldOrdersAdapter.setNewData(mOptionHoldOrderList);
        }
    }

    @Override
    public void showCoinPlusLists(List<CoinplusAssetResponse.CoinplusItemBean> list) {
        // Stored for switchEye; a null list leaves the finance rows or empty view unchanged.
        this.mCoinPlusTokenList = list;
        if (mCoinPlusTokenList != null) {
            coinplusAdapter.setNewData(mCoinPlusTokenList);
        }
    }

    @Override
    public void refreshAssetComplete() {
        // Lets the presenter end the pull-to-refresh animation once its loading is done.
        swipeRefresh.finishRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.asset_eye:
                switchEye(isChecked);
                break;
            case R.id.btn_invisible_other_entrust:
                // Runs the filter again with the current search text and the new checkbox state.
                String SearchKey = searchEditText.getText().toString();
                getPresenter().search(SearchKey, isChecked);
                break;

        }
    }


    private void switchEye(boolean isOpenEye) {
        // Saved so that the next onResume restores the same eye state.
        SPEx.set("asset_eye_switcher", isOpenEye);
        this.isOpenEye = isOpenEye;
        // Redraws the totals and resubmits all five lists, so each adapter's convert runs again
        // and reads the new isOpenEye.
        showAssetView();
        showAssetList(mTokenList);
        showFuturesAssetList(mfuturesTokenList);
        showOptionAssetList(mOptionTokenList);
        showOptionHoldOrders(mOptionHoldOrderList);
        showCoinPlusLists(mCoinPlusTokenList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke sends the whole current text, together with the checkbox state, to the
        // presenter's search.
        getPresenter().search(s.toString(), isInvisibleCbox.isChecked());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void OnAssetChanged() {
        // Called by AssetUtilsManager while this screen is registered; it takes a fresh snapshot
        // and redraws the totals and cards.
        AllAssetDataCache = AssetUtilsManager.GetInstance().GetAllAsset();
        showAssetView();
    }


    /**
     * Binds one spot balance row: available, frozen and legal-money value, with a click through to
     * the asset detail.
     */
    private class AssetListAdapter extends BaseQuickAdapter<AssetListResponse.BalanceBean, BaseViewHolder> {

        AssetListAdapter(List<AssetListResponse.BalanceBean> data) {
            super(R.layout.item_asset_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AssetListResponse.BalanceBean item) {
            // Null rows are skipped and keep whatever the recycled holder showed before.
            if (item == null) {
                return;
            }
            helper.setText(R.id.item_asset_coin_name, item.getTokenName());
            //可用
            helper.setText(R.id.item_asset_available, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.getFree()) ? "0" : item.getFree(), 8));
            //冻结
            helper.setText(R.id.item_asset_frozen, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.getLocked()) ? "0" : item.getLocked(), 8));
            //￥~=币币
            String curCurrency = "≈" + RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice
                    (item.getTokenId(), item.getTotal()), 4);
            helper.setText(R.id.item_asset_total_asset_about, curCurrency);
            // The value is blue only when the total parses as greater than zero; an empty or zero
            // total uses dark50.
            if (!TextUtils.isEmpty(item.getTotal()) && Double.valueOf(item.getTotal()) > 0) {
                helper.setTextColor(R.id.item_asset_total_asset_about, getResources().getColor(R.color.blue));
            } else {
                helper.setTextColor(R.id.item_asset_total_asset_about, getResources().getColor(R.color.dark50));
            }
            // Tapping the row opens the asset detail for this balance.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.goAssetDetail(getActivity(), item);
                }
            });

            // Masking runs after the real values are written, so it overwrites them; every bind
            // writes the real values again first.
            if (!isOpenEye) {
                helper.setText(R.id.item_asset_available, getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_frozen, getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_total_asset_about, getString(R.string.string_star_star));
            }

        }
    }

    /**
     * Binds one futures row: available margin, position margin and order margin, each empty value
     * shown as "0" and rounded down to 8 decimals.
     */
    private class FuturesAssetListAdapter extends BaseQuickAdapter<FuturesAssetListResponse.FuturesAssetBean, BaseViewHolder> {

        FuturesAssetListAdapter(List<FuturesAssetListResponse.FuturesAssetBean> data) {
            super(R.layout.item_futures_asset_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FuturesAssetListResponse.FuturesAssetBean item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.item_asset_coin_name, item.tokenName);
            helper.setText(R.id.item_asset_available, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.availableMargin) ? "0" : item.availableMargin, 8));
            helper.setText(R.id.item_asset_position_margin, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.positionMargin) ? "0" : item.positionMargin, 8));
            helper.setText(R.id.item_asset_entrust_margin, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.orderMargin) ? "0" : item.orderMargin, 8));

            // Tapping the row opens the futures asset detail for this item.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.goFuturesAssetDetail(getActivity(), item);
                }
            });
            if (!isOpenEye) {
                helper.setText(R.id.item_asset_available, getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_position_margin, getString(R.string.string_star_star));
                helper.setText(R.id.item_asset_entrust_margin, getString(R.string.string_star_star));
            }

        }
    }



    /**
     * Binds one option balance row: available, frozen and margin amounts, plus a tip for listed
     * tokens.
     */
    private class OptionAssetListAdapter extends BaseQuickAdapter<OptionAssetListResponse.OptionAssetBean, BaseViewHolder> {

        OptionAssetListAdapter(List<OptionAssetListResponse.OptionAssetBean> data) {
            super(R.layout.item_option_asset_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OptionAssetListResponse.OptionAssetBean item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.item_asset_option_name, item.tokenName);
            List<String> exploreToken = SymbolDataManager.GetInstance().getExploreToken();
            // The tip text is set when the token name contains any entry of the explore-token list
            // from SymbolDataManager.
            if (exploreToken != null && exploreToken.size() > 0) {
                for (String exploreTokenName : exploreToken) {
                    if (!TextUtils.isEmpty(item.tokenName) && item.tokenName.contains(exploreTokenName))
                        helper.setText(R.id.item_explore_tip, getString(R.string.string_exploretoken_tip));
                }
            }
            helper.setText(R.id.option_asset_item_available, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.available) ? "0" : item.available, 8));
            helper.setText(R.id.option_asset_frozen, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.locked) ? "0" : item.locked, 8));
            helper.setText(R.id.option_asset_earnest_money, NumberUtils.roundFormatDown(TextUtils.isEmpty(item.margin) ? "0" : item.margin, 8));

            // Tapping the row opens the option asset detail for this item.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.goOptionAssetDetail(getActivity(), item);
                }
            });
            if (!isOpenEye) {
                helper.setText(R.id.option_asset_item_available, getString(R.string.string_star_star));
                helper.setText(R.id.option_asset_frozen, getString(R.string.string_star_star));
                helper.setText(R.id.option_asset_earnest_money, getString(R.string.string_star_star));
            }

        }
    }

    //Option持有订单
    private RecyclerView option_hold_recyclerView;

    /**
     * Binds one held option position: side, prices, quantities, profit, margin and rights, with
     * trade and share buttons.
     */
    public class OptionHoldOrdersAdapter extends BaseQuickAdapter<OptionHoldOrderResponse.OptionHoldOrderBean, BaseViewHolder> {

        OptionHoldOrdersAdapter(List<OptionHoldOrderResponse.OptionHoldOrderBean> data) {
            super(R.layout.item_option_hold_order_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OptionHoldOrderResponse.OptionHoldOrderBean item) {
            if (item == null) return;
            // Any exception while binding, for example from Double.valueOf on a non-numeric
            // position, silently ends the bind and leaves the row filled only up to that point.
            try {
                int txtColor;
                String buyOrSellTxt;
                // A position starting with "-" is treated as the seller side and gets the sell
                // text and colour; any other value gets the buy text and colour.
                if (item.position.startsWith("-")) {
                    buyOrSellTxt = KlineUtils.getOptionBuyOrSellTxt(mContext, false);
                    txtColor = KlineUtils.getBuyOrSellColor(mContext, false);

                } else {
                    //买方
                    buyOrSellTxt = KlineUtils.getOptionBuyOrSellTxt(mContext, true);
                    txtColor = KlineUtils.getBuyOrSellColor(mContext, true);
                }

                helper.setText(R.id.order_buy_type, buyOrSellTxt);
                helper.setTextColor(R.id.order_buy_type, txtColor);
                helper.setText(R.id.order_coin_name, item.symbolName);
                helper.setText(R.id.option_indices, item.indices + " " + item.quoteTokenName);
                helper.setText(R.id.option_strikePrice, item.strikePrice + " " + item.quoteTokenName);
                // With BaseViewHolder.setGone, false hides the view, so the index and strike price
                // rows are always hidden here.
                helper.setGone(R.id.option_indices_title,false);
                helper.setGone(R.id.option_indices,false);
                helper.setGone(R.id.option_strikePrice_title,false);
                helper.setGone(R.id.option_strikePrice,false);
                helper.setText(R.id.option_hold_price, item.averagePrice + " " + item.quoteTokenName);
                helper.setText(R.id.option_market_price, item.price + " " + item.quoteTokenName);
                // The sign is dropped for display, so a position of "-3" shows as 3.0 followed by
                // the unit string.
                helper.setText(R.id.option_position, Math.abs(Double.valueOf(item.position)) + " "+ mContext.getString(R.string.string_option_unit));
                helper.setText(R.id.option_availPosition, Math.abs(Double.valueOf(item.availPosition)) + " "+ mContext.getString(R.string.string_option_unit));
                helper.setText(R.id.option_changed, item.changed + " " + item.quoteTokenName);
                // The margin row is shown only for seller positions (a leading "-") and hidden for
                // buyer positions.
                if(item.position.startsWith("-")){
                    helper.setGone(R.id.option_margin_title,true);
                    helper.setGone(R.id.option_margin,true);
                }else {
                    helper.setGone(R.id.option_margin_title,false);
                    helper.setGone(R.id.option_margin,false);
                }
                helper.setText(R.id.option_margin, item.margin + " " + item.quoteTokenName);
                helper.setText(R.id.option_positionRights, item.positionRights + " " + item.quoteTokenName);
                // The change rate uses the buy colour when the change is empty or not negative,
                // and the sell colour when it starts with "-".
                helper.setText(R.id.option_changed_rate, "(" + item.changedRate + "%)");
                helper.setTextColor(R.id.option_changed_rate, (TextUtils.isEmpty(item.changed) || !item.changed.startsWith("-")) ?
                        KlineUtils.getBuyOrSellColor(mContext, true) : KlineUtils.getBuyOrSellColor(mContext, false));
                if (!isOpenEye) {
                    helper.setText(R.id.option_hold_price, getString(R.string.string_star_star));
                    helper.setText(R.id.option_market_price, getString(R.string.string_star_star));
                    helper.setText(R.id.option_position, getString(R.string.string_star_star));
                    helper.setText(R.id.option_availPosition, getString(R.string.string_star_star));
                    helper.setText(R.id.option_changed, getString(R.string.string_star_star));
                    helper.setText(R.id.option_margin, getString(R.string.string_star_star));
                    helper.setText(R.id.option_positionRights, getString(R.string.string_star_star));
                    helper.setText(R.id.option_changed_rate, getString(R.string.string_star_star));
                }
                // The close button is labelled as trade. If the symbol is not cached, the
                // presenter requests option symbols for that id; otherwise the pair is posted as a
                // sticky event in buy mode, with a request to switch to the trade tab.
                helper.setText(R.id.order_close, getString(R.string.title_trade));
                helper.getView(R.id.order_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoinPairBean coinPairBean = SymbolDataManager.GetInstance().getSymbolInfoById(item.symbolId);
                        if(coinPairBean==null){
                            getPresenter().RequestOptionSymbols(item.symbolId);
                        }else {
                            coinPairBean.setBuyMode(true);
                            coinPairBean.setNeedSwitchTradeTab(true);
                            EventBus.getDefault().postSticky(coinPairBean);
                        }

                    }
                });
                // The share button opens the profit share screen for this position.
                helper.getView(R.id.order_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.goShareProfit(mContext,item,null);
                    }
                });
            } catch (Exception ignored) {

            }


        }
    }

    /**
     * Binds one finance holding: held amount, total and last profit, the seven-day rate, and buy
     * and redeem buttons.
     */
    public class CoinplusAdapter extends BaseQuickAdapter<CoinplusAssetResponse.CoinplusItemBean, BaseViewHolder> {

        CoinplusAdapter(List<CoinplusAssetResponse.CoinplusItemBean> data) {
            super(R.layout.item_coinplus_asset, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CoinplusAssetResponse.CoinplusItemBean item) {
            if (item == null) return;
            // Any exception while binding is swallowed, which leaves the row partly filled.
            try {
                helper.setText(R.id.item_asset_coinplus_name, item.productName);
                helper.setText(R.id.item_asset_coinplus_title, getString(R.string.string_asset_coinplus_hold) + "(" + item.token + ")");
                helper.setText(R.id.item_asset_coinplus_value, NumberUtils.roundFormatDown(item.total, 8));

                helper.setText(R.id.title_totalProfit, getString(R.string.string_asset_coinplus_total_profit) + "(" + item.token + ")");
                helper.setText(R.id.title_lastProfit, getString(R.string.string_asset_coinplus_last_profit) + "(" + item.token + ")");
                helper.setText(R.id.title_sevenYearRate, getString(R.string.string_asset_coinplus_seven_year_rate) + "(" + item.token + ")");

                helper.setText(R.id.value_totalProfit, NumberUtils.roundFormatDown(item.totalProfit, 8));
                helper.setText(R.id.value_lastProfit, NumberUtils.roundFormatDown(item.lastProfit, 8));
                // The rate is multiplied by 100 before the percent sign, so a rate of 0.05 shows
                // as 5 with a percent sign.
                helper.setText(R.id.value_sevenYearRate, String.valueOf(NumberUtils.mul(item.sevenYearRate, "100")) + "%");

                // Only the held amount and the two profit values are masked; the rate stays
                // visible.
                if (!isOpenEye) {
                    helper.setText(R.id.value_totalProfit, getString(R.string.string_star_star));
                    helper.setText(R.id.value_lastProfit, getString(R.string.string_star_star));
                    helper.setText(R.id.item_asset_coinplus_value, getString(R.string.string_star_star));
                }


                // Only the colours depend on allowPurchase and allowRedeem; the click listeners
                // below are attached in both cases.
                if (!item.allowPurchase) {
                    helper.getView(R.id.item_asset_coinplus_buy).setBackgroundColor(getResources().getColor(R.color.color_e1dede));
                    ((TextView) helper.getView(R.id.item_asset_coinplus_buy)).setTextColor(getResources().getColor(R.color.grey));
                } else {
                    helper.getView(R.id.item_asset_coinplus_buy).setBackgroundColor(getResources().getColor(R.color.blue10));
                    ((TextView) helper.getView(R.id.item_asset_coinplus_buy)).setTextColor(getResources().getColor(R.color.blue));
                }

                if (!item.allowRedeem) {
                    helper.getView(R.id.item_asset_coinplus_sell).setBackgroundColor(getResources().getColor(R.color.color_e1dede));
                    ((TextView) helper.getView(R.id.item_asset_coinplus_sell)).setTextColor(getResources().getColor(R.color.grey));
                } else {
                    helper.getView(R.id.item_asset_coinplus_sell).setBackgroundColor(getResources().getColor(R.color.blue10));
                    ((TextView) helper.getView(R.id.item_asset_coinplus_sell)).setTextColor(getResources().getColor(R.color.blue));
                }

                // Buy opens the purchase screen for this product id, and sell opens the redemption
                // screen.
                helper.getView(R.id.item_asset_coinplus_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.goFinancePurchase(mContext, item.productId);
                    }
                });
                helper.getView(R.id.item_asset_coinplus_sell).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.goFinanceRedemption(mContext, item.productId);
                    }
                });


            } catch (Exception ignored) {

            }

        }
    }

}
