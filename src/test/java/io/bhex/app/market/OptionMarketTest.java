package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.main.MainActivity;
import io.bhex.app.market.ui.MarketFragment;
import io.bhex.app.market.ui.OptionMarketFragment;

@RunWith(RobolectricTestRunner.class)
public class OptionMarketTest extends MarketScreens {

    @Test
    public void optionsShowATabPerQuoteTokenWithLivePricesAndLeadToTheDeliveryHistory() {
        MainActivity main = (MainActivity) phone.start(MainActivity.class, null);
        MarketFragment market = (MarketFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_market_tab);
        ((ViewPager) market.getView().findViewById(R.id.market_viewpager)).setCurrentItem(1);
        phone.settle();

        View options = null;
        // If no OptionMarketFragment is found, options stays null and the next line fails.
        for (Fragment page : market.getChildFragmentManager().getFragments()) {
            if (page instanceof OptionMarketFragment) {
                options = page.getView();
            }
        }
        TabLayout tabs = options.findViewById(R.id.tabLayout);
        // There is one tab per quote token, and only USDT has options.
        assertEquals(1, tabs.getTabCount());
        assertEquals("USDT", tabs.getTabAt(0).getText().toString());
        // The first RecyclerView under the pager is the list of the one tab.
        RecyclerView list = find(options.findViewById(R.id.viewPager), RecyclerView.class);
        assertEquals(Arrays.asList("BTC0329CS60000", "BTC0329PS58000"), column(list, R.id.item_coinpair));
        List<String> prices = column(list, R.id.item_price);
        // "--" marks a missing price. The first price only has to be filled; the second must lie
        // within 4 of 800.
        assertNotEquals("--", prices.get(0));
        assertTrue(prices.get(1), Math.abs(Double.parseDouble(prices.get(1)) - 800) <= 4);

        options.findViewById(R.id.option_history).performClick();
        // The started intent is only read, not run, so only the target class is checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.bhex.app.account.ui.AllOptionOrdersActivity", next.getComponent().getClassName());
    }
}
