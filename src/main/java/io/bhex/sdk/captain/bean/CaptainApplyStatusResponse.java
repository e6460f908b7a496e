/*
 * Wraps a single integer apply status from a server call; if the value is never set, it stays 0.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CaptainApplyStatusResponse extends BaseResponse {


    /**
     * applyStatus : -1
     */

    private int applyStatus;


    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

}
