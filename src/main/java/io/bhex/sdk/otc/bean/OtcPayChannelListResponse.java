package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The user's payment channels (the server answers a bare array, read as "array").
 */
public class OtcPayChannelListResponse extends BaseResponse {

    private List<OtcPaymentChannelBean> array;

    /**
     * May be null. Each element's id feeds deletePayChannel and setReceiptChannel updates.
     */
    public List<OtcPaymentChannelBean> getArray() {
        return array;
    }
}
