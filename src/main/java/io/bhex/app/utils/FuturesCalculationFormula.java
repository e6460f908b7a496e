/*
 * Computes futures display figures from a symbol's settings and position data: order quantity,
 * holding cost and forced-close price. Each method returns a formatted number string. The number
 * is rounded down to a digit count looked up in AppConfigManager under the symbol id joined with a
 * token id. When the symbol bean or its base-token futures settings are absent, a method returns
 * an empty string, or "0" plus the price unit for the close price. Nothing is stored between
 * calls, so the methods may be called in any order.
 */
package io.bhex.app.utils;

import io.bhex.app.R;
import io.bhex.app.app.BHexApplication;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.NumberUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * 合约相关计算
 */

public class FuturesCalculationFormula {

    /**
     * 合约委托下单 可开数量
     * @param isReverse
     * @param price
     * @param orderQuantity
     * @param leverage
     * @param place
     * @return
     */
    public static String calOpenQuantity(CoinPairBean coinPairBean, boolean isReverse, String price, String orderQuantity, String leverage, String place) {
        if (null == coinPairBean) {
            DebugLog.e("NULL", "calForceClosePrice: futures symbol info is null");
            return "";
        }
        // The precision key is symbolId concatenated with the base token id, so the quantity uses
        // base-token precision, unlike the two other methods, which use the quote token.
        int digit = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(coinPairBean.getSymbolId() + coinPairBean.getBaseTokenId());
        FuturensBaseToken futuresBaseCoin = coinPairBean.baseTokenFutures;
        if (futuresBaseCoin != null) {
            //是币本位
            if (isReverse) {
                price = NumberUtils.div(price, "1") + "";
            }
            // Quantity = price × orderQuantity / (place × leverage); e.g. price 100, quantity 2,
            // place 4, leverage 10 gives 200 / 40 = 5, rounded down to digit places.
            String numq = NumberUtils.mul(place, leverage) + "";
            String v = NumberUtils.div(NumberUtils.mul(price, orderQuantity) + "", numq) + "";
            return NumberUtils.roundFormatDown(v, digit);
        }
        return "";
    }

    /**
     * 计算持仓成本
     * @param coinPairBean
     * @return
     */
    public static String calCostPrice(CoinPairBean coinPairBean, boolean isReverse, String avgPrice,
                                      String multiplierCoin, String unitPrice, String openPosition) {
        if (null == coinPairBean) {
            DebugLog.e("NULL", "calForceClosePrice: futures symbol info is null");
            return "";
        }
        // Cost uses quote-token precision, keyed by symbolId joined with the quote token id.
        int digit = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(coinPairBean.getSymbolId() + coinPairBean.getQuoteTokenId());
        FuturensBaseToken futuresBaseCoin = coinPairBean.baseTokenFutures;
        if (futuresBaseCoin != null) {
            if (isReverse) {
                avgPrice = NumberUtils.div(avgPrice, "1") + "";
            }
            // Result = unitPrice / (avgPrice × multiplierCoin × openPosition); e.g. avgPrice 50,
            // multiplier 0.01, position 10 gives 5, and unitPrice 20 then yields 4.
            String num = NumberUtils.mul(avgPrice, multiplierCoin) + "";
            String pl = NumberUtils.mul(num, openPosition) + "";
            String value = NumberUtils.div(unitPrice, pl) + "";
            return NumberUtils.roundFormatDown(value, digit);
        }
        return "";
    }

