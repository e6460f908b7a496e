/*
 * Lazily builds one shared BasicFunctionsConfig from the JSON string supplied by BhexSdk's config
 * and hands it out through a double-checked singleton. The parsed config lives in a static field,
 * and once it is set, later constructions reuse it instead of parsing again. A parse that yields
 * null falls back to an empty config.
 */
package io.bhex.sdk.config;

import io.bhex.baselib.network.Utils.Convert;
import io.bhex.sdk.BhexSdk;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;

public class BasicFunctionsManager {
    /**
     * The field is volatile so that the unlocked first null check never sees a half-built
     * instance.
     */
    private static volatile BasicFunctionsManager instance;

    private static BasicFunctionsConfig basicFunctionsConfig;

    public static BasicFunctionsManager getInstance() {
        if (instance == null) {
            synchronized (BasicFunctionsManager.class) {
                if (instance == null) {
                    instance = new BasicFunctionsManager();
                }
            }
        }
        return instance;
    }

    public BasicFunctionsManager() {
        loadBasicFunctionsConfig();
    }

    private void loadBasicFunctionsConfig() {
        String basicFunctionsConfigJson = BhexSdk.getConfig().getBaseFunctionsConfig();
        if (basicFunctionsConfig == null) {
            basicFunctionsConfig = Convert.fromJson(basicFunctionsConfigJson, BasicFunctionsConfig.class);
        }
        // This covers a null result from Convert.fromJson, so after construction
        // getBasicFunctionsConfig never returns null and reports every flag as false.
        if (basicFunctionsConfig == null) {
            basicFunctionsConfig = new BasicFunctionsConfig();
        }
    }

    public BasicFunctionsConfig getBasicFunctionsConfig() {
        return basicFunctionsConfig;
    }


}
