package io.bhex.sdk.captain;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

/**
 * The captain program's calls.
 */
public class CaptainApi {

    /**
     * One page of the captain's repurchase days after fromId ("" for the first page).
     */
    public static void getCaptainRepurchaseList(String fromId, int limit, SimpleResponseListener<CaptainRepurchaseListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_REPURCHASE_LIST)
                .addParam("fromId", fromId)
                .addParam("limit", limit)
                .build();
        HttpUtils.getInstance().request(params, CaptainRepurchaseListResponse.class, listener);
    }
}
