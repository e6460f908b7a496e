package io.bhex.sdk.otc;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.otc.bean.OtcUserInfo;

/**
 * The user's OTC profile.
 */
public class OtcUserApi {

    public static void getOtcUserInfo(SimpleResponseListener<OtcUserInfo> listener) {
        // tradeFlag in the answer tells whether createOrder needs tradePwd. nickName shows whether
        // setNickName is still open.
        HttpUtils.getInstance().request(BParamsBuilder.get().url(Urls.API_OTC_USER_INFO).build(),
                OtcUserInfo.class, listener);
    }

    /**
     * Sets the nickname other traders see (it can be set once).
     */
    public static void setNickName(String nickName, SimpleResponseListener<ResultResponse> listener) {
        // The nickname can be set only once, so check getNickName() from getOtcUserInfo before
        // offering this.
        HttpUtils.getInstance().request(BParamsBuilder.post().url(Urls.API_OTC_SET_NICKNAME)
                .addParam("nick_name", nickName).build(), ResultResponse.class, listener);
    }
}
