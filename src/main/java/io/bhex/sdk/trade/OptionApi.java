package io.bhex.sdk.trade;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.bean.AssetRecordResponse;

/**
 * The option account's endpoints.
 */
public class OptionApi {

    /**
     * 期权资产流水: one page of the option account's records of the token, older than fromId
     * (the first page when empty).
     */
    public static void RequestOptionAssetDetail(String tokenId, String fromId, SimpleResponseListener<AssetRecordResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_ASSET_RECORD)
                .addParam("token_id", tokenId)
                .addParam("from_id", fromId)
                .addParam("limit", 20)
                .build();
        HttpUtils.getInstance().request(params, AssetRecordResponse.class, listener);
    }
}
