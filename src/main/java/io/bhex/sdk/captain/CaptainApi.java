package io.bhex.sdk.captain;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

/**
 * The captain (partner) program's calls.
 */
public class CaptainApi {

    /**
     * The user's captain info: nickname, application status, invitations.
     */
    public static void getCaptainInfo(SimpleResponseListener<CaptainInfoResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_INFO)
                .build();
        HttpUtils.getInstance().request(params, CaptainInfoResponse.class, listener);
    }
}
