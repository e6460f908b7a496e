package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import io.bhex.app.otc.ui.OtcAppealActivity;
import io.bhex.app.otc.ui.OtcBuySellPayActivity;
import io.bhex.app.otc.ui.OtcHistoryProofActivity;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtcAppealTest extends OtcTest {

    @Test
    public void aPaidOrderIsAppealedThenProofIsGivenAndListed() throws Exception {
        login();
        phone.start(OtcBuySellPayActivity.class, new Intent().putExtra("orderId", "o9003").putExtra("isBuy", false));
        phone.click("btn_appeal");
        assertTrue(phone.top() instanceof OtcAppealActivity);
        phone.click("btnSubmit");
        assertEquals("Please enter the reason for your appeal", phone.toast());
        phone.type("appealReason", "The payment has not reached my account");
        phone.click("btnSubmit");
        assertEquals("Please select an appeal type", phone.toast());
        phone.click("appealType");
        clickText("The other party does not respond");
        assertEquals("The other party does not respond", text("appealType"));
        phone.click("btnSubmit");
        assertEquals("Appeal submitted", phone.toast());
        // the server holds the type chosen (the fourth) and the reason typed
        JsonObject order = server.state().seed("otc").getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("o9003", order.get("id").getAsString());
        assertEquals(3, order.get("appealType").getAsInt());
        assertEquals("The payment has not reached my account", order.get("appealContent").getAsString());
        assertTrue(phone.top() instanceof OtcBuySellPayActivity);
        assertEquals("In appeal", text("order_status_text"));
        assertEquals(View.GONE, phone.view("btn_appeal").getVisibility());

        // the chat tells both sides to give proof
        phone.click("btn_chat");
        assertTrue(phone.top() instanceof OtcMsgActivity);
        assertTrue(phone.texts().contains("You raised an appeal. Upload proof for customer service."));
        clickText("Upload proof");
        assertTrue(phone.top() instanceof OtcUploadProofActivity);
        phone.click("btnSubmit");
        assertEquals("Please enter the reason for your appeal", phone.toast());
        phone.type("appealReason", "My bank statement shows no payment");
        phone.click("btnSubmit");
        assertEquals("Please upload proof", phone.toast());
        phone.click("itemImg");
        pickFromGallery();
        assertEquals("Uploaded", phone.toast());
        assertEquals(2, ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount());
        phone.click("btnSubmit");
        assertEquals("Submitted", phone.toast());
        assertTrue(phone.top() instanceof OtcMsgActivity);

        // the proof given so far
        clickText("Upload proof");
        phone.click("title_bar_right_layout");
        assertTrue(phone.top() instanceof OtcHistoryProofActivity);
        assertTrue(phone.texts().contains("My bank statement shows no payment"));
        assertFalse(phone.texts().contains("No data"));
        assertEquals(2, ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount());
    }
}
