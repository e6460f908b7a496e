/*
 * Holds one account's safety value as a String, alongside its account and org ids; the same class
 * is also the data payload of the safety socket push.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginSafetyResponse extends BaseResponse {

    private String accountId;
    private String orgId;
    private String safety;

    public String getAccountId() {
        return accountId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSafety() {
        return safety;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSafety(String safety) {
        this.safety = safety;
    }

}
