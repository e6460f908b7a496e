package io.bhex.sdk.otc;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

/**
 * The OTC config (banks, tokens, currencies).
 */
public class OtcApi {

    public static void getConfig(SimpleResponseListener<OtcConfigResponse> listener) {
        // A single GET with no parameters; the answer's banks are what channels refer to by id.
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_CONFIG).build(),
                OtcConfigResponse.class, listener);
    }
}