    /**
     * 计算强平价格
     * @param holdOrderBean 持仓信息
     * @param riskLimitBean 风险限额（维持保证金比例）
     * @return
     */
    public static String calForceClosePrice(String marginComputeByLimit , FuturesPositionOrder holdOrderBean, RiskLimitBean riskLimitBean) {
        if (null == holdOrderBean) {
            DebugLog.e("NULL", "calForceClosePrice: mHoldOrderBean symbol info is null");
            return "";
        }
        // 仓位id 对应的是symbolId
        String symbolId = holdOrderBean.getSymbolId();
        String margin = holdOrderBean.getMargin();
        String maintMargin = riskLimitBean.getMaintainMargin();
        String volume = holdOrderBean.getTotal();
        // The position's symbolId selects the futures symbol; when it is unknown, the user also
        // gets a data-exception toast.
        CoinPairBean swapSymbolInfo = AppConfigManager.GetInstance().getFuturesSymbolInfoById(symbolId);
        if (null == swapSymbolInfo) {
            DebugLog.e("NULL", "calForceClosePrice: futures symbol info is null");
            ToastUtils.showShort(BHexApplication.getInstance().getString(R.string.string_data_exception));
            return "";
        }
        boolean isReserve = swapSymbolInfo.isReverse();
        String showUnit = KlineUtils.getFuturesPriceUnit(swapSymbolInfo.getSymbolId());
        int digit = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(swapSymbolInfo.getSymbolId() + swapSymbolInfo.getQuoteTokenId());
        FuturensBaseToken futuresBaseCoin = swapSymbolInfo.baseTokenFutures;
        if (futuresBaseCoin != null) {
            String multiplierCoin = futuresBaseCoin.getContractMultiplier();
            // Stays 0 when isLong is neither "1" nor "0", which then formats as a rounded zero
            // with the unit.
            double value = 0;
            String openPositionValue = "";
            // Both branches compute the same position value, avgPrice × multiplier × volume; they
            // differ only by the division by 1.0.
            if (isReserve) {
                //购买金额
                openPositionValue = NumberUtils.div(holdOrderBean.getAvgPrice(), "1.0") + "";
                openPositionValue = NumberUtils.mul(openPositionValue, multiplierCoin) + "";
                openPositionValue = NumberUtils.mul(openPositionValue, volume) + "";
            } else {
                openPositionValue = NumberUtils.mul(holdOrderBean.getAvgPrice(), multiplierCoin) + "";
                openPositionValue = NumberUtils.mul(openPositionValue, volume) + "";
            }
            String side = holdOrderBean.getIsLong();
            if (side.equals("1")) {
                // Long reverse: (positionValue + margin + marginComputeByLimit) / ((1 +
                // maintMargin) × multiplier × volume); e.g. avgPrice 100, multiplier 1, volume 2,
                // margin 20, limit 0, maint 0.1 gives 220 / 2.2 = 100.
                if (isReserve) {
                    String num = NumberUtils.add("1", maintMargin) + "";
                    String denom = NumberUtils.mul(num, multiplierCoin) + "";
                    denom = NumberUtils.mul(denom, volume) + "";

                    num = NumberUtils.add(openPositionValue, margin) + "";
                    num = NumberUtils.add(num, marginComputeByLimit) + "";
                    value = NumberUtils.div(num, denom);

                } else {
                    // Long linear: ((1 − maintMargin) × multiplier × volume) / (positionValue −
                    // margin − marginComputeByLimit).
                    String denom = NumberUtils.sub(openPositionValue, margin) + "";
                    denom = NumberUtils.sub(denom, marginComputeByLimit) + "";


                    String numq = NumberUtils.sub("1", ((maintMargin))) + "";
                    numq = NumberUtils.mul(numq, multiplierCoin) + "";
                    numq = NumberUtils.mul(numq, volume) + "";
                    value = NumberUtils.div(numq, denom);
                }
            } else if (side.equals("0")) {
                // Short reverse: (positionValue − margin − marginComputeByLimit) / ((1 −
                // maintMargin) × multiplier × volume).
                if (isReserve) {
                    String denom = NumberUtils.sub("1", maintMargin) + "";
                    denom = NumberUtils.mul(denom, multiplierCoin) + "";
                    denom = NumberUtils.mul(denom, volume) + "";

                    String num = NumberUtils.sub(openPositionValue, margin) + "";
                    num = NumberUtils.sub(num, marginComputeByLimit) + "";

                    value = NumberUtils.div(num, denom);
                } else {
                    // Short linear: ((1 + maintMargin) × multiplier × volume) / (positionValue +
                    // margin + marginComputeByLimit).
                    String denom = NumberUtils.add(openPositionValue, margin) + "";
                    denom = NumberUtils.add(denom, marginComputeByLimit) + "";

                    String num = NumberUtils.add("1", maintMargin) + "";
                    num = NumberUtils.mul(num, multiplierCoin) + "";
                    num = NumberUtils.mul(num, volume) + "";

                    value = NumberUtils.div(num, denom);
                }
            }
            // Negative results fall through to "0" with the unit instead of being shown.
            if (value >= 0) {
                return NumberUtils.roundFormatDown(value, digit) + " " + showUnit;
            }
        }
        return "0"+ " " + showUnit;
    }


}
