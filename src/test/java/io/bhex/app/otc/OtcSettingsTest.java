package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.otc.ui.OtcNickNameSetActivity;
import io.bhex.app.otc.ui.OtcReceiptChannelActivity;
import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.app.utils.IntentUtils;

@RunWith(RobolectricTestRunner.class)
public class OtcSettingsTest extends OtcTest {

    @Test
    public void settingsShowEachStepAndSetTheNicknameFirst() {
        login();
        phone.start(OtcSettingsActivity.class, null);
        // "Set" labels a step not yet done: the demo user has no nickname or fund password, as the
        // toasts below show.
        assertEquals("Set", text("nick_name_status"));
        assertEquals("Bound", text("auth_mobile_status"));
        assertEquals("Set", text("finance_passed_status"));
        assertEquals("Change", text("pay_channel_status"));

        phone.click("pay_channel_rela");
        assertEquals("Please set a nickname first", phone.toast());

        phone.click("nickname_rela");
        assertTrue(phone.top() instanceof OtcNickNameSetActivity);
        // The request count shows that empty and spaced nicknames are refused on the device, with
        // no call to the server.
        int requests = server.requestCount();
        phone.click("btn_sure");
        assertEquals("Please enter a nickname", phone.toast());
        phone.type("nickName", "Demo Trader");
        phone.click("btn_sure");
        assertEquals("Nickname cannot contain spaces", phone.toast());
        assertEquals(requests, server.requestCount());
        // "Alice" is refused by the server, unlike the checks above.
        phone.type("nickName", "Alice");
        phone.click("btn_sure");
        assertEquals("This nickname is taken", phone.toast());
        phone.type("nickName", "DemoTrader");
        phone.click("btn_sure");

        assertTrue(phone.top() instanceof OtcSettingsActivity);
        assertEquals("DemoTrader", text("nick_name_status"));
        // next in the order: the fund password
        phone.click("pay_channel_rela");
        assertEquals("Please set a fund password first", phone.toast());
    }

    @Test
    public void paymentChannelsAreListedAndAddedWithTheirRequiredFields() {
        login();
        IntentUtils.goPayChannelList(phone.start(OtcSettingsActivity.class, null));
        phone.settle();
        assertTrue(phone.top() instanceof OtcReceiptChannelActivity);
        assertTrue(phone.texts().contains("Industrial and Commercial Bank of China"));
        assertTrue(phone.texts().contains("6222020200005678"));

        phone.click("btnSubmit");
        // Each toast names the missing field: holder's name, then account, then bank.
        assertEquals("Account holder's name", phone.toast());
        phone.type("real_name", "Demo User");
        phone.click("btnSubmit");
        assertEquals("Account or card number", phone.toast());
        phone.type("account_no", "6222000011112222");
        phone.click("btnSubmit");
        assertEquals("Choose a bank", phone.toast());

        clickText("Choose a bank");
        clickText("China Merchants Bank");
        phone.click("btnSubmit");
        assertEquals("Submitted", phone.toast());
        // A successful submit returns to the settings screen.
        assertTrue(phone.top() instanceof OtcSettingsActivity);

        IntentUtils.goPayChannelList(phone.top());
        phone.settle();
        phone.click("type_alipay");
        phone.type("real_name", "Demo User");
        phone.type("account_no", "demo@alipay.example");
        // Alipay needs no bank choice; the name and account are enough for it to be listed below.
        phone.click("btnSubmit");

        IntentUtils.goPayChannelList(phone.top());
        phone.settle();
        assertTrue(phone.texts().contains("China Merchants Bank"));
        assertTrue(phone.texts().contains("6222000011112222"));
        assertTrue(phone.texts().contains("demo@alipay.example"));
    }

    @Test
    public void aChannelIsDeletedOnceConfirmed() {
        login();
        IntentUtils.goPayChannelList(phone.start(OtcSettingsActivity.class, null));
        phone.settle();
        // The seeded card 6222020200005678 is deleted. The server must then hold no channel for
        // account 10001.
        phone.click("item_delete");
        assertEquals("Delete this payment method?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirmDialog();
        assertEquals("Deleted", phone.toast());
        assertFalse(phone.texts().contains("6222020200005678"));
        for (JsonElement channel : server.state().seed("otc").getAsJsonArray("payments")) {
            assertNotEquals("10001", channel.getAsJsonObject().get("accountId").getAsString());
        }
    }
}
