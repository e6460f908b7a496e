package io.bhex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.R;
import io.bhex.app.ServerTest;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.SkinColorUtil;
import skin.support.SkinCompatManager;

@RunWith(RobolectricTestRunner.class)
public class NightSkinTest extends ServerTest {

    /**
     * Black mode is a stored setting, so it is reset after every test; otherwise the next test
     * would start in night mode.
     */
    @After
    public void dayAgain() {
        CommonUtil.setBlackMode(false);
    }

    /**
     * This is the resource id the market tab's icon drawable was loaded from, read through the
     * Robolectric shadow. It fails if the drawable was not built from a resource.
     */
    private int marketTabIcon() {
        ImageView icon = phone.view("main_market_tab").findViewById(R.id.tab_animation_view);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nightModeInTheSettingsGivesNightResourcesAndIconsAndOffTheDayOnes() {
        CommonUtil.setBlackMode(true);
        assertTrue(CommonUtil.isBlackModeStored());
        // MainActivity is started only after night mode is set, so it is inflated with the night
        // resources.
        Activity main = phone.start(MainActivity.class, null);
        assertEquals(R.mipmap.tab_hangqing_checked_night, marketTabIcon());
        assertEquals(ContextCompat.getColor(main, R.color.dark_night), SkinColorUtil.getDark(main));
        assertEquals(main.getColor(R.color.dark_night),
                SkinCompatManager.getInstance().getColorStateList(main, R.color.dark).getDefaultColor());
        // the icons NightDrawableLoader lists are tinted with the night text colour
        Drawable back = SkinCompatManager.getInstance().getDrawable(main, R.mipmap.icon_back);
        // This is the filter every listed icon should carry: the night "dark" colour applied with
        // SRC_ATOP.
        PorterDuffColorFilter night = new PorterDuffColorFilter(main.getColor(R.color.dark_night), PorterDuff.Mode.SRC_ATOP);
        assertEquals(night, back.getColorFilter());
        // and so are the title bar's images
        phone.start(AllOrdersActivity.class, null);
        assertEquals(night, ((ImageView) phone.view("title_bar_left_img")).getDrawable().getColorFilter());
        assertEquals(night, ((ImageView) phone.view("title_bar_right_img")).getDrawable().getColorFilter());

        // MainActivity is started again after switching back, so its resources are reloaded in day
        // mode. The day icon_back must have no filter at all, not one in the day colour.
        CommonUtil.setBlackMode(false);
        assertFalse(CommonUtil.isBlackModeStored());
        main = phone.start(MainActivity.class, null);
        assertEquals(R.mipmap.tab_hangqing_checked, marketTabIcon());
        assertEquals(main.getColor(R.color.dark), SkinColorUtil.getDark(main));
        assertNull(SkinCompatManager.getInstance().getDrawable(main, R.mipmap.icon_back).getColorFilter());
    }

    @Test
    public void layoutBackgroundsAndTabStripsTakeTheirNightColoursAndTheDayOnesWhenNightModeIsTurnedOff() {
        CommonUtil.setBlackMode(true);
        Activity orders = phone.start(AllOrdersActivity.class, null);
        // The first child of the content frame is the root of the activity's own layout.
        View screen = ((ViewGroup) orders.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(orders.getColor(R.color.color_bg_2_night), ((ColorDrawable) screen.getBackground()).getColor());
        // the tab strip: background, tab texts and the selected one
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        assertEquals(orders.getColor(R.color.white_night), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(orders.getColor(R.color.dark50_night), tabs.getTabTextColors().getDefaultColor());
        // The selected tab stays blue in night mode; only the background and the unselected text
        // have night colours.
        assertEquals(orders.getColor(R.color.blue), tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));

        // The screen is not restarted here. The views already on screen must repaint when the mode
        // is switched off.
        CommonUtil.setBlackMode(false);
        assertEquals(orders.getColor(R.color.color_bg_2), ((ColorDrawable) screen.getBackground()).getColor());
        assertEquals(orders.getColor(R.color.white), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(orders.getColor(R.color.dark50), tabs.getTabTextColors().getDefaultColor());
    }

    @Test
    public void theTitleBarAndATextInTheThemesColourTakeTheirNightColoursAndTheDayOnesWhenNightModeIsTurnedOff() {
        CommonUtil.setBlackMode(true);
        Activity login = phone.start(LoginActivity.class, null);
        TextView title = (TextView) phone.view("title_bar_title");
        TextView areaCode = (TextView) phone.view("area_code");
        assertEquals(login.getColor(R.color.top_bar_title_night), title.getCurrentTextColor());
        assertEquals(login.getColor(R.color.dark_night), areaCode.getCurrentTextColor());

        // The login screen is not restarted, so the title and the area code must change colour in
        // place.
        CommonUtil.setBlackMode(false);
        assertEquals(login.getColor(R.color.top_bar_title), title.getCurrentTextColor());
        assertEquals(login.getColor(R.color.dark), areaCode.getCurrentTextColor());
    }
}
