package io.bhex.app.utils;

import com.tencent.mmkv.MMKV;

import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * The pairs the trade screens last used.
 */
public class CoinUtils {

    private static final String KEY_MARGIN_TRADE_SYMBOL = "margin_trade_symbol";

    /**
     * The margin pair last traded (its symbol id kept in MMKV), or null when none is kept or known.
     */
    public static CoinPairBean getMarginTradeCoin() {
        // decodeString returns null when nothing has been stored under the key.
        String symbolId = MMKV.defaultMMKV().decodeString(KEY_MARGIN_TRADE_SYMBOL);
        return AppConfigManager.GetInstance().getMarginSymbolInfoById(symbolId);
    }
}
