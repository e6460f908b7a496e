package io.bhex.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.ServerTest;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

@RunWith(RobolectricTestRunner.class)
public class FuturesCalculationFormulaTest extends ServerTest {

    /** A pair as the server sends it; the server's BTCUSDT has 4 base and 2 price decimals. */
    private static CoinPairBean pair(String symbolId, boolean futures) {
        // baseTokenFutures is added only for a futures pair; without it both formulas return "",
        // as the checks below show.
        return Convert.fromJson("{\"symbolId\": \"" + symbolId + "\", \"baseTokenId\": \"BTC\", \"quoteTokenId\": \"USDT\""
                + (futures ? ", \"baseTokenFutures\": {\"contractMultiplier\": \"0.01\", \"displayTokenId\": \"USDT\"}" : "")
                + "}", CoinPairBean.class);
    }

    private void loadServerSymbols() {
        // The server's symbols must be loaded first, or BTCUSDT has no known decimals and falls
        // back to 8 like an unknown pair.
        SymbolDataManager.GetInstance().loadSymbols(new SimpleResponseListener<>());
        phone.settle();
    }

    @Test
    public void openQuantityIsMarginTimesLeverageOverPriceTimesMultiplierRoundedDownToBaseDecimals() {
        loadServerSymbols();
        // (margin 100 × leverage 5) / (price 30000 × multiplier 0.01) = 1.666...
        assertEquals("1.6666", FuturesCalculationFormula.calOpenQuantity(pair("BTCUSDT", true), false, "30000", "0.01", "5", "100"));
        // a pair the app doesn't know: 8 decimals
        assertEquals("1.66666666", FuturesCalculationFormula.calOpenQuantity(pair("BTC-PERP", true), false, "30000", "0.01", "5", "100"));
        // coin-margined: the price is inverted, (0.1 × 10) / (1/50000 × 100) = 500
        assertEquals("500.0000", FuturesCalculationFormula.calOpenQuantity(pair("BTCUSDT", true), true, "50000", "100", "10", "0.1"));
        // A pair with no futures part gives "", as a null pair does.
        assertEquals("", FuturesCalculationFormula.calOpenQuantity(pair("BTCUSDT", false), false, "30000", "0.01", "5", "100"));
        assertEquals("", FuturesCalculationFormula.calOpenQuantity(null, false, "30000", "0.01", "5", "100"));
    }

    @Test
    public void costIsAverageTimesMultiplierTimesPositionOverLeverageRoundedDownToPriceDecimals() {
        loadServerSymbols();
        // 30000 × 0.01 × 3 / 20 = 45
        assertEquals("45.00", FuturesCalculationFormula.calCostPrice(pair("BTCUSDT", true), false, "30000", "0.01", "20", "3"));
        // coin-margined: 1/50000 × 100 × 3 / 20 = 0.0003
        assertEquals("0.00030000", FuturesCalculationFormula.calCostPrice(pair("BTC-PERP", true), true, "50000", "100", "20", "3"));
        assertEquals("", FuturesCalculationFormula.calCostPrice(pair("BTCUSDT", false), false, "30000", "0.01", "20", "3"));
        assertEquals("", FuturesCalculationFormula.calCostPrice(null, false, "30000", "0.01", "20", "3"));
    }

    @Test
    public void forceClosePriceNeedsAPositionAndAKnownFuturesPair() {
        loadServerSymbols();
        RiskLimitBean risk = Convert.fromJson("{\"maintainMargin\": \"0.005\"}", RiskLimitBean.class);
        // Without a position the result is "" whatever the risk limit.
        assertEquals("", FuturesCalculationFormula.calForceClosePrice("0", null, risk));

        // BTCUSDT is a spot pair, not a futures one
        FuturesPositionOrder position = Convert.fromJson("{\"symbolId\": \"BTCUSDT\", \"isLong\": \"1\", \"avgPrice\": \"100\","
                + " \"margin\": \"10\", \"total\": \"5\"}", FuturesPositionOrder.class);
        assertEquals("", FuturesCalculationFormula.calForceClosePrice("0", position, risk));
        // Besides returning "", the formula shows this toast when the position's symbol is not a
        // known futures pair.
        assertEquals("Data error. Please try again.", phone.toast());
    }
}
