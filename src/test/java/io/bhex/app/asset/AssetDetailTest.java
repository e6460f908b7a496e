package io.bhex.app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.ui.FuturesAssetDetailActivity;
import io.bhex.app.account.ui.OptionAssetDetailActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

@RunWith(RobolectricTestRunner.class)
public class AssetDetailTest extends AssetServerTest {

    private int rows() {
        return ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void futuresRecordsComePageByPage() {
        // The seed is changed before login, so the screen reads the 21 extra futures rows.
        JsonArray futures = server.state().seed("assetScreens").getAsJsonObject("records")
                .getAsJsonObject(DEMO).getAsJsonArray("futures");
        for (int i = 0; i < 21; i++) {
            JsonObject row = new JsonObject();
            // The ids run "10", "11" … "120", and the concatenation keeps them distinct.
            row.addProperty("id", "1" + i);
            row.addProperty("tokenName", "USDT");
            row.addProperty("flowType", "Trade " + i);
            row.addProperty("change", "1");
            row.addProperty("total", "1");
            row.addProperty("created", 1600000000000L);
            futures.add(row);
        }
        logInAndStart();
        ((ViewPager) phone.view("walletVp")).setCurrentItem(1);
        // Page 1 of walletVp holds the futures list. Settling lets it load before its first row is
        // clicked.
        phone.settle();
        ((RecyclerView) phone.view("futures_recyclerView")).getChildAt(0).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof FuturesAssetDetailActivity);
        assertTrue(phone.texts().contains("Transfer in"));
        assertTrue(phone.texts().contains("-0.50000000"));
        // One page is 20 records, and the footer adds a row.
        assertEquals(21, rows()); // 20 records and the load-more footer
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        // Scrolling to the footer asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        assertEquals(24, rows());
        // This row is checked only after the next page has loaded.
        assertTrue(phone.texts().contains("Trade 18"));
    }

    @Test
    public void optionRecordsOfTheToken() {
        logInAndStart();
        OptionAssetListResponse.OptionAssetBean usdt = new OptionAssetListResponse.OptionAssetBean();
        usdt.tokenId = "USDT";
        usdt.tokenName = "USDT";
        // The detail screen opens from a bean that carries only the token id and name.
        IntentUtils.goOptionAssetDetail(phone.top(), usdt);
        phone.settle();
        assertTrue(phone.top() instanceof OptionAssetDetailActivity);
        assertTrue(phone.texts().contains("400.00000000"));
        // No funding fee row may appear among the option records.
        assertFalse(phone.texts().contains("Funding fee"));
    }
}
