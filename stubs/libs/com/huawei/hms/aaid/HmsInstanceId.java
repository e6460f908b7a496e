/*
 * Stand-in for Huawei Mobile Services' HmsInstanceId (com.huawei.hms.aaid). No HMS Core runs
 * here, so asking for a push token fails with ApiException, as it does on a phone without it.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    /** Same code as HuaweiApiAvailability's "service missing". */
    private static final int HMS_CORE_MISSING = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_MISSING, "HMS Core is not available, no token for " + appId + "/" + scope);
    }
}
