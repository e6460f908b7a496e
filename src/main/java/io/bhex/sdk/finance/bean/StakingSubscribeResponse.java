package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of a staking purchase: the transfer that paid for it, with which its result is asked.
 */
public class StakingSubscribeResponse extends BaseResponse {

    /**
     * Pass this with the same productId to RequestStakingSubscribeResult to get the order.
     */
    private String transferId;

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
