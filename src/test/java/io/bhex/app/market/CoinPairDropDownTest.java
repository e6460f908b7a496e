package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.bhex.app.R;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.data_manager.SymbolDataManager;

@RunWith(RobolectricTestRunner.class)
public class CoinPairDropDownTest extends MarketScreens {

    @Test
    public void dropDownListsFavouritesFirstUpdatesLiveAndHandsThePickBack() throws Exception {
        MainActivity main = loginOnMain();
        IntentUtils.goKline(main, SymbolDataManager.GetInstance().getSymbolInfoById("BTCUSDT"));
        phone.settle();
        phone.click("title_bar_title");

        // The drop-down is a PopupWindow, so it is found through the application's shadow, not in
        // the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        TabLayout tabs = content.findViewById(R.id.tabCoin);
        // The list starts on a tab other than the quote tabs; tab 1 is USDT.
        assertEquals(3, tabs.getTabCount());
        assertEquals("USDT", tabs.getTabAt(1).getText().toString());
        final RecyclerView list = content.findViewById(R.id.clRecyclerView);
        assertEquals(Arrays.asList("BTC / USDT", "ETH / USDT", "BHT / USDT"), column(list, R.id.item_coinpair));

        // the subscribed tickers keep coming while the list shows
        final String before = column(list, R.id.item_price1).get(0);
        // waitFor polls until a pushed ticker changes the first price. A price that never changes
        // makes this fail.
        assertTrue(waitFor(() -> !column(list, R.id.item_price1).get(0).equals(before)));

        tabs.getTabAt(2).select();
        phone.settle();
        assertEquals(Arrays.asList("ETH / BTC"), column(list, R.id.item_coinpair));
        // Rows on a newly selected tab show "--" until their first ticker arrives.
        assertTrue(waitFor(() -> !column(list, R.id.item_price1).get(0).equals("--")));
        assertNotEquals("--", column(list, R.id.item_range_ratio).get(0));

        // the pick comes back to the chart, which shows the picked pair
        list.getChildAt(0).performClick();
        phone.settle();
        // The pick closes the drop-down before the chart switches.
        assertTrue(!popup.isShowing());
        assertEquals("ETHBTC", ((KlineExtActivity) phone.top()).getCoinPairBean().getSymbolId());
        assertTrue(phone.texts().contains("ETH/BTC"));
    }

    @Test
    public void favouritesOfOneBaseAndAnOptionEachShowARow() {
        MainActivity main = loginOnMain();
        // Favouriting is done from each pair's chart, and back returns to the main screen before
        // the next one.
        for (String id : new String[]{"ETHBTC", "BTC0329CS60000"}) {
            IntentUtils.goKline(main, SymbolDataManager.GetInstance().getSymbolInfoById(id));
            phone.settle();
            phone.click("kline_favorite");
            phone.back();
        }
        IntentUtils.goKline(main, SymbolDataManager.GetInstance().getSymbolInfoById("BTCUSDT"));
        phone.settle();
        phone.click("title_bar_title");

        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The new favourites come after the three already listed: a cross pair shows as base /
        // quote, and the option shows its bare id.
        assertEquals(Arrays.asList("BTC / USDT", "ETH / USDT", "BHT / USDT", "ETH / BTC", "BTC0329CS60000"),
                column(content.findViewById(R.id.clRecyclerView), R.id.item_coinpair));
    }
}
