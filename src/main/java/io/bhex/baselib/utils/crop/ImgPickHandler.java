/*
 * Callbacks that report how an image pick or crop ended: cancelled, succeeded with a file URI, or
 * failed.
 */
package io.bhex.baselib.utils.crop;

import android.net.Uri;

public interface ImgPickHandler {
    void onCancel();

    void onSuccess(Uri uri);

    void onFailed(String msg);
}
