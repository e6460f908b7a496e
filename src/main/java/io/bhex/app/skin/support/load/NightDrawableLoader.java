/*
 * Supplies tinted icons for a built-in skin named "night". When an icon's resource id is in idSet,
 * getDrawable loads it, applies a dark color filter, and caches the result in a static map keyed
 * by id. Later requests get a fresh copy from that cache entry. The second getDrawable overload
 * tints any id with R.color.dark_night and writes to the same map, so calls to it can replace what
 * the night path returns. getType reports strategy 4 as this loader's type.
 */
package io.bhex.app.skin.support.load;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;
import io.bhex.app.utils.SkinColorUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import skin.support.load.SkinBuildInLoader;

public class NightDrawableLoader extends SkinBuildInLoader {


    /**
     * This value is the loader type that getType returns.
     */
    static final public int SKIN_LOADER_STRATEGY_NIGHT_DRAWABLE = 4;

    private static NightDrawableLoader _instance;

    public static NightDrawableLoader getInstance() {
        if (_instance == null) {
            _instance = new NightDrawableLoader();
        }
        return _instance;
    }

    // In the "night" skin, listed icons are tinted with the dark color and cached by resource id
    @Override
    public Drawable getDrawable(Context mContext, String resourceName, int resourceId) {
        // A skin name other than "night", or an id missing from idSet, returns null. For example,
        // icon_back under "night" is tinted, while the same id under any other name gives null.
        if (resourceName.equals("night") && idSet.contains(resourceId)) {
            if (drawableMap.containsKey(resourceId)) {
                Drawable cached = drawableMap.get(resourceId);
                // Callers receive a new mutated drawable built from the cached one's constant
                // state, so changing one copy does not change the others. If there is no constant
                // state, the cached instance itself is shared.
                Drawable.ConstantState state = cached.getConstantState();
                return state != null ? state.newDrawable(mContext.getResources()).mutate() : cached;
            }
            // The color is read only on a cache miss, so a listed icon keeps its first tint for as
            // long as its cache entry is unchanged.
            int colorPrimaryDark = SkinColorUtil.getDark(mContext);
            // mutate() gives this drawable its own state, so the color filter does not leak into
            // other drawables loaded from the same resource.
            Drawable drawable = mContext.getResources().getDrawable(resourceId).mutate();
            // SRC_ATOP paints the color only over the icon's opaque pixels, which keeps its
            // transparent outline.
            drawable.setColorFilter(colorPrimaryDark, PorterDuff.Mode.SRC_ATOP);
            drawableMap.put(resourceId, drawable);
            return drawable;
        }
        return null;
    }

    /**
     * These are the ids eligible for night tinting. icon_grade is added twice but occupies one set
     * entry.
     */
    private static final Set<Integer> idSet = new HashSet<Integer>() {
        {
            add(R.mipmap.icon_dark_mode);
            add(R.mipmap.icon_safe);
            add(R.mipmap.icon_account_auth);
            add(R.mipmap.icon_grade);
            add(R.mipmap.icon_order);
            add(R.mipmap.icon_my_invite);
            add(R.mipmap.icon_voucher);
            add(R.mipmap.icon_account_announcement);
            add(R.mipmap.icon_grade);
            add(R.mipmap.icon_account_contact);
            add(R.mipmap.icon_account_help);
            add(R.mipmap.icon_help);
            add(R.mipmap.icon_about);
            add(R.mipmap.icon_back);
            add(R.mipmap.icon_arrow_right);
            add(R.mipmap.icon_account_arrow_right);
            add(R.mipmap.icon_arrow_down_black);
            add(R.mipmap.icon_favorite);
            add(R.mipmap.icon_favorite_tab);
            add(R.mipmap.icon_go_share);
            add(R.mipmap.icon_drawer);
            add(R.mipmap.icon_otc_menu);
            add(R.mipmap.icon_otc_filter);
            add(R.mipmap.icon_otc_title_arrow_down);
            add(R.mipmap.icon_book_setting);
            add(R.mipmap.icon_more_actions);
            add(R.mipmap.icon_close);
            add(R.mipmap.icon_search);
            add(R.mipmap.icon_address);
            add(R.mipmap.icon_scan);
            add(R.mipmap.icon_full_screen);
            add(R.mipmap.icon_kline);
            add(R.mipmap.icon_add);
            add(R.mipmap.icon_copy_content);
            add(R.mipmap.asset_transfer);
            add(R.mipmap.icon_more);
            add(R.mipmap.icon_message);
            add(R.mipmap.icon_timer);
            add(R.mipmap.icon_attachment);
            add(R.mipmap.icon_send);
            add(R.mipmap.icon_call);
            add(R.mipmap.icon_share);
            add(R.mipmap.page_dot);
            add(R.mipmap.page_dot_checked);
            add(R.mipmap.icon_cb_normal);
            add(R.mipmap.icon_edit);
            add(R.mipmap.icon_instruction_black);
            add(R.mipmap.icon_margin_filter);
            add(R.mipmap.icon_record);
            add(R.mipmap.icon_ads_close);
        }
    };

    /**
     * This static cache is shared by both getDrawable methods and keyed by resource id. A later
     * put for the same id replaces the earlier drawable, and nothing here clears the map.
     */
    private static Map<Integer, Drawable> drawableMap = new HashMap<>();

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_NIGHT_DRAWABLE;
    }

    /**
     * This overload ignores the skin name and idSet, and it tints with R.color.dark_night instead
     * of SkinColorUtil.getDark. If the id is listed, a later "night" request copies this entry
     * rather than building a new one.
     */
    public Drawable getDrawable(Context mContext, int resourceId) {
        int colorPrimaryDark = ContextCompat.getColor(mContext, R.color.dark_night);
        Drawable drawable = mContext.getResources().getDrawable(resourceId).mutate();
        drawable.setColorFilter(colorPrimaryDark, PorterDuff.Mode.SRC_ATOP);
        drawableMap.put(resourceId, drawable);
        return drawable;
    }

}
