/*
 * Response holder filled by ConfigApi.requestBackupDomain, carrying an org id, a domains value and
 * responseRandomKey, each as a raw String.
 */
package io.bhex.sdk.config;

import io.bhex.baselib.network.response.BaseResponse;

public class BackupDomainResponse extends BaseResponse {

    private String orgId;
    /**
     * This is a single String, not a list, so any list of domains arrives packed into one value.
     */
    private String domains;
    private String responseRandomKey;

    public String getOrgId() {
        return orgId;
    }

    public String getDomains() {
        return domains;
    }

    public String getResponseRandomKey() {
        return responseRandomKey;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    public void setResponseRandomKey(String responseRandomKey) {
        this.responseRandomKey = responseRandomKey;
    }
}
