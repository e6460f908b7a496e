package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The futures account's margin per token (the server's JSON array).
 */
public class FuturesAssetListResponse extends BaseResponse {

    /**
     * Public and null unless the response holds the array.
     */
    public List<FuturesAssetBean> array;

    public static class FuturesAssetBean implements Serializable {
        public String tokenId;
        public String tokenName;
        /**
         * The three margins are separate parts as sent; nothing here sums them.
         */
        public String availableMargin;
        public String positionMargin;
        public String orderMargin;
    }
}
