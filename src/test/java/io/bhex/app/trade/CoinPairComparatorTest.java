package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.bhex.app.trade.sort.CoinPairComparator;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

public class CoinPairComparatorTest {

    /**
     * A null price gives a pair with no ticker at all, which the comparator must treat like zeros.
     */
    private static CoinPairBean pair(String c, String m, String v) {
        CoinPairBean pair = new CoinPairBean();
        if (c != null) {
            TickerBean ticker = new TickerBean();
            ticker.setS(c + m + v);
            ticker.setC(c);
            ticker.setM(m);
            ticker.setV(v);
            pair.setTicker(ticker);
        }
        return pair;
    }

    private static List<CoinPairBean> sorted(List<CoinPairBean> pairs, int sortType) {
        List<CoinPairBean> list = new ArrayList<>(pairs);
        Collections.sort(list, new CoinPairComparator(sortType));
        return list;
    }

    /**
     * Types 0/1 sort by change (m), 2/3 by price (c), 4/5 by volume (v), ascending then
     * descending. The missing ticker and the unreadable "x" or "" both count as 0.
     * Collections.sort is stable, so those two tie and keep their input order in both directions.
     */
    @Test
    public void sortsByChangePriceOrVolumeBothWaysCountingMissingValuesAsZero() {
        CoinPairBean btc = pair("60000", "0.0204", "1523.45");
        CoinPairBean eth = pair("3000", "-0.0323", "20133.2");
        CoinPairBean noTicker = pair(null, null, null);
        CoinPairBean unreadable = pair("0.05", "x", "");
        List<CoinPairBean> all = Arrays.asList(btc, eth, noTicker, unreadable);

        assertEquals(Arrays.asList(eth, noTicker, unreadable, btc), sorted(all, 0));
        assertEquals(Arrays.asList(btc, noTicker, unreadable, eth), sorted(all, 1));
        assertEquals(Arrays.asList(noTicker, unreadable, eth, btc), sorted(all, 2));
        assertEquals(Arrays.asList(btc, eth, unreadable, noTicker), sorted(all, 3));
        assertEquals(Arrays.asList(noTicker, unreadable, btc, eth), sorted(all, 4));
        assertEquals(Arrays.asList(eth, btc, noTicker, unreadable), sorted(all, 5));
    }
}
