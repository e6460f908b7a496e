package io.bhex.app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.account.ui.OptionAssetDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAssetTest extends AssetServerTest {

    @Test
    public void showsTotalsAndBalancesAndHidesSmallOnesAndAmounts() {
        logInAndStart();
        // the total over all accounts, in BTC and in dollars, and each spot balance
        assertEquals("0.89333331", ((TextView) phone.view("asset_total")).getText().toString());
        // 0.89333331 BTC × 60000 = 53599.9986 dollars.
        assertEquals("≈$53599.9986", ((TextView) phone.view("asset_total_currency")).getText().toString());
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Total spot assets"));
        assertTrue(texts.contains("0.73333333"));
        assertTrue(texts.contains("Total futures assets(BTC)"));
        assertTrue(texts.contains("≈$6000.0000"));
        assertTrue(texts.contains("1500.00000000"));
        assertTrue(texts.contains("BHT"));

        // Small balances are hidden: BHT disappears and ETH stays.
        phone.click("btn_invisible_other_entrust");
        assertFalse(phone.texts().contains("BHT"));
        assertTrue(phone.texts().contains("ETH"));

        // The search ignores case: "et" keeps ETH and drops USDT.
        phone.type("search_edit", "et");
        assertTrue(phone.texts().contains("ETH"));
        assertFalse(phone.texts().contains("USDT"));

        // The eye masks the amounts as "****", while the token names stay visible.
        phone.click("asset_eye");
        texts = phone.texts();
        assertEquals("****", ((TextView) phone.view("asset_total")).getText().toString());
        assertFalse(texts.contains("2.00000000"));
        assertTrue(texts.contains("ETH"));
    }

    /** The option card (400 USDT in BTC) shows the option balances; a row opens its detail. */
    @Test
    public void optionCardShowsTheOptionAssetsAndTheirDetail() {
        logInAndStart();
        // The option card is found by its tag "Option".
        phone.view("walletVp").findViewWithTag("Option").performClick();
        phone.settle();
        assertEquals(View.VISIBLE, phone.view("option_asset_layout").getVisibility());
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Options account"));
        // 400 USDT / 60000 = 0.0066666…, which is cut to 8 decimals as 0.00666666.
        assertTrue(texts.contains("0.00666666"));
        assertTrue(texts.contains("300.00000000"));

        ((RecyclerView) phone.view("option_recyclerView")).getChildAt(0).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof OptionAssetDetailActivity);
        assertTrue(phone.texts().contains("400.00000000"));
    }
}
