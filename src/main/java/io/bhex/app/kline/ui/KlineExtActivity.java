package io.bhex.app.kline.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvevio.depth.DepthData;
import com.ralvevio.kline.KlineKind;
import com.ralvevio.kline.indicator.IndicatorManager;
import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.ralvevio.kline.widget.TabButtonItem;
import com.ralvevio.kline.widget.tab.KLineTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.kline.BaseKlineShareActivity;
import io.bhex.app.kline.adapter.IndicatorListAdapter;
import io.bhex.app.kline.presenter.KlinePresenter;
import io.bhex.app.skin.view.SkinDepthView;
import io.bhex.app.trade.adapter.BookListAdapter;
import io.bhex.app.trade.bean.BookListBean;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.PopCoinPairList;
import io.bhex.app.view.PopWindowList;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.app.view.bean.Book;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

/**
 * The k-line screen of a pair (extra "symbols"): its ticker, the chart's period tabs and
 * indicator settings, and pages of the order book with its depth chart, the latest trades and,
 * for a futures contract, the contract introduction. The title opens the pair drop-down; the
 * favourite switch and the share button sit at the bottom.
 */
public class KlineExtActivity extends BaseKlineShareActivity<KlinePresenter, KlinePresenter.KlineUI>
        implements KlinePresenter.KlineUI {

    public static final String EXTRA_SYMBOLS = "symbols";

    public String baseTokenName = "";
    public String quoteTokenName = "";

    private CoinPairBean coinPairBean;
    private String mergeDigit = "";
    private TopBar topBar;
    private WrapContentHeightViewPager pager;
    private BookListAdapter bookAdapter;
    private SkinDepthView depthView;
    /** The latest book rows and depth sides, for the book page when its view is made. */
    private List<BookListBean> bookRows = new ArrayList<>();
    private List<DepthData.DepthItem> depthBids = new ArrayList<>();
    private List<DepthData.DepthItem> depthAsks = new ArrayList<>();
    private PopCoinPairList popCoinPairList;
    private PopWindowList mergeList;
    private RecyclerView indicatorList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_ext_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected KlinePresenter createPresenter() {
        return new KlinePresenter();
    }

    @Override
    protected KlinePresenter.KlineUI getUI() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        coinPairBean = (CoinPairBean) getIntent().getSerializableExtra(EXTRA_SYMBOLS);
        if (coinPairBean != null) {
            baseTokenName = coinPairBean.getBaseTokenName();
            quoteTokenName = coinPairBean.getQuoteTokenName();
            String[] steps = TextUtils.isEmpty(coinPairBean.getDigitMerge()) ? new String[0] : coinPairBean.getDigitMerge().split(",");
            mergeDigit = steps.length > 0 ? steps[0] : coinPairBean.getMinPricePrecision();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        if (coinPairBean == null) {
            finish();
            return;
        }
        topBar.setTitle(title(coinPairBean));
        topBar.setTitleRightDrawable(R.mipmap.icon_drawer);
        viewFinder.textView(R.id.kline_merge).setText(getString(R.string.string_kline_merge_format, mergeDigit));

        KLineTabLayout periodTab = viewFinder.find(R.id.kline_tab);
        ArrayList<TabButtonItem> periods = new ArrayList<>();
        for (String period : new String[]{"15m", "1h", "4h", "1d"}) {
            periods.add(new TabButtonItem(period, 1, "kind_t_" + period));
        }
        periodTab.setTabList(periods);
        periodTab.setCheckTabListener((index, item) -> KlineKind.KIND_T = item.ktag);

        List<ChartIndicatorSetting> indicators = new ArrayList<>(IndicatorManager.getInstance().loadMainIndicator(this));
        indicators.addAll(IndicatorManager.getInstance().loadSubIndicator(this));
        indicatorList = viewFinder.find(R.id.kline_indicator_list);
        indicatorList.setLayoutManager(new LinearLayoutManager(this));
        indicatorList.setNestedScrollingEnabled(false);
        indicatorList.setAdapter(new IndicatorListAdapter(this, indicators));

        pager = viewFinder.find(R.id.kline_pager);
        TabLayout tabs = viewFinder.find(R.id.kline_pager_tab);
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        pages.add(new BookFragment());
        titles.add(getString(R.string.string_kline_book));
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SYMBOLS, coinPairBean);
        DealPriceFragment dealPriceFragment = new DealPriceFragment(pager);
        dealPriceFragment.setArguments(args);
        pages.add(dealPriceFragment);
        titles.add(getString(R.string.string_latest_deal));
        if (KlineUtils.isSymbolOfFutures(coinPairBean.getCoinType())) {
            pages.add(new ContractIntroductionFragment(pager));
            titles.add(getString(R.string.string_contract_introduction));
        }
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.resetHeight(position);
            }
        });
        tabs.setupWithViewPager(pager);

        captureView = LayoutInflater.from(this).inflate(R.layout.layout_kline_share_slogan, null);
        qrImageView = captureView.findViewById(R.id.share_qr);
        init(getContentResolver(), this);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        if (coinPairBean == null) {
            return;
        }
        topBar.setTitleOnClickListener(v -> showCoinPairList());
        viewFinder.find(R.id.kline_favorite).setOnClickListener(v -> getPresenter().switchFavorite());
        viewFinder.find(R.id.kline_share).setOnClickListener(v -> shotScreenShare());
        viewFinder.find(R.id.kline_indicator).setOnClickListener(v ->
                indicatorList.setVisibility(indicatorList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        viewFinder.find(R.id.kline_merge).setOnClickListener(this::showMergeList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentResolver != null) {
            register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentResolver != null) {
            unregister();
        }
        if (popCoinPairList != null) {
            popCoinPairList.closePop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (observerThread != null) {
            observerThread.quit();
        }
    }

    private static String title(CoinPairBean pair) {
        return pair.baseTokenOption != null ? pair.getSymbolName() : pair.getBaseTokenName() + "/" + pair.getQuoteTokenName();
    }

    /**
     * Opens the pair drop-down; the pair picked there comes back as a sticky CoinPairBean.
     */
    private void showCoinPairList() {
        if (popCoinPairList == null) {
            popCoinPairList = new PopCoinPairList(this, getSupportFragmentManager(), coinPairBean.getSymbolId(),
                    PixelUtils.getScreenHeight() * 2 / 3, (title, position) -> {
            });
        }
        // a pair posted before the drop-down opened is not an answer to it
        EventBus.getDefault().removeStickyEvent(CoinPairBean.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        popCoinPairList.showPopList(topBar, 0, 0, coinPairBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCoinPairPicked(CoinPairBean picked) {
        EventBus.getDefault().removeStickyEvent(picked);
        EventBus.getDefault().unregister(this);
        if (!picked.getSymbolId().equals(coinPairBean.getSymbolId())) {
            IntentUtils.goKline(this, picked);
            finish();
        }
    }

    private void showMergeList(View anchor) {
        if (TextUtils.isEmpty(coinPairBean.getDigitMerge())) {
            return;
        }
        if (mergeList == null) {
            final List<String> steps = Arrays.asList(coinPairBean.getDigitMerge().split(","));
            mergeList = new PopWindowList(this, (content, i) -> {
                mergeDigit = content;
                viewFinder.textView(R.id.kline_merge).setText(getString(R.string.string_kline_merge_format, mergeDigit));
                getPresenter().refresh();
            });
            mergeList.setAdapter(steps);
        }
        mergeList.showPopList(anchor, 0, 0);
    }

    public CoinPairBean getCoinPairBean() {
        return coinPairBean;
    }

    @Override
    public String getMergeDigit() {
        return mergeDigit;
    }

    @Override
    public void showTicker(TickerBean ticker) {
        int digits = NumberUtils.calNumerCount(this, coinPairBean.getMinPricePrecision());
        int color = KlineUtils.calRiseFallAmountFloat(ticker.getC(), ticker.getO()) < 0
                ? SkinColorUtil.getRed(this) : SkinColorUtil.getGreen(this);
        TextView price = viewFinder.textView(R.id.kline_price);
        price.setText(NumberUtils.roundFormatDown(ticker.getC(), digits));
        price.setTextColor(color);
        TextView change = viewFinder.textView(R.id.kline_change);
        change.setText(KlineUtils.calRiseFallRatio(ticker.getM()));
        change.setTextColor(color);
        viewFinder.textView(R.id.kline_high).setText(getString(R.string.string_kline_high_format, NumberUtils.roundFormatDown(ticker.getH(), digits)));
        viewFinder.textView(R.id.kline_low).setText(getString(R.string.string_kline_low_format, NumberUtils.roundFormatDown(ticker.getL(), digits)));
        viewFinder.textView(R.id.kline_vol).setText(getString(R.string.string_kline_vol_format,
                NumberUtils.roundFormatDown(ticker.getV(), NumberUtils.calNumerCount(this, coinPairBean.getBasePrecision()))));
    }

    @Override
    public void showBook(List<Book> asks, List<Book> bids) {
        List<BookListBean> rows = new ArrayList<>();
        for (int i = asks.size() - 1; i >= 0; i--) {
            rows.add(new BookListBean(asks.get(i)));
        }
        TextView price = viewFinder.textView(R.id.kline_price);
        rows.add(new BookListBean(price.getText().toString(), "", price.getCurrentTextColor()));
        for (Book bid : bids) {
            rows.add(new BookListBean(bid));
        }
        bookRows = rows;
        if (bookAdapter != null) {
            bookAdapter.setNewData(new ArrayList<>(rows));
        }
    }

    @Override
    public void showDepth(List<DepthData.DepthItem> bids, List<DepthData.DepthItem> asks) {
        depthBids = bids;
        depthAsks = asks;
        if (depthView != null) {
            depthView.setData(bids, asks);
        }
    }

    @Override
    public void showFavorite(boolean favorite) {
        viewFinder.textView(R.id.kline_favorite).setText(favorite ? R.string.string_kline_favorite_remove : R.string.string_kline_favorite_add);
    }

    @Override
    public void showShareConfig(ShareConfigBean config) {
        shareConfig = config;
        qrContent = config.getOpenUrl();
    }

    /**
     * The first page: the order book (asks over the latest price over bids; a tap does nothing
     * more here) and its depth chart.
     */
    public static class BookFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_kline_book_layout, container, false);
            KlineExtActivity activity = (KlineExtActivity) getActivity();
            activity.pager.setObjectForPosition(view, 0);
            activity.depthView = view.findViewById(R.id.depthView);
            RecyclerView bookList = view.findViewById(R.id.bookList);
            bookList.setLayoutManager(new LinearLayoutManager(activity));
            bookList.setNestedScrollingEnabled(false);
            activity.bookAdapter = new BookListAdapter(new ArrayList<>(activity.bookRows), null);
            bookList.setAdapter(activity.bookAdapter);
            activity.depthView.setData(activity.depthBids, activity.depthAsks);
            return view;
        }
    }
}
