package io.bhex.sdk.otc;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;
import io.bhex.sdk.otc.bean.OtcItemSimpleResponse;

/**
 * The user's ads, and an ad's current price.
 */
public class OtcAdsApi {

    /**
     * Page (from 1) of the user's ads: status 0 those online, 1 those offline or completed.
     */
    public static void getAdsList(int status, int page, int pageSize, SimpleResponseListener<OtcAdsListResponse> listener) {
        // page starts at 1 and is sent unchanged. The server reads the page length from "size",
        // not "pageSize".
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_ADS_LIST)
                        .addParam("status", status).addParam("page", page).addParam("size", pageSize).build(),
                OtcAdsListResponse.class, listener);
    }

    /**
     * Takes the ad offline.
     */
    public static void cancelAd(String adId, SimpleResponseListener<ResultResponse> listener) {
        // A POST that carries only item_id; pass the ad's own id, as returned by AdBean.getId().
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_ADS_CANCEL)
                .addParam("item_id", adId).build(), ResultResponse.class, listener);
    }

    /**
     * Fetch this again before an order once the shown price is older than
     * OtcConstant.OTC_CREATE_ORDER_DEFAULT_TIMEOUT. The answer's curPrice goes back with the
     * order.
     */
    public static void getItemInfo(String itemId, SimpleResponseListener<OtcItemSimpleResponse> listener) {
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_ITEM_INFO)
                .addParam("item_id", itemId).build(), OtcItemSimpleResponse.class, listener);
    }
}
