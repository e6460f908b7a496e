package io.bhex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import io.bhex.app.R;

/**
 * Helpers for showing quotes: rise/fall ratios and amounts, and the kind of a symbol.
 */
public class KlineUtils {

    /** coinType of an option pair (CoinPairBean.getCoinType()). */
    private static final int COIN_TYPE_OPTION = 2;
    /** coinType of a futures contract. */
    private static final int COIN_TYPE_FUTURES = 4;

    /** Whether a pair is a favourite, by exchangeId.symbolId, as last looked up. */
    private static final Map<String, Boolean> favoriteRecord = new ConcurrentHashMap<>();

    /**
     * A change ratio as a signed percentage with 2 decimals: "0.0123" gives "+1.23%", "-0.5" gives
     * "-50.00%", and an empty or unreadable ratio "0.00%".
     */
    public static String calRiseFallRatio(String ratio) {
        BigDecimal value = toDecimal(ratio).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
        String text = value.toPlainString() + "%";
        return value.signum() > 0 ? "+" + text : text;
    }

    /**
     * close - open: above 0 the price rose, below 0 it fell.
     */
    public static float calRiseFallAmountFloat(String close, String open) {
        return toDecimal(close).subtract(toDecimal(open)).floatValue();
    }

    public static boolean isSymbolOfOption(int coinType) {
        return coinType == COIN_TYPE_OPTION;
    }

    public static boolean isSymbolOfFutures(int coinType) {
        return coinType == COIN_TYPE_FUTURES;
    }

    /**
     * Whether the pair is among the user's favourites; the answer is recorded until
     * clearFavoriteRecord (the favourites changed).
     */
    public static boolean isFavorite(CoinPairBean coinPair) {
        String key = coinPair.getExchangeId() + "." + coinPair.getSymbolId();
        Boolean recorded = favoriteRecord.get(key);
        if (recorded == null) {
            recorded = false;
            for (CoinPairBean favorite : AppConfigManager.GetInstance().getFavoriteSymbols()) {
                if (key.equals(favorite.getExchangeId() + "." + favorite.getSymbolId())) {
                    recorded = true;
                    break;
                }
            }
            favoriteRecord.put(key, recorded);
        }
        return recorded;
    }

    public static void clearFavoriteRecord() {
        favoriteRecord.clear();
    }

    /**
     * The colour of the buy side (rise colour) or the sell side (fall colour), as the user's
     * colour setting has them.
     */
    public static int getBuyOrSellColor(Context context, boolean isBuy) {
        return isBuy ? SkinColorUtil.getGreen(context) : SkinColorUtil.getRed(context);
    }

    /**
     * The label of an option position's side: buyer or seller.
     */
    public static String getOptionBuyOrSellTxt(Context context, boolean isBuy) {
        return context.getString(isBuy ? R.string.string_option_buyer : R.string.string_option_seller);
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
