package io.bhex.app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.account.ui.UnderWeightActivity;
import io.bhex.app.account.ui.UnderWeightRecordActivity;
import io.bhex.sdk.captain.bean.UnderWeightInfoResponse;

@RunWith(RobolectricTestRunner.class)
public class UnderWeightTest extends AssetServerTest {

    private void startUnderWeight(String limit) {
        // "total" is the most that can be reduced. "userTotal" is the 400 shown as available.
        UnderWeightInfoResponse info = new Gson().fromJson("{\"tokenId\":\"HBC\",\"total\":\"" + limit
                + "\",\"userTotal\":\"400\"}", UnderWeightInfoResponse.class);
        Intent intent = new Intent(phone.top(), UnderWeightActivity.class);
        intent.putExtra("underWeightInfo", info);
        phone.start(UnderWeightActivity.class, intent);
    }

    @Test
    public void aRequestIsCappedThenHeldAndListed() {
        logInAndStart();
        startUnderWeight("250");
        assertTrue(phone.texts().contains("250"));
        assertTrue(phone.texts().contains("Available: 400.00000000 HBC"));

        int requests = server.requestCount();
        // 250.5 is over the 250 limit, so a toast refuses it and no request is sent.
        phone.type("input_edit", "250.5");
        phone.click("do_under_weight");
        assertEquals("You can reduce at most 250.00000000 HBC", phone.toast());
        assertEquals(requests, server.requestCount());
        // An empty amount also sends nothing.
        phone.type("input_edit", "");
        phone.click("do_under_weight");
        assertEquals(requests, server.requestCount());

        SystemClock.sleep(2000); // the button takes one tap at a time
        // 120 is within the limit.
        phone.type("input_edit", "120");
        phone.click("do_under_weight");
        // The screen closes once the request succeeds.
        assertFalse(phone.top() instanceof UnderWeightActivity);
        JsonObject held = server.state().seed("assetScreens").getAsJsonObject("underweight")
                .getAsJsonObject(DEMO).getAsJsonArray("records").get(0).getAsJsonObject();
        // The server holds the amount as the text "120".
        assertEquals("120", held.get("amount").getAsString());

        phone.start(UnderWeightRecordActivity.class, null);
        // The amount and token are joined with no space between them.
        assertTrue(phone.texts().contains("120HBC"));
    }
}
