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
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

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
        // Rounds after scaling, half up: "0.012345" becomes 1.2345 and then "+1.23%". A zero ratio
        // gets no sign, and a negative one keeps its own minus.
        BigDecimal value = toDecimal(ratio).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
        String text = value.toPlainString() + "%";
        return value.signum() > 0 ? "+" + text : text;
    }

    /**
     * close - open: above 0 the price rose, below 0 it fell.
     */
    public static float calRiseFallAmountFloat(String close, String open) {
        // An empty or unreadable price counts as 0. The float loses digits, so use it for the sign
        // or for drawing, not for showing the amount.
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
        // The key joins exchangeId and symbolId with a dot, and the favourites are compared by the
        // same key. coinPair must not be null.
        String key = coinPair.getExchangeId() + "." + coinPair.getSymbolId();
        Boolean recorded = favoriteRecord.get(key);
        // A false answer is recorded too, so a pair that is not a favourite does not rescan the
        // list on every call. Two threads may both scan and record the same answer.
        if (recorded == null) {
            recorded = false;
            for (CoinPairBean favorite : AppConfigManager.GetInstance().getFavoriteSymbols()) {
                if (key.equals(favorite.getExchangeId() + "." + favorite.getSymbolId())) {
                    recorded = true;
                    break;
                }
            }
            // This answer stays until clearFavoriteRecord runs. Any change to the favourites must
            // call it, or the old answer keeps showing.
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

    /**
     * The colour of an order's side, "BUY" (rise colour) or "SELL" (fall colour).
     */
    public static int getBuyOrSellColor(Context context, String side) {
        return getBuyOrSellColor(context, isBuy(side));
    }

    public static String getBuyOrSellTxt(Context context, String side) {
        return context.getString(isBuy(side) ? R.string.string_order_buy : R.string.string_order_sell);
    }

    /**
     * "Limit" for a LIMIT order, "Market" for a MARKET one.
     */
    public static String getPriceModeTxt(Context context, String type) {
        return context.getString(isMarket(type) ? R.string.string_market_price : R.string.string_limited_price);
    }

    /**
     * The price asked, in the quote token; a market order has none and shows "Market".
     */
    public static String getPrice(Context context, OrderBean order) {
        // Only a type reading "MARKET", in any case, counts as market. Any other type, or null,
        // shows its price.
        if (isMarket(order.getType())) {
            return context.getString(R.string.string_market_price);
        }
        return order.getPrice() + " " + order.getQuoteTokenName();
    }

    /**
     * A market buy is asked as a total to spend; every other order as an amount of the base token.
     */
    public static String getEntrustTitle(Context context, OrderBean order) {
        // For a market buy, origQty is the quote token to spend, so the title and unit change with
        // it.
        return context.getString(isMarketBuy(order) ? R.string.string_hint_total_price : R.string.string_amount);
    }

    public static String getOrderEntrustAndUnit(OrderBean order) {
        // Uses the same rule as getEntrustTitle, so the unit matches the title shown over it.
        return order.getOrigQty() + " " + (isMarketBuy(order) ? order.getQuoteTokenName() : order.getBaseTokenName());
    }

    public static String getDealAmount(Context context, OrderBean order) {
        return order.getExecutedQty() + " " + order.getBaseTokenName();
    }

    /**
     * The average price of the fills; "--" while nothing is filled.
     */
    public static String getAvgPrice(Context context, OrderBean order) {
        // An empty or unreadable executedQty also counts as nothing filled.
        if (toDecimal(order.getExecutedQty()).signum() == 0) {
            return context.getString(R.string.string_placeholder);
        }
        return order.getAvgPrice() + " " + order.getQuoteTokenName();
    }

    public static String getDealMoney(Context context, OrderBean order) {
        return order.getExecutedAmount() + " " + order.getQuoteTokenName();
    }

    /**
     * The order's status as the user reads it; an unknown status is shown as it comes.
     */
    public static String getOrderStatus(Context context, OrderBean order) {
        return getOrderStatusTxt(context, order.getStatus());
    }

    public static String getOrderStatusTxt(Context context, String status) {
        // A switch on a null String throws NullPointerException, so null is mapped to "" first and
        // shows as empty.
        status = status == null ? "" : status;
        switch (status) {
            case "NEW":
                return context.getString(R.string.string_order_status_new);
            case "PARTIALLY_FILLED":
                return context.getString(R.string.string_order_status_partially_filled);
            case "FILLED":
                return context.getString(R.string.string_order_status_filled);
            case "CANCELED":
                return context.getString(R.string.string_order_status_canceled);
            default:
                return status;
        }
    }

    /**
     * A plan order of the common kind (not a position's stop profit or stop loss).
     */
    public static boolean isStopCommonOrder(FuturesOrderResponse order) {
        return PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.getEntrustType().equals(order.getPlanOrderType());
    }

    /**
     * A futures side: BUY_OPEN (open long), SELL_OPEN (open short), BUY_CLOSE (close short),
     * SELL_CLOSE (close long).
     */
    public static String getFuturesOrderSideTxt(Context context, String side) {
        // A side starting with "BUY" is a buy, so BUY_CLOSE closes a short. A null side reads as
        // SELL_OPEN, open short.
        boolean buy = isBuy(side);
        if (isFuturesCloseOrder(context, side)) {
            return context.getString(buy ? R.string.string_futures_close_short : R.string.string_futures_close_long);
        }
        return context.getString(buy ? R.string.string_futures_open_long : R.string.string_futures_open_short);
    }

    public static int getFuturesOrderSideColor(Context context, String side) {
        return getBuyOrSellColor(context, isBuy(side));
    }

    public static boolean isFuturesCloseOrder(Context context, String side) {
        // Only the "_CLOSE" suffix is looked at.
        return side != null && side.endsWith("_CLOSE");
    }

    /**
     * The futures symbol's price unit, its quote token; empty while the symbol is not known.
     */
    public static String getFuturesPriceUnit(String symbolId) {
        CoinPairBean symbol = SymbolDataManager.GetInstance().getSymbolInfoById(symbolId);
        // Never returns null. An unknown symbol, or one without a quote token, gives "".
        return symbol == null || symbol.getQuoteTokenName() == null ? "" : symbol.getQuoteTokenName();
    }

    /**
     * Profit and loss are settled in the same token the price is quoted in.
     */
    public static String getFuturesProfitLossUnit(String symbolId) {
        return getFuturesPriceUnit(symbolId);
    }

    private static boolean isBuy(String side) {
        // A prefix test, so both "BUY" and futures sides such as "BUY_OPEN" count. null counts as
        // sell.
        return side != null && side.startsWith("BUY");
    }

    private static boolean isMarket(String type) {
        return "MARKET".equalsIgnoreCase(type);
    }

    private static boolean isMarketBuy(OrderBean order) {
        return isMarket(order.getType()) && isBuy(order.getSide());
    }

    /**
     * Whether the token is one of the explore zones' tokens, whose trading carries a risk tip.
     */
    public static boolean isRiskTokenId(String tokenId) {
        // Exact match against the explore tokens.
        return AppConfigManager.GetInstance().getExploreToken().contains(tokenId);
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimmed so that " 1.5" parses. This never throws: an unreadable value becomes 0.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
