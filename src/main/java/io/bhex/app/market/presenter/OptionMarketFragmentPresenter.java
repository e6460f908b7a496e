package io.bhex.app.market.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;

/**
 * The options market: loads the option pairs grouped by quote token (one tab each), then fetches
 * the tickers of the selected tab's pairs, again every few seconds while the page is shown.
 */
public class OptionMarketFragmentPresenter extends BaseFragmentPresenter<OptionMarketFragmentPresenter.OptionMarketFragmentUI> {

    /**
     * Milliseconds from the end of one ticker request to the next, so fetches are 3 s plus the
     * request time apart.
     */
    private static final long REFRESH_INTERVAL = 3000;

    public interface OptionMarketFragmentUI extends AppUI {

        /** Builds the tabs, one per quote token (keyed by token id, in order). */
        void showTabOfQuoteTokens(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap);

        /** The pairs (or their tickers) of the tabs have changed. */
        void notifyCoinPairListDataChange(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap);
    }

    private final LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so refresh and the UI callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String currentTabName = "";
    private boolean visible;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            getRealTimeData();
        }
    };

    @Override
    public void onUIReady(BaseCoreActivity activity, OptionMarketFragmentUI ui) {
        super.onUIReady(activity, ui);
        getOptionSymbols();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        if (visible) {
            getRealTimeData();
        } else {
            // A request already out still finishes, but its onFinish sees visible false and
            // schedules nothing.
            handler.removeCallbacks(refresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a request finishing after destroy does not schedule another fetch.
        visible = false;
        handler.removeCallbacks(refresh);
    }

    private void getOptionSymbols() {
        SymbolDataManager.GetInstance().loadSymbols(new SimpleResponseListener<NewCoinPairListBean>() {
            @Override
            public void onSuccess(NewCoinPairListBean response) {
                super.onSuccess(response);
                OptionMarketFragmentUI ui = getUI();
                if (ui == null || !ui.isAlive() || !CodeUtils.isSuccess(response, true)) {
                    return;
                }
                // Cleared first, so a reload replaces the tabs instead of adding to them.
                tokenMap.clear();
                if (response.optionQuoteToken != null) {
                    for (QuoteTokensBean.TokenItem tokenItem : response.optionQuoteToken) {
                        tokenMap.put(tokenItem.getTokenId(), tokenItem);
                    }
                }
                if (response.optionSymbol != null) {
                    for (CoinPairBean coinPair : response.optionSymbol) {
                        // A pair whose quote token is not among optionQuoteToken is left out of
                        // every tab.
                        QuoteTokensBean.TokenItem tokenItem = tokenMap.get(coinPair.getQuoteTokenId());
                        if (tokenItem != null) {
                            tokenItem.getCoinPairMap().put(coinPair.getSymbolId(), coinPair);
                        }
                    }
                }
                ui.showTabOfQuoteTokens(tokenMap);
                ui.notifyCoinPairListDataChange(tokenMap);
                // With no tokens no tab is selected and no ticker fetch starts.
                if (!tokenMap.isEmpty()) {
                    changePage(tokenMap.values().iterator().next().getTabName());
                }
            }
        });
    }

    /**
     * The tab with this title is now shown: its tickers are fetched.
     */
    public void changePage(String tabName) {
        // Null becomes empty so the equals call below cannot throw.
        currentTabName = tabName == null ? "" : tabName;
        getRealTimeData();
    }

    private QuoteTokensBean.TokenItem currentTokenItem() {
        for (QuoteTokensBean.TokenItem tokenItem : tokenMap.values()) {
            if (currentTabName.equals(tokenItem.getTabName())) {
                return tokenItem;
            }
        }
        return null;
    }

    private void getRealTimeData() {
        // Removed first, so a fetch started by a tab change or by showing the page does not leave
        // a second timer running.
        handler.removeCallbacks(refresh);
        QuoteTokensBean.TokenItem tokenItem = currentTokenItem();
        // No matching tab or no pairs: nothing is requested or scheduled, so polling stops until
        // changePage or onVisibleChanged starts it again.
        if (tokenItem == null || tokenItem.getCoinPairMap().isEmpty()) {
            return;
        }
        // Captured here, so the tickers land on the tab that was asked for even if the tab changes
        // before the answer.
        final Map<String, CoinPairBean> coinPairMap = tokenItem.getCoinPairMap();
        // The first pair's exchange id is sent for every symbol in the tab.
        String exchangeId = coinPairMap.values().iterator().next().getExchangeId();
        String symbols = TextUtils.join(",", coinPairMap.keySet());
        QuoteApi.RequestTicker(exchangeId, symbols, new SimpleResponseListener<TickerListBean>() {
            @Override
            public void onSuccess(TickerListBean response) {
                super.onSuccess(response);
                OptionMarketFragmentUI ui = getUI();
                if (ui == null || !ui.isAlive() || !CodeUtils.isSuccess(response)) {
                    return;
                }
                List<TickerBean> tickers = response.getData();
                if (tickers != null) {
                    Map<String, TickerBean> tickerMap = new HashMap<>();
                    for (TickerBean ticker : tickers) {
                        tickerMap.put(ticker.getS(), ticker);
                    }
                    for (CoinPairBean coinPair : coinPairMap.values()) {
                        TickerBean ticker = tickerMap.get(coinPair.getSymbolId());
                        // A pair missing from the answer keeps its previous ticker.
                        if (ticker != null) {
                            coinPair.setTicker(ticker);
                        }
                    }
                }
                ui.notifyCoinPairListDataChange(tokenMap);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Scheduled here rather than in onSuccess, so an answer turned away above still
                // leads to the next fetch.
                handler.removeCallbacks(refresh);
                if (visible) {
                    handler.postDelayed(refresh, REFRESH_INTERVAL);
                }
            }
        });
    }
}
