package io.bhex.app.market;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.bhex.app.kline.presenter.KlinePresenter;
import io.bhex.app.view.bean.Book;

public class BookMergeTest {

    private static List<List<String>> levels(String... priceQuantity) {
        List<List<String>> levels = new ArrayList<>();
        for (int i = 0; i < priceQuantity.length; i += 2) {
            levels.add(Arrays.asList(priceQuantity[i], priceQuantity[i + 1]));
        }
        return levels;
    }

    private static String show(List<Book> books) {
        StringBuilder out = new StringBuilder();
        for (Book book : books) {
            out.append(book.getPrice()).append('x').append(book.getVolume()).append('=')
                    .append(book.getCumulativeVolume()).append(' ').append(book.getProgress()).append("% ");
        }
        return out.toString().trim();
    }

    @Test
    public void bidsRoundDownAsksRoundUpAndLevelsThatMeetAddUp() {
        // Bids round down to the 0.1 step: 99.95 and 99.91 both become 99.9, giving 1 + 2.5 = 3.5.
        // Volumes keep 4 decimals, so 0.123456 becomes 0.1234.
        List<Book> bids = KlinePresenter.mergeBook(levels("99.95", "1", "99.91", "2.5", "99.4", "0.123456"), "0.1", true, 20, 4);
        // Asks round up: 100.01 and 100.1 become 100.1, giving 3 + 1 = 4, and 100.15 becomes
        // 100.2.
        List<Book> asks = KlinePresenter.mergeBook(levels("100.01", "3", "100.1", "1", "100.15", "6"), "0.1", false, 20, 4);
        // Bars scale to the larger cumulative total of the two sides, here the asks' 10, so 3.5
        // shows as 35% and 3.6234 as 36%.
        KlinePresenter.fillProgress(asks, bids);
        assertEquals("99.9x3.5000=3.5000 35% 99.4x0.1234=3.6234 36%", show(bids));
        assertEquals("100.1x4.0000=4.0000 40% 100.2x6.0000=10.0000 100%", show(asks));
    }

    @Test
    public void onlyTheFirstMergedLevelsAreKeptAndAnEmptyBookHasNoBars() {
        // With a step of 1, 10.5 and 10.2 merge into 10 with volume 2, and 9.7 becomes 9. The
        // limit of 2 drops the level at 8.
        List<Book> bids = KlinePresenter.mergeBook(levels("10.5", "1", "10.2", "1", "9.7", "1", "8", "1"), "1", true, 2, 0);
        assertEquals(Arrays.asList("10", "9"), Arrays.asList(bids.get(0).getPrice(), bids.get(1).getPrice()));
        assertEquals("2", bids.get(0).getVolume());
        // Null levels give an empty list, and scaling two empty sides leaves them empty.
        List<Book> none = KlinePresenter.mergeBook(null, "1", false, 2, 0);
        KlinePresenter.fillProgress(none, new ArrayList<Book>());
        assertEquals(0, none.size());
    }
}
