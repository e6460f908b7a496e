package io.bhex.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetWorkStatus {

    /**
     * Throws even when reached by reflection, so no instance ever exists.
     */
    private NetWorkStatus() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * True when a network is active and connected. A null context counts as not connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // null when there is no default network, which is read as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
