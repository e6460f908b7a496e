package io.bhex.sdk.data_manager;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.BhexSdk;
import io.bhex.sdk.config.ConfigApi;
import io.bhex.sdk.config.bean.ConfigBean;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The app's config: the server's, loaded at the start and kept for the process, and the app's
 * own JSON data given to BhexSdk.init.
 */
public class AppConfigManager {

    /**
     * Created with the class, so GetInstance needs no lock.
     */
    private static final AppConfigManager instance = new AppConfigManager();

    /**
     * Volatile, so a config set by the network callback is seen by readers on other threads.
     */
    private volatile ConfigBean configBean;

    public static AppConfigManager GetInstance() {
        return instance;
    }

    /**
     * Asks the server for the app's config; a successful answer replaces the kept one.
     */
    public void loadAppConfig() {
        ConfigApi.getConfig(new SimpleResponseListener<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean response) {
                super.onSuccess(response);
                // A failed reply keeps the previous config rather than clearing it.
                if (CodeUtils.isSuccess(response)) {
                    configBean = response;
                }
            }
        });
    }

    /**
     * The function switches of the last loaded config, or null before one has arrived.
     */
    public FunctionsBean getFunctions() {
        // Read once, so the null check and the use see the same config.
        ConfigBean config = configBean;
        return config == null ? null : config.getFunctions();
    }

    /**
     * The value of key in the app's JSON data, or "" when it has none.
     */
    public String getAppJsonData(String key) {
        String json = BhexSdk.getConfig().getAppJsonData();
        // No data or no key gives "" rather than null, so callers can use the result directly.
        if (TextUtils.isEmpty(json) || key == null) {
            return "";
        }
        // Parsed again on every call; the data is not cached.
        JsonObject data = Convert.fromJson(json, JsonObject.class);
        JsonElement value = data == null ? null : data.get(key);
        // A JSON null counts as missing. getAsString suits only string, number or boolean values.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The user's favourite pairs (kept by SymbolDataManager), a new list each time.
     */
    public List<CoinPairBean> getFavoriteSymbols() {
        return SymbolDataManager.GetInstance().getFavoriteSymbols();
    }

    /**
     * Ids of the quote tokens that are explore zones.
     */
    public List<String> getExploreToken() {
        return SymbolDataManager.GetInstance().getExploreToken();
    }

    /**
     * Records the title shown for an explore token.
     */
    public void putExploreTokenIntoMap(String tabName, String token) {
        SymbolDataManager.GetInstance().putExploreTokenIntoMap(tabName, token);
    }

    /**
     * Loads the symbol lists (kept by SymbolDataManager) and hands them to the listener, each quote
     * token of the coin pairs holding its pairs (in their order) in its coinPairMap.
     */
    public void getAppConfig(final SimpleResponseListener<NewCoinPairListBean> listener) {
        // The listener gets every stage; only onSuccess adds work of its own.
        SymbolDataManager.GetInstance().loadSymbols(new SimpleResponseListener<NewCoinPairListBean>() {
            @Override
            public void onBefore() {
                listener.onBefore();
            }

            @Override
            public void onSuccess(NewCoinPairListBean response) {
                // If any part is missing, the grouping is skipped, but the listener still gets the
                // reply, possibly null.
                if (response != null && response.customQuoteToken != null && response.symbol != null) {
                    // Every quote token is checked against every pair. Since put is keyed by
                    // symbol id, loading again overwrites entries and never duplicates them.
                    for (QuoteTokensBean.TokenItem token : response.customQuoteToken) {
                        for (CoinPairBean pair : response.symbol) {
                            // Pairs without a quote token go into no map.
                            if (pair.getQuoteTokenId() != null && pair.getQuoteTokenId().equals(token.getTokenId())) {
                                token.getCoinPairMap().put(pair.getSymbolId(), pair);
                            }
                        }
                    }
                }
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

    /**
     * The pair with this symbol id, or null when it is not (yet) known.
     */
    public CoinPairBean getSymbolInfoById(String symbolId) {
        return SymbolDataManager.GetInstance().getSymbolInfoById(symbolId);
    }

    /**
     * Decimal places of a pair's token, keyed by symbol id followed by token id: the base token's
     * amounts follow basePrecision, the quote token's prices minPricePrecision (e.g. "BTCUSDTUSDT"
     * with minPricePrecision "0.01" gives 2). An unknown key gives 8.
     */
    public int getTokenDigitBySymbolIdAndTokenId(String symbolIdAndTokenId) {
        if (symbolIdAndTokenId != null) {
            // Symbol id and token id are joined with no separator, so each split is tried,
            // shortest symbol id first. E.g. "BTCUSDTUSDT": "B", "BT", and so on, until "BTCUSDT"
            // is a known pair and "USDT" is its quote token. A known pair whose rest is neither of
            // its tokens moves on to longer splits. Starting at 1 keeps both parts non-empty.
            for (int i = 1; i < symbolIdAndTokenId.length(); i++) {
                CoinPairBean pair = getSymbolInfoById(symbolIdAndTokenId.substring(0, i));
                if (pair == null) {
                    continue;
                }
                String tokenId = symbolIdAndTokenId.substring(i);
                if (tokenId.equals(pair.getBaseTokenId())) {
                    return digits(pair.getBasePrecision());
                }
                if (tokenId.equals(pair.getQuoteTokenId())) {
                    return digits(pair.getMinPricePrecision());
                }
            }
        }
        // Null, or no split matching, gives 8 places.
        return 8;
    }

    private static int digits(String step) {
        try {
            // Step to places: "0.01" has scale 2, and "0.0100" strips to 2 as well. "10" strips to
            // 1E+1 with scale -1, which is clamped to 0.
            return Math.max(0, new BigDecimal(step).stripTrailingZeros().scale());
        } catch (RuntimeException e) {
            return 8;
        }
    }

    /**
     * The futures pair with this symbol id, or null when no futures pair of that id is known.
     */
    public CoinPairBean getFuturesSymbolInfoById(String symbolId) {
        CoinPairBean symbol = SymbolDataManager.GetInstance().getSymbolInfoById(symbolId);
        // A pair counts as futures only when baseTokenFutures is set.
        return symbol == null || symbol.baseTokenFutures == null ? null : symbol;
    }

    /**
     * The spot pair with this symbol id, which margin trades on, or null when it is not known.
     */
    public CoinPairBean getMarginSymbolInfoById(String symbolId) {
        CoinPairBean symbol = SymbolDataManager.GetInstance().getSymbolInfoById(symbolId);
        // Futures and option pairs give null too, even when known.
        return !isSpot(symbol) ? null : symbol;
    }

    private static boolean isSpot(CoinPairBean symbol) {
        // Spot means neither futures nor option data is set.
        return symbol != null && symbol.baseTokenFutures == null && symbol.baseTokenOption == null;
    }

    /**
     * The first known spot pair with this base token, or null.
     */
    public CoinPairBean getMarginSymbolByToken(String tokenId) {
        // Matches the base token ignoring case; the first pair in getSymbols order wins.
        for (CoinPairBean symbol : SymbolDataManager.GetInstance().getSymbols()) {
            if (isSpot(symbol) && symbol.getBaseTokenId() != null && symbol.getBaseTokenId().equalsIgnoreCase(tokenId)) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * The first known pair that trades this token (as its base or quote token), or null.
     */
    public CoinPairBean getSymbolByToken(String tokenId) {
        for (CoinPairBean symbol : SymbolDataManager.GetInstance().getSymbols()) {
            // Matches the base or quote token, ignoring case; a null tokenId matches nothing.
            if (tokenId != null && (tokenId.equalsIgnoreCase(symbol.getBaseTokenId()) || tokenId.equalsIgnoreCase(symbol.getQuoteTokenId()))) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * The first known spot pair, or null before the symbols have loaded.
     */
    public CoinPairBean getDefaultMarginCoinPair() {
        // Also null when every known pair is a futures or option pair.
        for (CoinPairBean symbol : SymbolDataManager.GetInstance().getSymbols()) {
            if (isSpot(symbol)) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * A token known from the pairs (id and name), or null.
     */
    public QuoteTokensBean.TokenItem getToken(String tokenId) {
        // Only base tokens are looked at, so a token that is only ever a quote token gives null.
        // Each call builds a new TokenItem holding just the id and name.
        for (CoinPairBean symbol : SymbolDataManager.GetInstance().getSymbols()) {
            if (tokenId != null && tokenId.equalsIgnoreCase(symbol.getBaseTokenId())) {
                QuoteTokensBean.TokenItem token = new QuoteTokensBean.TokenItem();
                token.setTokenId(symbol.getBaseTokenId());
                token.setTokenName(symbol.getBaseTokenName());
                return token;
            }
        }
        return null;
    }
}
