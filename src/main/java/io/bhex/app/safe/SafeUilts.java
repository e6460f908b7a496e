package io.bhex.app.safe;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import io.bhex.app.R;
import io.bhex.baselib.utils.ToastUtils;

/**
 * What the device offers for the fingerprint lock.
 */
public class SafeUilts {

    /**
     * Whether the device has a fingerprint reader.
     */
    public static boolean isSupportFinger(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    /**
     * Whether a fingerprint can be checked now: a reader with a finger enrolled; tells the user
     * when no finger is enrolled.
     */
    public static boolean isFinger(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        // With no reader, false comes back silently; the toast is shown only for a reader without
        // an enrolled finger.
        if (!manager.isHardwareDetected()) {
            return false;
        }
        if (!manager.hasEnrolledFingerprints()) {
            ToastUtils.showShort(context, context.getString(R.string.string_fingerprint_not_enrolled));
            return false;
        }
        return true;
    }
}
