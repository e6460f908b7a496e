package io.bhex.app.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.bhex.app.captain.ui.AccountRewardRecordActivity;
import io.bhex.app.captain.ui.CaptainActivity;
import io.bhex.app.captain.ui.CaptainAssetDetailActivity;
import io.bhex.app.captain.ui.CaptainExitResultActivity;
import io.bhex.app.captain.ui.CaptainInfoActivity;
import io.bhex.app.captain.ui.CaptainKpiHistoryActivity;
import io.bhex.app.captain.ui.CaptainRegStatusActivity;
import io.bhex.app.captain.ui.CaptainRegisterActivity;
import io.bhex.app.captain.ui.CaptainReleasePlanActivity;
import io.bhex.app.captain.ui.CaptainRepurchaseActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.web.ui.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptainTest extends CaptainServerTest {

    private void scrollToEnd() {
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
    }

    private int rows() {
        return ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void underReviewLeadsBackToTheBecomeCaptainPage() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainRegStatusActivity.class, "status", "0");
        phone.settle();
        assertTrue(phone.texts().contains("Under review"));
        assertTrue(phone.texts().contains("Your request is being reviewed. Please wait."));

        phone.click("btn_back");
        assertTrue(phone.top() instanceof CaptainInfoActivity);
        assertTrue(phone.texts().contains("Buy HBC"));
        phone.click("btnBack");
        assertFalse(phone.top() instanceof CaptainInfoActivity);
    }

    @Test
    public void applyingHoldsTheApplicationUnderReview() {
        logInAndStart("holder@example.com", "Holder1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainRegisterActivity.class);
        phone.settle();
        List<String> texts = phone.texts();
        assertTrue(texts.contains("holder@example.com"));
        assertTrue(texts.contains("UID: 10003"));
        assertEquals("Met", ((TextView) phone.view("tv_asset_status")).getText().toString());
        assertEquals("Met", ((TextView) phone.view("tv_kyc_status")).getText().toString());

        phone.type("inp_weixin", "wx_holder");
        phone.click("btn_enroll");
        assertTrue(phone.top() instanceof CaptainRegStatusActivity);
        assertTrue(phone.texts().contains("Under review"));
        assertEquals("review", captain(HOLDER).get("status").getAsString());
        assertEquals("wx_holder", captain(HOLDER).get("wechat").getAsString());
    }

    @Test
    public void captainHomeShowsTheProgram() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainActivity.class);
        phone.settle();
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Partner captain"));
        assertTrue(texts.contains("Demo"));
        // the KPI's unit is the app data's keyS
        assertTrue(texts.contains("800.00 USDT"));
        assertTrue(texts.contains("12 people"));
        assertTrue(texts.contains("88.5 HBC"));
        assertTrue(texts.contains("900.0000 HBC"));
        assertTrue(texts.contains("Leave captain program"));

        phone.click("captainTools1");
        assertTrue(phone.top() instanceof WebActivity);
        WebView web = (WebView) phone.view("webView");
        assertEquals("https://exchange.example/captain/community", shadowOf(web).getLastLoadedUrl());
        phone.back();
        phone.click("captainTools6");
        assertEquals("Coming soon", phone.toast());
    }

    @Test
    public void leavingTheProgramAsksFirstAndThenShowsTheRequest() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainActivity.class);
        phone.settle();
        phone.click("btn_exit_captain");
        assertTrue(phone.texts().contains("Your captain rewards will stop once you leave. Leave the program?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof CaptainExitResultActivity);
        assertTrue(phone.texts().contains("Under review"));
        assertEquals(0, captain(DEMO).get("quitStatus").getAsInt());

        phone.click("btn_exit_captain");
        assertTrue(phone.top() instanceof CaptainActivity);
        assertTrue(phone.texts().contains("View exit status"));
    }

    @Test
    public void kpiHistoryComesPageByPage() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainActivity.class);
        phone.settle();
        phone.click("captain_cumulative_last_1d_panel");
        assertTrue(phone.top() instanceof CaptainKpiHistoryActivity);
        assertTrue(phone.texts().contains("KPI history"));
        assertTrue(phone.texts().contains("2024 03/25"));
        assertTrue(phone.texts().contains("20.00 USDT"));
        assertEquals(20 + 1, rows());

        scrollToEnd();
        assertEquals(25 + 1, rows());
        scrollToEnd();
        assertTrue(phone.texts().contains("44.00 USDT"));
    }

    @Test
    public void repurchaseRewardsOpenTheirReleasePlan() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainRepurchaseActivity.class);
        phone.settle();
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Total rewards"));
        assertTrue(texts.contains("1400 HBC"));
        assertTrue(texts.contains("900 HBC"));
        assertTrue(texts.contains("500.0 HBC"));
        assertTrue(texts.contains("2024-03-01"));
        assertTrue(texts.contains("-30 HBC"));

        ((RecyclerView) phone.view("recyclerView")).getChildAt(0).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof CaptainReleasePlanActivity);
        texts = phone.texts();
        assertTrue(texts.contains("Reward amount"));
        assertTrue(texts.contains("1000 HBC"));
        assertTrue(texts.contains("2024.03.01"));
        assertTrue(texts.contains("Phase 3"));
        assertTrue(texts.contains("2024.06.01"));
        assertTrue(texts.contains("Unlocked"));
        assertTrue(texts.contains("Locked"));
    }

    @Test
    public void activityAccountShowsUnlockAndRewardRecords() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), CaptainActivity.class);
        phone.settle();
        phone.click("viewActivityAccount");
        assertTrue(phone.top() instanceof CaptainAssetDetailActivity);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Unlock history"));
        assertTrue(texts.contains("2024 05/01"));
        assertTrue(texts.contains("200 HBC"));

        ((ViewPager) phone.view("viewPager")).setCurrentItem(1);
        phone.settle();
        texts = phone.texts();
        assertTrue(texts.contains("Locked"));
        assertTrue(texts.contains("Can be reduced"));
        assertTrue(texts.contains("Reduction date 2024 04/01"));
        assertTrue(texts.contains("Available to sell"));
        phone.click("tv_unlock_detail");
        assertTrue(phone.top() instanceof CaptainReleasePlanActivity);
        assertTrue(phone.texts().contains("1000 HBC"));
    }

    @Test
    public void rewardRecordsShowTheLockedTotal() {
        logInAndStart("demo@example.com", "Demo1234", null);
        IntentUtils.goTargetClass(phone.top(), AccountRewardRecordActivity.class);
        phone.settle();
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Activity account rewards"));
        assertTrue(texts.contains("500.0000 HBC"));
        assertTrue(texts.contains("1000 HBC"));
        assertTrue(texts.contains("50 HBC"));
        assertEquals(3 + 1, rows());
    }
}
