package io.bhex.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.bhex.baselib.core.CApplication;

/**
 * Identity and description of this device and app install.
 */
public class DevicesUtil {

    private static final String DEVICE_ID_KEY = "device_id";

    /**
     * The Android id, or a random id made once and kept in SP when there is none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // Reached only when ANDROID_ID is null or empty.
        id = SP.get(DEVICE_ID_KEY, "");
        if (TextUtils.isEmpty(id)) {
            // A UUID without dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SP.set(DEVICE_ID_KEY, id);
        }
        return id;
    }

    /**
     * Device and app facts sent along with requests (e.g. as web cookies).
     */
    public static Map<String, String> getDeviceParams() {
        Context context = CApplication.getInstance();
        Map<String, String> params = new LinkedHashMap<>();
        // Keys and their order are what the receiver sees; the LinkedHashMap keeps the order
        // listed.
        params.put("device_id", getDeviceID(context));
        params.put("platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("app_version", getVersionName(context));
        // BCP 47 form with a hyphen, e.g. "en-US", not Locale.toString's "en_US".
        params.put("language", Locale.getDefault().toLanguageTag());
        return params;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Never null: "" when the name is unset or the package lookup fails.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
