package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The server's answer to the version check: whether a newer version exists, whether it must be
 * installed, where to download it and what it brings.
 */
public class UpdateResponse extends BaseResponse {

    /**
     * downloadUrl and newFeatures matter only when this is set.
     */
    public boolean needUpdate;
    public boolean needForceUpdate;
    public String downloadUrl;
    public String newFeatures;
}
