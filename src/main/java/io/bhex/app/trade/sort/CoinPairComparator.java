package io.bhex.app.trade.sort;

import java.math.BigDecimal;
import java.util.Comparator;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

/**
 * Orders pairs by a ticker column: sortType 0/1 change ratio ascending/descending, 2/3 last price
 * ascending/descending, 4/5 24h volume ascending/descending. A pair without a ticker (or value)
 * counts as 0.
 */
public class CoinPairComparator implements Comparator<CoinPairBean> {

    private final int sortType;

    public CoinPairComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(CoinPairBean o1, CoinPairBean o2) {
        // BigDecimal.compareTo ignores scale, so "1.0" and "1" sort as equal.
        int result = value(o1).compareTo(value(o2));
        // Odd types flip the sign for descending, e.g. 3 sorts by last price, highest first.
        return sortType % 2 == 1 ? -result : result;
    }

    private BigDecimal value(CoinPairBean bean) {
        TickerBean ticker = bean == null ? null : bean.getTicker();
        if (ticker == null) {
            return BigDecimal.ZERO;
        }
        String value;
        // Each pair of types shares a column: 0-1 getM, 2-3 getC, and 4 and up getV.
        switch (sortType / 2) {
            case 0:
                value = ticker.getM();
                break;
            case 1:
                value = ticker.getC();
                break;
            default:
                value = ticker.getV();
                break;
        }
        try {
            // Empty or unparsable text counts as 0 instead of throwing in the middle of a sort.
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
