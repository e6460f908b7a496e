package io.bhex.app.utils;

import io.bhex.sdk.config.BasicFunctionsManager;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;

/**
 * The app's feature switches (BasicFunctionsConfig): a flag that is true hides its feature.
 */
public class BasicFunctionsUtil {

    public static BasicFunctionsConfig getBasicFunctionsConfig() {
        // Read on every call, so callers see the manager's current config.
        return BasicFunctionsManager.getInstance().getBasicFunctionsConfig();
    }
}
