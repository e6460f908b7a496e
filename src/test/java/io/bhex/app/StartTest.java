package io.bhex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvevio.kline.indicator.IndicatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    private Fragment tab(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + id);
    }

    @Test
    public void programStartsOnTheMainScreenAndTheAssetTabAsksForLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BHexApplication);
        // the Application started the SDK's storage and the chart settings
        assertNotNull(IndicatorManager.getInstance().loadParameterByIndicator("MA"));

        FragmentActivity main = (FragmentActivity) phone.start(MainActivity.class, null);
        assertTrue(phone.texts().contains("Markets"));
        assertTrue(phone.texts().contains("Assets"));
        Fragment market = tab(main, R.id.main_market_tab);
        assertTrue(market.isVisible());

        // logged out, the asset tab opens the login screen; once logged in it shows the balances
        phone.click("main_asset");
        assertTrue(phone.top() instanceof LoginActivity);
        phone.type("account_input", "demo@example.com");
        phone.type("pwd_input", "Demo1234");
        phone.click("btn_login");
        assertSame(main, phone.top());
        Fragment asset = tab(main, R.id.main_asset);
        assertTrue(asset.isVisible());
        assertFalse(market.isVisible());
        assertEquals("0.89333331", ((TextView) phone.view("asset_total")).getText().toString());

        phone.click("main_market_tab");
        assertTrue(market.isVisible());
        assertFalse(asset.isVisible());
    }

    /** The bottom bar's labels keep the layout's 11sp on a dense screen: 33px at xxhdpi. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void bottomBarLabelsKeepTheLayoutsTextSize() {
        phone.start(MainActivity.class, null);
        TextView label = phone.view("main_asset").findViewById(R.id.tab_name);
        assertEquals(33f, label.getTextSize(), 0.01f);
    }
}
