package io.bhex.app.ScreenShot;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches one MediaStore uri and hands each change, with that uri, to its callback on the
 * handler's thread.
 */
public class MediaContentObserver extends ContentObserver {

    private final Uri contentUri;
    private final MediaContentCallback callback;

    public MediaContentObserver(Uri contentUri, Handler handler, MediaContentCallback callback) {
        // onChange runs on this handler's thread.
        super(handler);
        this.contentUri = contentUri;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A null callback is allowed; changes are then dropped.
        if (callback != null) {
            callback.onChange(contentUri, selfChange);
        }
    }
}
