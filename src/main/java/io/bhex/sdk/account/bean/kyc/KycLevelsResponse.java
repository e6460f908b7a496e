package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The user's KYC levels; the server answers a list, which HttpUtils wraps as "array".
 */
public class KycLevelsResponse extends BaseResponse {

    /**
     * Null when the reply carries no list.
     */
    private List<KycLevelBean> array;

    public List<KycLevelBean> getArray() {
        return array;
    }
}
