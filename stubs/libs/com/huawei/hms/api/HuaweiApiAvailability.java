/*
 * Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms.api): the service is
 * available when HMS Core (package com.huawei.hwid) is installed, as on a Huawei phone.
 */
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class HuaweiApiAvailability {

    /** The package of HMS Core. */
    public static final String SERVICES_PACKAGE = "com.huawei.hwid";

    /** Result code for "available". */
    private static final int SUCCESS = 0;
    /** Result code for "HMS Core is not installed". */
    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileNoticeAvailable(Context context) {
        try {
            // Only installation counts; the library also reports outdated or disabled HMS Core.
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
