/*
 * Wraps the BackupDomainBean entries held under the name normal. The list is null until setNormal
 * fills it.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class BackupDomainList extends BaseResponse {

    private List<BackupDomainBean> normal;

    public List<BackupDomainBean> getNormal() {
        return normal;
    }

    public void setNormal(List<BackupDomainBean> normal) {
        this.normal = normal;
    }
}
