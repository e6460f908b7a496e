/*
 * Stand-in for Huawei Mobile Services' HmsInstanceId (com.huawei.hms.aaid): with HMS Core on the
 * phone (see HuaweiApiAvailability) it hands out this install's push token for an app id, made
 * once and kept; without it the call fails with ApiException, as on a phone without HMS Core.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    /** Same code as HuaweiApiAvailability's "service missing". */
    private static final int HMS_CORE_MISSING = 1;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(context) != 0) {
            throw new ApiException(HMS_CORE_MISSING, "HMS Core is not available, no token for " + appId + "/" + scope);
        }
        SharedPreferences tokens = context.getSharedPreferences("hms_push_tokens", Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            // A random local id; the real call gets the token from the HMS push servers.
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.edit().putString(key, token).apply();
        }
        return token;
    }
}
