package io.bhex.sdk.data_manager;

import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.NumberUtils;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The symbols the server lists (coin and option pairs, by symbol id), the explore tokens and the
 * user's favourite pairs, kept for the process. Read from any thread.
 */
public class SymbolDataManager {

    private static final SymbolDataManager instance = new SymbolDataManager();

    /** Decimals of a token of an unknown pair: the finest step amounts have (0.00000001). */
    public static final int DEFAULT_DIGIT = 8;

    /**
     * Keyed by symbol id only. Pairs are never removed, so one the server stops listing stays
     * until the process ends.
     */
    private final Map<String, CoinPairBean> symbolMap = new ConcurrentHashMap<>();
    private volatile List<String> exploreTokens = new ArrayList<>();
    private final Map<String, String> exploreTokenMap = new ConcurrentHashMap<>();
    private volatile List<CoinPairBean> favoriteSymbols = new ArrayList<>();

    public static SymbolDataManager GetInstance() {
        return instance;
    }

    /**
     * Asks the server for the symbol lists; a successful answer is kept before the listener gets
     * it.
     */
    public void loadSymbols(final SimpleResponseListener<NewCoinPairListBean> listener) {
        QuoteApi.RequestSymbols(new SimpleResponseListener<NewCoinPairListBean>() {
            @Override
            public void onBefore() {
                // listener is called without a null check, so it must not be null.
                listener.onBefore();
            }

            @Override
            public void onSuccess(NewCoinPairListBean response) {
                if (CodeUtils.isSuccess(response)) {
                    putSymbols(response.symbol);
                    // Option pairs are put after coin pairs, so where both share an id the option
                    // pair replaces the coin pair.
                    putSymbols(response.optionSymbol);
                    // The list is replaced only on a success, and it is copied so later changes to
                    // the response list do not show here.
                    exploreTokens = response.exploreToken == null ? new ArrayList<String>() : new ArrayList<>(response.exploreToken);
                }
                // The listener gets the response even when it is not a success, and must check it
                // itself.
                listener.onSuccess(response);
            }

            @Override
            public void onError(Throwable error) {
                listener.onError(error);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    private void putSymbols(List<CoinPairBean> symbols) {
        if (symbols == null) {
            return;
        }
        for (CoinPairBean symbol : symbols) {
            if (symbol != null && symbol.getSymbolId() != null) {
                symbolMap.put(symbol.getSymbolId(), symbol);
            }
        }
    }

    /**
     * All the known pairs, a new list each time.
     */
    public List<CoinPairBean> getSymbols() {
        return new ArrayList<>(symbolMap.values());
    }

    /**
     * The pair with this symbol id, or null when it is not (yet) known.
     */
    public CoinPairBean getSymbolInfoById(String symbolId) {
        return symbolId == null ? null : symbolMap.get(symbolId);
    }

    /**
     * Decimals of a pair's token, keyed by symbol id + token id: the base token's from the
     * pair's basePrecision, the quote token's from its minPricePrecision ("0.01" gives 2).
     * DEFAULT_DIGIT when no known pair has that key.
     */
    public int getTokenDigit(String symbolIdAndTokenId) {
        for (CoinPairBean symbol : symbolMap.values()) {
            // The key is a plain concatenation with no separator: symbol "BTCUSDT" with token
            // "BTC" gives "BTCUSDTBTC". Every pair is scanned on each call, map order is
            // unspecified, and the first match wins.
            if ((symbol.getSymbolId() + symbol.getBaseTokenId()).equals(symbolIdAndTokenId)) {
                return NumberUtils.calNumerCount(null, symbol.getBasePrecision());
            }
            if ((symbol.getSymbolId() + symbol.getQuoteTokenId()).equals(symbolIdAndTokenId)) {
                return NumberUtils.calNumerCount(null, symbol.getMinPricePrecision());
            }
        }
        return DEFAULT_DIGIT;
    }

    /**
     * Ids of the quote tokens that are explore zones.
     */
    public List<String> getExploreToken() {
        return new ArrayList<>(exploreTokens);
    }

    /**
     * Records the title shown for an explore token, so the token can be found from its title.
     */
    public void putExploreTokenIntoMap(String tabName, String token) {
        // A null title or token is ignored. A second token under the same title replaces the
        // first.
        if (tabName != null && token != null) {
            exploreTokenMap.put(tabName, token);
        }
    }

    /**
     * The favourite pairs, a new list each time, in the order they were added.
     */
    public List<CoinPairBean> getFavoriteSymbols() {
        return new ArrayList<>(favoriteSymbols);
    }

    /**
     * Keeps the favourites; true if their symbol ids differ from those kept before.
     */
    public boolean setFavoriteSymbols(List<CoinPairBean> favorites) {
        List<CoinPairBean> newList = favorites == null ? new ArrayList<CoinPairBean>() : new ArrayList<>(favorites);
        // Ids are compared in order, so reordering the same favourites counts as a change, while
        // other fields changing does not.
        boolean changed = !symbolIds(newList).equals(symbolIds(favoriteSymbols));
        // The list is swapped whole through the volatile field, and readers copy it, so they never
        // see a half-built list.
        favoriteSymbols = newList;
        return changed;
    }

    private static List<String> symbolIds(List<CoinPairBean> list) {
        List<String> ids = new ArrayList<>();
        for (CoinPairBean bean : list) {
            // A null element in the favourites throws NullPointerException here.
            ids.add(bean.getExchangeId() + "." + bean.getSymbolId());
        }
        return ids;
    }
}
