/*
 * Carries one integer exit status, read through getApplyStatus; an unset value stays 0, which is
 * the 0 code in the comment above.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

//退出状态  -1-审核中（异或1），0无状态，1已退出,2已失效
public class CaptainExitStatusResponse extends BaseResponse {


    private int applyStatus;


    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
