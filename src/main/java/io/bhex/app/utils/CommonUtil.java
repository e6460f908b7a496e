package io.bhex.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.skin.listener.NightIconFilter;
import io.bhex.app.skin.support.load.NightDrawableLoader;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.SP;
import io.bhex.baselib.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import skin.support.SkinCompatManager;

/**
 * Small helpers shared by the screens: theme mode, clipboard, channel, default area code, tabs.
 */
public class CommonUtil {

    private static final String NIGHT_SKIN = "night";
    /**
     * Key in the stored settings; written by setBlackMode and read by isBlackModeStored.
     */
    private static final String BLACK_MODE_KEY = "black_mode";

    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_KEY = "CHANNEL";

    /** Country (ISO 3166) to phone area code, for the regions the app is offered in. */
    private static final Map<String, String> AREA_CODES = new HashMap<>();

    static {
        AREA_CODES.put("CN", "86");
        AREA_CODES.put("HK", "852");
        AREA_CODES.put("MO", "853");
        AREA_CODES.put("TW", "886");
        AREA_CODES.put("US", "1");
        AREA_CODES.put("CA", "1");
        AREA_CODES.put("GB", "44");
        AREA_CODES.put("DE", "49");
        AREA_CODES.put("FR", "33");
        AREA_CODES.put("ES", "34");
        AREA_CODES.put("IT", "39");
        AREA_CODES.put("RU", "7");
        AREA_CODES.put("JP", "81");
        AREA_CODES.put("KR", "82");
        AREA_CODES.put("SG", "65");
        AREA_CODES.put("MY", "60");
        AREA_CODES.put("TH", "66");
        AREA_CODES.put("VN", "84");
        AREA_CODES.put("ID", "62");
        AREA_CODES.put("PH", "63");
        AREA_CODES.put("IN", "91");
        AREA_CODES.put("AU", "61");
        AREA_CODES.put("TR", "90");
        AREA_CODES.put("AE", "971");
        AREA_CODES.put("BR", "55");
    }

    private CommonUtil() {
        // Throws even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * True when the app runs in its night (black) mode: the night skin is loaded.
     */
    public static boolean isBlackMode() {
        // Only the skin named "night" counts; any other loaded skin reads as day mode.
        return NIGHT_SKIN.equals(SkinCompatManager.getInstance().getCurSkinName());
    }

    /**
     * The night switch: keeps the choice in the stored settings and loads the night skin (night
     * resources, icons tinted by NightDrawableLoader) or the default one.
     */
    public static void setBlackMode(boolean night) {
        // The choice is stored before the skin changes, so isBlackModeStored and isBlackMode may
        // briefly disagree while the skin loads.
        SP.set(BLACK_MODE_KEY, night);
        if (night) {
            SkinCompatManager.getInstance().loadSkin(NIGHT_SKIN, NightIconFilter.getInstance(),
                    NightDrawableLoader.SKIN_LOADER_STRATEGY_NIGHT_DRAWABLE);
        } else {
            // Returning to the default drops the loaded skin, so getCurSkinName no longer reports
            // "night".
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    /** The night mode kept in the stored settings. */
    public static boolean isBlackModeStored() {
        return SP.get(BLACK_MODE_KEY, false);
    }

    public static boolean checkListIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Puts the text on the clipboard and tells the user.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // A null text is copied as "", and the success toast still shows.
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtils.showShort(context, context.getString(R.string.common_copy_success));
    }

    /**
     * The clipboard's first text, or "" when it holds none.
     */
    public static String pasteText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing service or an empty clipboard gives "" rather than null.
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns URI or intent items into text; the result is then trimmed.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * The channel named by the manifest's meta-data, or "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(CHANNEL_KEY);
                if (value != null) {
                    // Manifest meta-data may be read back as a number, so toString is used rather
                    // than a string getter.
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry falls through to "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Area code (without "+") of the SIM's country, else of the locale's; "" when unknown.
     */
    public static String getDefaultMobileCode(Context context) {
        String country = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso is in lower case, e.g. "cn"; it is upper-cased before the lookup.
        if (tm != null && !TextUtils.isEmpty(tm.getSimCountryIso())) {
            country = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case mapping independent of the device language, e.g. a Turkish
        // locale would map "i" to a dotted capital.
        String code = AREA_CODES.get(country.toUpperCase(Locale.US));
        return code == null ? "" : code;
    }

    /**
     * Tabs share the width equally, each with the given margins (dp), so the indicator is
     * narrower than the tab.
     */
    public static void setUpIndicatorWidthByReflex(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        // Posted so that it runs after the tab views exist; tabs added later are not adjusted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip = getTabStrip(tabLayout);
                if (strip == null) {
                    return;
                }
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    // Width 0 with weight 1 splits what is left after margins equally, e.g. 3 tabs
                    // in 360 dp with 10 dp on each side get (360 - 60) / 3 = 100 dp each.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lp.leftMargin = PixelUtils.dp2px(leftDip);
                    lp.rightMargin = PixelUtils.dp2px(rightDip);
                    tabView.setLayoutParams(lp);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Each tab is as wide as its text, with the given margins (dp), so the indicator matches
     * the text (for scrollable tabs).
     */
    public static void setUpIndicatorWidthByReflex2(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip = getTabStrip(tabLayout);
                if (strip == null) {
                    return;
                }
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    // Padding is cleared so that the tab is exactly as wide as its measured text.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    TextView textView = findTextView(tabView);
                    if (textView != null) {
                        // The text is measured with the TextView's own paint and rounded up; with
                        // no TextView or empty text the width falls back to WRAP_CONTENT.
                        width = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            width > 0 ? width : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.leftMargin = PixelUtils.dp2px(leftDip);
                    lp.rightMargin = PixelUtils.dp2px(rightDip);
                    tabView.setLayoutParams(lp);
                    tabView.invalidate();
                }
            }
        });
    }

    /** The strip holding the tab views: TabLayout's private field, else its first child. */
    private static LinearLayout getTabStrip(TabLayout tabLayout) {
        // The strip's private field goes by one of these names depending on the TabLayout library
        // in use, so each is tried in turn.
        for (String name : new String[]{"slidingTabIndicator", "mTabStrip"}) {
            try {
                Field field = TabLayout.class.getDeclaredField(name);
                // The field is private, so access has to be opened before reading it.
                field.setAccessible(true);
                Object strip = field.get(tabLayout);
                if (strip instanceof LinearLayout) {
                    return (LinearLayout) strip;
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // try the next name
            }
        }
        // If no field matches, the first child is taken when it is a LinearLayout.
        if (tabLayout.getChildCount() > 0 && tabLayout.getChildAt(0) instanceof LinearLayout) {
            return (LinearLayout) tabLayout.getChildAt(0);
        }
        return null;
    }

    private static TextView findTextView(View view) {
        // Depth-first search; the first TextView found wins.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
