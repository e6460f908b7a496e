package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.market.ui.MarketFragment;
import io.bhex.app.market.ui.OptionalMarketFragment;

@RunWith(RobolectricTestRunner.class)
public class MarketTabTest extends MarketScreens {

    private RecyclerView favorites(MainActivity main) {
        // The main screen's tab fragments are found by the tag "tab" plus the tab's view id.
        Fragment market = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_market_tab);
        for (Fragment page : ((MarketFragment) market).getChildFragmentManager().getFragments()) {
            // The favourites page is the OptionalMarketFragment among the market fragment's own
            // children.
            if (page instanceof OptionalMarketFragment) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // A missing page fails with this message rather than a null dereference later.
        throw new AssertionError("no favourites page");
    }

    private List<String> names(MainActivity main) {
        return column(favorites(main), R.id.item_coinpair);
    }

    @Test
    public void favouritesShowLiveSortInThreeStatesAndOpenTheChartWhereOneIsRemoved() throws InterruptedException {
        MainActivity main = loginOnMain();
        // the favourites are read off the main thread
        assertTrue(waitFor(() -> names(main).size() == 3));
        assertEquals(Arrays.asList("BTC / USDT", "ETH / USDT", "BHT / USDT"), names(main));
        String btcPrice = column(favorites(main), R.id.item_price).get(0);
        assertTrue(btcPrice, Math.abs(Double.parseDouble(btcPrice) - 60000) <= 300);

        // price: descending, ascending, then the favourites' own order again
        phone.click("radio_sort_price");
        assertEquals(Arrays.asList("BTC / USDT", "ETH / USDT", "BHT / USDT"), names(main));
        // A second price click sorts ascending.
        phone.click("radio_sort_price");
        assertEquals(Arrays.asList("BHT / USDT", "ETH / USDT", "BTC / USDT"), names(main));
        // Sorting by change starts descending. The second click sorts ascending, and the third
        // returns the favourites' own order.
        phone.click("radio_sort_change");
        assertEquals(Arrays.asList("BTC / USDT", "BHT / USDT", "ETH / USDT"), names(main));
        phone.click("radio_sort_change");
        phone.click("radio_sort_change");
        assertEquals(Arrays.asList("BTC / USDT", "ETH / USDT", "BHT / USDT"), names(main));

        // a row opens the pair's chart, where the pair is taken out of the favourites
        favorites(main).getChildAt(1).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof KlineExtActivity);
        assertEquals("ETHUSDT", ((KlineExtActivity) phone.top()).getCoinPairBean().getSymbolId());
        assertTrue(phone.texts().contains("Remove from favorites"));
        phone.click("kline_favorite");
        assertTrue(phone.texts().contains("Add to favorites"));
        // The removal reaches the server: two pairs are left under 10001, and ETHUSDT is not among
        // them.
        JsonArray held = server.state().quote().favorites("10001");
        assertEquals(2, held.size());
        assertFalse(held.toString().contains("ETHUSDT"));

        phone.back();
        // Back on the list, the removed pair is gone without reloading the screen.
        assertEquals(Arrays.asList("BTC / USDT", "BHT / USDT"), names(main));
    }
}
