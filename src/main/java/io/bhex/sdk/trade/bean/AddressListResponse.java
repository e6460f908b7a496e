package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's withdrawal addresses of one token (the server's JSON array, kept under "array").
 */
public class AddressListResponse extends BaseResponse {

    /**
     * Left null unless the response holds the array, so check it before iterating.
     */
    private List<AddressBean> array;

    public List<AddressBean> getArray() {
        return array;
    }

    /**
     * One withdrawal address.
     */
    public static class AddressBean implements Serializable {

        /**
         * Only id and tokenId have getters; the other fields are filled but not readable from
         * outside.
         */
        private String id;
        private String tokenId;
        private String chainType;
        private String address;
        private String addressExt;
        private String remark;

        public String getId() {
            return id;
        }

        public String getTokenId() {
            return tokenId;
        }
    }
}
