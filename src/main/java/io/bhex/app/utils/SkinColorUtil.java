/*
 * Maps the current night-mode flag (CommonUtil.isBlackMode) and the AppSetting isGreenRose
 * preference to theme colors and resource ids. Methods ending in a shade or plain name resolve a
 * packed color int through getColor, while the Bg, Triangel and ProgressDrawable methods return
 * raw drawable or mipmap ids for the caller to resolve. The green family, the rise triangle,
 * getGreen10Bg and the buy progress bar all pick the same hue, and the red family, the fall
 * triangle, getRed10Bg and the sell progress bar pick the other.
 */
package io.bhex.app.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;
import io.bhex.sdk.config.AppSetting;

/**
 * All members are static and keep no state: every call re-reads the mode flag and the AppSetting
 * singleton, so a changed mode or preference shows up on the next call, but ints already handed to
 * views stay as they were.
 */
public class SkinColorUtil {

    /**
     * Night mode swaps the resource for its _night counterpart; the numbered white variants below
     * follow the same one-flag pattern with their own resource pairs.
     */
    public static int getWhite(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.white_night : R.color.white);
    }

    public static int getWhite80(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.white80_night : R.color.white80);
    }

    public static int getWhite50(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.white50_night : R.color.white50);
    }

    public static int getWhite20(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.white20_night : R.color.white20);
    }

    public static int getWhite10(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.white10_night : R.color.white10);
    }

    /**
     * Same night/day selection as the white family, applied to the dark resources and their
     * numbered variants.
     */
    public static int getDark(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.dark_night : R.color.dark);
    }

    public static int getDark80(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.dark80_night : R.color.dark80);
    }

    public static int getDark50(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.dark50_night : R.color.dark50);
    }

    public static int getDark20(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.dark20_night : R.color.dark20);
    }

    public static int getDark10(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.dark10_night : R.color.dark10);
    }

    /**
     * Both branches compute the same value, so only isGreenRose matters: true gives the green rise
     * icon, false the red one. The returned value is a mipmap id, not a color.
     */
    public static int getRiseTriangel(Context context) {
        boolean result;
        if (CommonUtil.isBlackMode()) {
            result = !AppSetting.getInstance().isGreenRose();
        } else {
            result = !AppSetting.getInstance().isGreenRose();
        }
        return result ? R.mipmap.icon_rise_triangle_red : R.mipmap.icon_rise_triangle_green;
    }

    /**
     * Mirror of getRiseTriangel: isGreenRose true gives the red fall icon and false the green one,
     * so the rise and fall icons never share a hue.
     */
    public static int getFallTriangel(Context context) {
        boolean result;
        if (CommonUtil.isBlackMode()) {
            result = !AppSetting.getInstance().isGreenRose();
        } else {
            result = !AppSetting.getInstance().isGreenRose();
        }
        return result ? R.mipmap.icon_fall_triangle_green : R.mipmap.icon_fall_triangle_red;
    }

    /**
     * In day mode this returns the same color as getDark; only night mode switches to the separate
     * kline_dark resource.
     */
    public static int getKlinDark(Context context) {
        return getColor(context, CommonUtil.isBlackMode() ? R.color.kline_dark : R.color.dark);
    }

    /**
     * This and getDefaultDark ignore night mode and always resolve one fixed resource.
     */
    public static int getDefaultWhite(Context context) {
        return getColor(context, R.color.color_white);
    }

    public static int getDefaultDark(Context context) {
        return getColor(context, R.color.color_black);
    }

    /**
     * Same night/day choice as getWhite, written with if/else instead of a conditional expression.
     */
    public static int getGrey(Context context) {
        if (CommonUtil.isBlackMode())
            return getColor(context, R.color.grey_night);
        else
            return getColor(context, R.color.grey);
    }

    /**
     * The method name does not fix the hue. With isGreenRose true it resolves red (red_night at
     * night), and with false it resolves green (green_night). This is always the opposite hue to
     * getGreen.
     */
    public static int getRed(Context context){
        if (CommonUtil.isBlackMode()){
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red_night : R.color.green_night);
        }else{
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red : R.color.green);
        }
    }

    /**
     * Numbered variants repeat getRed's two-flag selection exactly, pairing redN with greenN and
     * their _night forms.
     */
    public static int getRed80(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red80_night : R.color.green80_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red80 : R.color.green80);
        }
    }

    public static int getRed50(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red50_night : R.color.green50_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red50 : R.color.green50);
        }
    }

    public static int getRed20(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red20_night : R.color.green20_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red20 : R.color.green20);
        }
    }

    public static int getRed10(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red10_night : R.color.green10_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red10 : R.color.green10);
        }
    }

    public static int getRed5(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red5_night : R.color.green5_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.red5 : R.color.green5);
        }
    }

    /**
     * Returns a drawable id for setBackgroundResource-style use; passing it where a color int is
     * expected would give a wrong color.
     */
    public static int getRedBg(Context context) {
        if (CommonUtil.isBlackMode()) {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_red_night : R.drawable.bg_corner_green_night;
        } else {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_red : R.drawable.bg_corner_green;
        }
    }

    /**
     * Both branches match, so night mode is ignored. isGreenRose true gives bg_corner_red10, false
     * gives bg_corner_green10, which matches getRed's hue.
     */
    public static int getRed10Bg(Context context) {
        boolean result;
        if (CommonUtil.isBlackMode()) {
            result = !AppSetting.getInstance().isGreenRose();
        } else {
            result = !AppSetting.getInstance().isGreenRose();
        }
        return result ? R.drawable.bg_corner_green10 : R.drawable.bg_corner_red10;
    }

    /**
     * Inverse of getRed: isGreenRose true resolves green and false resolves red, in day or night
     * form. The numbered variants below follow the same rule.
     */
    public static int getGreen(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green_night : R.color.red_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green : R.color.red);
        }
    }

    public static int getGreen80(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green80_night : R.color.red80_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green80 : R.color.red80);
        }
    }

    public static int getGreen50(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green50_night : R.color.red50_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green50 : R.color.red50);
        }
    }

    public static int getGreen20(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green20_night : R.color.red20_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green20 : R.color.red20);
        }
    }

    public static int getGreen10(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green10_night : R.color.red10_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green10 : R.color.red10);
        }
    }

    public static int getGreen5(Context context) {
        if (CommonUtil.isBlackMode()) {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green5_night : R.color.red5_night);
        } else {
            return getColor(context, AppSetting.getInstance().isGreenRose() ? R.color.green5 : R.color.red5);
        }
    }

    /**
     * As in getRed10Bg, night mode has no effect. isGreenRose true gives bg_corner_green10, false
     * gives bg_corner_red10.
     */
    public static int getGreen10Bg(Context context) {
        boolean result;
        if (CommonUtil.isBlackMode()) {
            result = !AppSetting.getInstance().isGreenRose();
        } else {
            result = !AppSetting.getInstance().isGreenRose();
        }
        return result ? R.drawable.bg_corner_red10 : R.drawable.bg_corner_green10;
    }

    /**
     * Drawable-id counterpart of getGreen, with night-specific corner backgrounds.
     */
    public static int getGreenBg(Context context) {
        if (CommonUtil.isBlackMode()) {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_green_night : R.drawable.bg_corner_red_night;
        } else {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_green : R.drawable.bg_corner_red;
        }
    }


    /**
     * Same selection as getRedBg, but over the rect corner drawables; getGreenRectBg is its
     * inverse.
     */
    public static int getRedRectBg(Context context) {
        if (CommonUtil.isBlackMode()) {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_rect_red_night : R.drawable.bg_corner_rect_green_night;
        } else {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_rect_red : R.drawable.bg_corner_rect_green;
        }
    }
    public static int getGreenRectBg(Context context) {
        if (CommonUtil.isBlackMode()) {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_rect_green_night : R.drawable.bg_corner_rect_red_night;
        } else {
            return AppSetting.getInstance().isGreenRose() ? R.drawable.bg_corner_rect_green : R.drawable.bg_corner_rect_red;
        }
    }

    /**
     * Ignores night mode. The buy side uses the left progress style in green when isGreenRose is
     * true, otherwise red; getSellProgressDrawable picks the opposite hue on the right style.
     */
    public static int getBuyProgressDrawable(Context context) {
        return AppSetting.getInstance().isGreenRose() ? R.drawable.progress_left_green_style : R.drawable.progress_left_red_style;
    }

    public static int getSellProgressDrawable(Context context) {
        return AppSetting.getInstance().isGreenRose() ? R.drawable.progress_right_red_style : R.drawable.progress_right_green_style;
    }

    /**
     * Every color method funnels through here. ContextCompat.getColor resolves the id against the
     * given context and throws Resources.NotFoundException for an unknown id.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
