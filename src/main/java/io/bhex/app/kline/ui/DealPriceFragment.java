/*
 * Shows the most recent trades of one market in a non-scrolling list. initViews reads the
 * CoinPairBean from the "symbols" argument, derives ids and display digits, and creates the
 * refresh handler. The presenter reads getExchangeId and getSymbols and pushes trades through
 * either showLatestDeal overload. Both overloads lead into showDataView, which renders at most
 * once per 300 ms and defers later batches to the handler. DealPriceAdapter formats each row with
 * the looked-up digits. Pull-to-refresh is turned off, and load-more only ends its own spinner.
 */
package io.bhex.app.kline.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.kline.presenter.DealPriceFragmentPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.MyLinearLayoutManager;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DealPriceBean;
import io.bhex.sdk.quote.bean.DealPriceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新成交
 */

public class DealPriceFragment extends BaseFragment<DealPriceFragmentPresenter, DealPriceFragmentPresenter.DealPriceUI>
        implements DealPriceFragmentPresenter.DealPriceUI, BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "DealPriceFragment";
    /**
     * Message code for the deferred render that showDataView posts.
     */
    private static final int REFRESH_DATA = 0;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private DealPriceAdapter adapter;
    private KlineExtActivity klineActivity;
    private CoinPairBean coinPairBean;


    private String exchangeId = "";
    private String baseToken;
    private String quoteToken;
    private String symbol = "";
    /**
     * The latest batch received. Keeping it lets a deferred render show the newest data instead of
     * the batch that was throttled first.
     */
    private List<DealPriceItem> currentData;
    /**
     * Time of the last real render in milliseconds. It is 0 at start, so the first batch always
     * renders at once.
     */
    private long lastUpdateTime;
    private Handler mHandler;
    private WrapContentHeightViewPager vp;
    private String mergeDigitsStr;
    private String basePrecision;
    private String quotePrecision;

    /**
     * Decimal places for amounts and prices, looked up in initViews. They stay 0 when no coin pair
     * was supplied.
     */
    private int digitBase;
    private int digitQuote;

    public DealPriceFragment() {
    }

    @SuppressLint("ValidFragment")
    public DealPriceFragment(WrapContentHeightViewPager vp) {
        this.vp = vp;
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_deal_layout, null, false);
        if (vp != null) {
            vp.setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The host activity must be a KlineExtActivity, whose token names fill the column titles.
        klineActivity = (KlineExtActivity) getActivity();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        // The refresh gesture is switched off, so onRefresh only clears the indicator.
        swipeRefresh.setEnabled(false);
        recyclerView = viewFinder.find(R.id.recyclerView);

        viewFinder.textView(R.id.title_deal_price).setText(String.format(getString(R.string.string_price_ph), klineActivity.quoteTokenName));
        viewFinder.textView(R.id.title_deal_amount).setText(String.format(getString(R.string.string_deal_amount_format), klineActivity.baseTokenName));

        Bundle bundle = getArguments();
        if (null != bundle) {
            coinPairBean = (CoinPairBean) bundle.getSerializable("symbols");
            if (null != coinPairBean) {
                symbol = coinPairBean.getSymbolId();
                baseToken = coinPairBean.getBaseTokenId();
                quoteToken = coinPairBean.getQuoteTokenId();
                exchangeId = coinPairBean.getExchangeId();
                mergeDigitsStr = coinPairBean.getDigitMerge();
                basePrecision = coinPairBean.getBasePrecision();
                quotePrecision = coinPairBean.getQuotePrecision();
                // The lookup keys are the symbol id joined directly to the token id.
                digitBase = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(symbol + baseToken);
                digitQuote = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(symbol + quoteToken);

            } else {
                io.bhex.baselib.utils.DebugLog.w(TAG, "币对参数异常");
            }
        }

        // For futures and option markets, the amount title shows the string_option_unit label
        // instead of the base token name.
        if (KlineUtils.isSymbolOfFutures(coinPairBean.getCoinType()) ||
                KlineUtils.isSymbolOfOption(coinPairBean.getCoinType())) {
            viewFinder.textView(R.id.title_deal_amount).setText(String.format(getString(R.string.string_deal_amount_format), getString(R.string.string_option_unit)));
        }

        // When a REFRESH_DATA message arrives, renders whatever currentData holds at that moment.
        // showDataView posts to this handler, so initViews must have run before any batch arrives.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFRESH_DATA:
                        if (currentData != null) {
                            showDataView(currentData);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected DealPriceFragmentPresenter createPresenter() {
        return new DealPriceFragmentPresenter();
    }

    @Override
    protected DealPriceFragmentPresenter.DealPriceUI getUI() {
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        // No more data is fetched here: the load-more state just ends after 500 ms.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.loadMoreComplete();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean b) {
        // Posted through the swipe view, so the change runs on the UI thread from that view's
        // message queue.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(b);
            }
        });
    }

    @Override
    public String getExchangeId() {
        return exchangeId;
    }

    @Override
    public String getSymbols() {
        return symbol;
    }

    @Override
    public void showLatestDeal(DealPriceBean dealPriceBean) {
        ArrayList<DealPriceItem> data = dealPriceBean.getArray();
        if (data != null) {
            showDataView(data);
        }
    }

    @Override
    public void showLatestDeal(List<DealPriceItem> data) {
        showDataView(data);
    }


    /**
     * Throttles rendering. A batch that arrives within 300 ms of the last render is stored, and a
     * single REFRESH_DATA message is rescheduled 300 ms later, dropping any earlier pending one.
     * For example, with a render at t=1000 and batches at 1100 and 1200, the 1200 batch is shown
     * at 1500, when 500 ms have passed and the check lets it through.
     */
    private void showDataView(List<DealPriceItem> items) {
        DebugLog.d("DealPriceFragment==>:", "items==" + items.size());

        currentData = items;
        if (System.currentTimeMillis() - lastUpdateTime < 300) {
            mHandler.removeMessages(REFRESH_DATA);
            mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 300);
            return;
        }
        lastUpdateTime = System.currentTimeMillis();

        // The adapter and the layout manager are created on the first render only. Later batches
        // just replace the adapter's data.
        if (adapter == null) {
            adapter = new DealPriceAdapter(items);
            adapter.isFirstOnly(false);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            manager.setScrollEnabled(false);
            recyclerView.setAdapter(adapter);

        } else {
            adapter.setNewData(items);
        }
    }


    private class DealPriceAdapter extends BaseQuickAdapter<DealPriceItem, BaseViewHolder> {

        DealPriceAdapter(List<DealPriceItem> data) {
            super(R.layout.item_latest_deal_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DealPriceItem item) {
            // Each row shows the time as HH:mm:ss, the price rounded down to the quote digits and
            // the amount rounded down to the base digits.
            String time = DateUtils.getSimpleTimeFormatS(item.getT(), "HH:mm:ss");
            helper.setText(R.id.item_deal_time, time);
            helper.setText(R.id.item_deal_price, NumberUtils.roundFormatDown(item.getP(), digitQuote));
            // When isM is true the trade is labelled a purchase in green; when it is false it is
            // labelled a sell in red.
            boolean dealType = item.isM();
            helper.setText(R.id.item_deal_type, getString(dealType ? R.string.string_purchase : R.string.string_sellout));
            helper.setTextColor(R.id.item_deal_type, dealType ? SkinColorUtil.getGreen(mContext) : SkinColorUtil.getRed(mContext));
            helper.setText(R.id.item_deal_amount, NumberUtils.roundFormatDown(item.getQ(), digitBase));
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
