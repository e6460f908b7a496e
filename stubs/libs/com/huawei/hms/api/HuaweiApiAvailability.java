/*
 * Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms.api). No HMS Core
 * runs here, so it always answers that the service is missing.
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** Result code for "HMS Core is not installed" (anything but 0, which means available). */
    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileNoticeAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
