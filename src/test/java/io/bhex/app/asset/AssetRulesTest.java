package io.bhex.app.asset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

import io.bhex.app.ServerTest;
import io.bhex.sdk.data_manager.RateDataManager;

@RunWith(RobolectricTestRunner.class)
public class AssetRulesTest extends ServerTest {

    @Test
    public void amountsAreConvertedThroughTheServersRates() {
        Locale before = Locale.getDefault();
        try {
            // "NOPE" has no rate. The listener is null, so only the stored rates matter.
            RateDataManager.RequestRates(Arrays.asList("ETH", "USDT", "NOPE"), null);
            phone.settle();
            // 3 ETH gives 0.15 BTC, which is 0.05 BTC per ETH.
            assertEquals("0.15", RateDataManager.getTokenToBTC("ETH", "3"));
            // BTC converts to itself, and the trailing zero is dropped.
            assertEquals("0.5", RateDataManager.getTokenToBTC("BTC", "0.50"));
            // 2 ETH gives 6000 dollars, which is 3000 per ETH.
            assertEquals("6000", RateDataManager.CurRatePrice("ETH", "2"));
            // The value is cut, not rounded, to 2 decimals: 6000.129 becomes $6000.12.
            assertEquals("$6000.12", RateDataManager.getShowLegalMoney("6000.129", 2));
            // a token without a rate, or no amount, is worth nothing
            assertEquals("0", RateDataManager.getTokenToBTC("NOPE", "5"));
            assertEquals("0", RateDataManager.CurRatePrice("ETH", ""));

            Locale.setDefault(Locale.CHINA);
            // Rates are asked for again after the locale changes.
            RateDataManager.RequestRates(Arrays.asList("ETH"), null);
            phone.settle();
            // In yuan, 2 ETH is 43200, which is 21600 each, shown with ¥ and one decimal.
            assertEquals("¥43200.0", RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice("ETH", "2"), 1));
        } finally {
            // The default locale is restored so later tests see the one they started with.
            Locale.setDefault(before);
        }
    }
}
