package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The app's config from the server; the function switches say which parts of the exchange are
 * open.
 */
public class ConfigBean extends BaseResponse {

    /**
     * Null when the reply has no switches; AppConfigManager.getFunctions passes that null on.
     */
    private FunctionsBean functions;

    public FunctionsBean getFunctions() {
        return functions;
    }
}
