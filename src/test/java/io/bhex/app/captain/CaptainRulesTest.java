package io.bhex.app.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.captain.ui.CaptainActivity;
import io.bhex.app.captain.ui.CaptainRegStatusActivity;
import io.bhex.app.captain.ui.CaptainRegisterActivity;
import io.bhex.app.utils.IntentUtils;

@RunWith(RobolectricTestRunner.class)
public class CaptainRulesTest extends CaptainServerTest {

    private void apply(String telegram) {
        IntentUtils.goTargetClass(phone.top(), CaptainRegisterActivity.class);
        phone.settle();
        phone.type("inp_telegram", telegram);
        phone.click("btn_enroll");
    }

    private String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    @Test
    public void theApplicationsStatusChoosesWhereItLeads() {
        logInAndStart("holder@example.com", "Holder1234", null);

        // approved by the exchange: the success page first, then the captain home
        captain(HOLDER).addProperty("status", "approved");
        apply("@holder");
        assertTrue(phone.top() instanceof CaptainRegStatusActivity);
        assertTrue(phone.texts().contains("Approved: welcome, captain!"));
        phone.click("btn_look_detail");
        assertTrue(phone.top() instanceof CaptainActivity);

        // the approval once seen: straight to the captain home
        apply("@holder");
        assertTrue(phone.top() instanceof CaptainActivity);

        // rejected: the status page, and back to the application
        IntentUtils.goTargetClass(phone.top(), CaptainRegStatusActivity.class, "status", "2");
        phone.settle();
        assertTrue(phone.texts().contains("Review failed"));
        assertTrue(phone.texts().contains("Your request was not approved. Please contact customer service."));
        phone.click("btn_back");
        assertTrue(phone.top() instanceof CaptainRegisterActivity);
    }

    @Test
    public void theApplicationNeedsAContactEnoughHbcAndKyc() {
        JsonObject hbc = giveHbc(DEMO, "999.99");
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainRegisterActivity.class);
        phone.settle();
        assertEquals("Not met", text("tv_asset_status"));
        assertEquals("Not met", text("tv_kyc_status"));

        phone.click("btn_enroll");
        assertEquals("Please enter your WeChat or Telegram contact", phone.toast());
        phone.type("inp_telegram", "@demo");
        phone.click("btn_enroll");
        assertEquals("Insufficient balance", phone.toast());

        hbc.addProperty("free", "1000");
        phone.back();
        IntentUtils.goTargetClass(phone.top(), CaptainRegisterActivity.class);
        phone.settle();
        assertEquals("Met", text("tv_asset_status"));
        phone.type("inp_weixin", "wx_demo");
        phone.click("btn_enroll");
        assertEquals("Complete level 2 first", phone.toast());
        assertTrue(phone.top() instanceof CaptainRegisterActivity);
        assertEquals("demo_wx", captain(DEMO).get("wechat").getAsString());
    }

    @Test
    public void theExitPageFollowsTheRequestToLeave() {
        logInAndStart("demo@example.com", "Demo1234", null);
        JsonObject demo = captain(DEMO);

        // approved: the countdown to the release, 1 d 1 h 1 min (and a few seconds) away
        demo.addProperty("quitStatus", 1);
        demo.addProperty("quitEndTime", System.currentTimeMillis() + 90_061_000L + 30_000L);
        IntentUtils.goCaptainExitResultActivity(phone.top());
        phone.settle();
        assertTrue(phone.texts().contains("Exit request approved"));
        assertEquals("1 d 1 h 1 min", text("exitDownTimer"));
        phone.back();

        demo.addProperty("quitStatus", 2);
        IntentUtils.goCaptainExitResultActivity(phone.top());
        phone.settle();
        assertTrue(phone.texts().contains("Review failed"));
        assertTrue(phone.texts().contains("Please contact customer service for details."));
        phone.back();

        demo.addProperty("quitStatus", 3);
        IntentUtils.goCaptainExitResultActivity(phone.top());
        phone.settle();
        assertEquals("--", text("exitDownTimer"));
    }
}
