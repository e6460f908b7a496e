package io.bhex.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.utils.KlineUtils;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/**
 * How an order's figures read in the lists: what a market order asks for, and futures sides.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTextsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The JSON literals in this file leave names and most values unquoted, which Gson reads
     * leniently.
     */
    private static OrderBean order(String json) {
        return new Gson().fromJson(json, OrderBean.class);
    }

    @Test
    public void aMarketBuyAsksForATotalAndShowsNoPriceOrAverageUntilFilled() {
        // A market buy's origQty is what it spends in the quote token, so it reads "100 USDT"
        // under the title "Total", and its zero price reads "Market".
        OrderBean marketBuy = order("{type:MARKET,side:BUY,price:'0',origQty:'100',executedQty:'0',"
                + "baseTokenName:BTC,quoteTokenName:USDT,status:NEW}");
        assertEquals("Market", KlineUtils.getPrice(context, marketBuy));
        assertEquals("Total", KlineUtils.getEntrustTitle(context, marketBuy));
        assertEquals("100 USDT", KlineUtils.getOrderEntrustAndUnit(marketBuy));
        // Nothing is filled yet (executedQty 0), so the average price reads "--".
        assertEquals("--", KlineUtils.getAvgPrice(context, marketBuy));
        assertEquals("Open", KlineUtils.getOrderStatus(context, marketBuy));

        // A limit order counts origQty in the base token, so it reads "1 ETH" under the title
        // "Amount".
        OrderBean limitSell = order("{type:LIMIT,side:SELL,price:'3200',origQty:'1',executedQty:'0.4',avgPrice:'3200',"
                + "baseTokenName:ETH,quoteTokenName:USDT,status:PARTIALLY_FILLED}");
        assertEquals("3200 USDT", KlineUtils.getPrice(context, limitSell));
        assertEquals("Amount", KlineUtils.getEntrustTitle(context, limitSell));
        assertEquals("1 ETH", KlineUtils.getOrderEntrustAndUnit(limitSell));
        assertEquals("3200 USDT", KlineUtils.getAvgPrice(context, limitSell));
        assertEquals("Partially filled", KlineUtils.getOrderStatus(context, limitSell));
    }

    @Test
    public void futuresSidesTellOpeningFromClosingAndPlanKinds() {
        assertEquals("Open long", KlineUtils.getFuturesOrderSideTxt(context, "BUY_OPEN"));
        assertEquals("Open short", KlineUtils.getFuturesOrderSideTxt(context, "SELL_OPEN"));
        // A close order closes the opposite side: BUY_CLOSE closes a short and SELL_CLOSE closes a
        // long.
        assertEquals("Close short", KlineUtils.getFuturesOrderSideTxt(context, "BUY_CLOSE"));
        assertEquals("Close long", KlineUtils.getFuturesOrderSideTxt(context, "SELL_CLOSE"));
        assertTrue(KlineUtils.isFuturesCloseOrder(context, "SELL_CLOSE"));
        assertFalse(KlineUtils.isFuturesCloseOrder(context, "BUY_OPEN"));

        Gson gson = new Gson();
        // Type STOP alone is not enough; only planOrderType STOP_COMMON makes a common stop.
        assertTrue(KlineUtils.isStopCommonOrder(gson.fromJson("{type:STOP,planOrderType:STOP_COMMON}", FuturesOrderResponse.class)));
        assertFalse(KlineUtils.isStopCommonOrder(gson.fromJson("{type:STOP,planOrderType:STOP_LONG_PROFIT}", FuturesOrderResponse.class)));
    }
}
