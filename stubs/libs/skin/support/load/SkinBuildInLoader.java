/*
 * Stand-in for the skin-support library's SkinBuildInLoader (skin.support.load): the strategy for
 * skins built into the app. A resource "name" is shown as "name_<skin>" when the app has one;
 * subclasses may hand out their own drawables instead.
 */
package skin.support.load;

import android.content.Context;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

public class SkinBuildInLoader {

    /** The skin's own drawable for resourceId, or null to use the "name_<skin>" resource. */
    public Drawable getDrawable(Context context, String skinName, int resourceId) {
        return null;
    }

    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN;
    }
}
