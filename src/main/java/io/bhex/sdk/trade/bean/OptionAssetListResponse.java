package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The option account's balances per token (the server's JSON array).
 */
public class OptionAssetListResponse extends BaseResponse {

    /**
     * Public and null unless the response holds the array.
     */
    public List<OptionAssetBean> array;

    public static class OptionAssetBean implements Serializable {
        public String tokenId;
        public String tokenName;
        public String available;
        public String locked;
        public String margin;
    }
}
