/*
 * Stand-in for the Geetest DeepKnow SDK's DPAPI (com.geetest.deepknow). The real SDK watches the
 * user's touches on views to judge risk; this stand-in watches nothing, so there is nothing to
 * leave out and ignoreDPView has no effect.
 */
package com.geetest.deepknow;

import android.content.Context;
import android.view.View;

public class DPAPI {

    private static DPAPI sInstance;

    private DPAPI() {
    }

    public static DPAPI getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DPAPI();
        }
        return sInstance;
    }

    public void ignoreDPView(View view, String biasId) {
    }
}
