package io.bhex.app.ScreenShot;

import android.net.Uri;

/**
 * What a MediaContentObserver reports: the content uri it watches changed.
 */
public interface MediaContentCallback {
    /**
     * uri is always the uri being watched, not the changed item's. The receiver has to query for
     * what changed.
     */
    void onChange(Uri uri, boolean selfChange);
}
