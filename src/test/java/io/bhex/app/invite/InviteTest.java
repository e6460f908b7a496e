package io.bhex.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.R;
import io.bhex.app.ServerTest;
import io.bhex.app.account.ui.AnnounceActivity;
import io.bhex.app.account.ui.InvitationLeaderActivity;
import io.bhex.app.account.ui.InvitationLeaderRewardActivity;
import io.bhex.app.account.ui.InvitationRewardActivity;
import io.bhex.app.account.ui.InvitePosterActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends ServerTest {

    /** The main screen, with the demo user logged in. */
    private Activity loggedIn() {
        Activity main = phone.start(MainActivity.class, null);
        LoginVerifyRequest request = new LoginVerifyRequest();
        request.account = "demo@example.com";
        request.pwd = "Demo1234";
        LoginApi.RequestLoginVerify(request, new SimpleResponseListener<BindBean>());
        phone.settle();
        return main;
    }

    /** The shown tab's list rows (without the load-more row) after scrolling to its end. */
    private int rowsAfterScrollingToEnd() {
        RecyclerView list = null;
        for (Fragment tab : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        return list.getAdapter().getItemCount() - 1;
    }

    /** The text handed to the share sheet by a click on the button. */
    private String sharedBy(String button) {
        phone.view(button).performClick();
        Intent chooser = shadowOf(phone.top()).peekNextStartedActivity();
        phone.settle();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void myInvitationsShowCodeFriendsAndRewardsAndShare() {
        IntentUtils.goMyInvitation(loggedIn());
        phone.settle();
        assertTrue(phone.top() instanceof InvitationRewardActivity);
        assertTrue(phone.texts().contains("DEMO88"));
        assertTrue(phone.texts().contains("fr***23@example.com"));
        assertEquals(23, rowsAfterScrollingToEnd());

        phone.click("copy_btn");
        ClipboardManager clipboard = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DEMO88", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("Sign up with my code DEMO88\nhttps://bhex.example/r/DEMO88", sharedBy("btn_share_invite_friends"));

        ((ViewGroup) phone.view("title_segment")).getChildAt(1).performClick();
        phone.settle();
        assertTrue(phone.texts().contains("12.5 USDT"));
        assertTrue(phone.texts().contains("3.25 USDT"));

        phone.click("btn_poster");
        assertTrue(phone.top() instanceof InvitePosterActivity);
        assertTrue(phone.texts().contains("DEMO88"));
        assertEquals("Sign up with my code DEMO88\nhttps://bhex.example/r/DEMO88", sharedBy("btn_share"));
    }

    @Test
    public void leaderInvitationShowsTeamAndRule() {
        IntentUtils.goLeaderInvitation(loggedIn());
        phone.settle();
        assertTrue(phone.top() instanceof InvitationLeaderActivity);
        // 2 captains invited; the captain's repurchases' invite income 80 + 0
        assertTrue(phone.texts().contains("2"));
        assertTrue(phone.texts().contains("80HBC"));
        assertTrue(phone.texts().contains("1000 HBC"));
        assertTrue(phone.texts().contains("DEMO88"));

        phone.click("title_bar_right_layout");
        assertTrue(phone.top() instanceof WebActivity);
        assertEquals(server.baseUrl() + "h5/invite/rule", shadowOf((WebView) phone.view("webView")).getLastLoadedUrl());
        phone.back();

        phone.click("layout_invitation_total");
        assertTrue(phone.top() instanceof InvitationLeaderRewardActivity);
        assertTrue(phone.texts().contains("138****0002"));
        assertTrue(phone.texts().contains("ca***01@example.com"));
    }

    @Test
    public void leaderRewardsComePageByPage() {
        IntentUtils.goLeaderRewardDetail(loggedIn(), false);
        phone.settle();
        assertTrue(phone.top() instanceof InvitationLeaderRewardActivity);
        assertTrue(phone.texts().contains("20240301"));
        assertTrue(phone.texts().contains("80 HBC"));
        assertEquals(2, rowsAfterScrollingToEnd());
        assertTrue(phone.texts().contains("0 HBC"));
    }

    @Test
    public void friendsListStopsAskingAfterItsLastPage() {
        IntentUtils.goMyInvitation(loggedIn());
        phone.settle();
        assertEquals(23, rowsAfterScrollingToEnd());
        int requests = server.requestCount();
        assertEquals(23, rowsAfterScrollingToEnd());
        assertTrue(phone.texts().contains("No more data"));
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void announcementsOpenTheirPage() {
        phone.start(AnnounceActivity.class, null);
        assertTrue(phone.texts().contains("BHT trading starts"));
        assertTrue(phone.texts().contains("System upgrade on Sunday"));

        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.settle();
        assertTrue(phone.top() instanceof AnnounceActivity);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        assertTrue(phone.top() instanceof WebActivity);
        assertTrue(phone.texts().contains("BHT trading starts"));
        assertEquals(server.baseUrl() + "h5/announce/bht", shadowOf((WebView) phone.view("webView")).getLastLoadedUrl());
    }
}
