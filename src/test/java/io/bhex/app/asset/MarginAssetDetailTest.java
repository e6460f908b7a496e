package io.bhex.app.asset;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.bhex.app.account.ui.MarginAssetDetailActivity;
import io.bhex.app.margin.MarginServerTest;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

@RunWith(RobolectricTestRunner.class)
public class MarginAssetDetailTest extends MarginServerTest {

    @Test
    public void showsAmountsAndTheLoansToRepay() {
        logInSecure();
        // A one-element array lets the anonymous listener hand the bean out.
        final MarginAccountAssetResponse.DataBean[] usdt = new MarginAccountAssetResponse.DataBean[1];
        MarginApi.RequestTokenIdAsset("USDT", new SimpleResponseListener<MarginAccountAssetResponse>() {
            @Override
            public void onSuccess(MarginAccountAssetResponse response) {
                // This takes the first entry of the USDT answer. If onSuccess never ran, the
                // intent carries null.
                usdt[0] = response.getArray().get(0);
            }
        });
        phone.settle();
        // No screen of the first commit opens it: started as the margin asset card would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarginAssetDetailActivity.class);
        intent.putExtra("margin_asset", usdt[0]);
        phone.start(MarginAssetDetailActivity.class, intent);

        assertTrue(text("tv_available_value").equals("1000.00000000"));
        assertTrue(text("tv_frozen_value").equals("0.00000000"));
        // The 400 loaned matches "Still owed 400 USDT", out of the 500 borrowed.
        assertTrue(text("tv_loaned_value").equals("400.00000000"));
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Borrowed 500 USDT"));
        assertTrue(texts.contains("Still owed 400 USDT"));

        // The repay link opens the repay screen.
        phone.click("tv_repay");
        assertTrue(phone.top() instanceof MarginRepayActivity);
    }
}
