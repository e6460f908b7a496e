package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The spot balance of one token (AssetApi.RequestTokenIdAsset); the array is empty when the user
 * holds none of it.
 */
public class AssetDataResponse extends BaseResponse {

    /**
     * Null when the response carries no array, which is not the same as the empty array of a token
     * not held.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        /**
         * free is the only balance field mapped here.
         */
        private String free;

        public String getFree() {
            return free;
        }
    }
}
