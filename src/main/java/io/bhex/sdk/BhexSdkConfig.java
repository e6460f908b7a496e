package io.bhex.sdk;

/**
 * What the app hands to BhexSdk.init: the JSON of its basic function switches (read by
 * BasicFunctionsManager into BasicFunctionsConfig) and its own JSON data, a flat object of
 * string values (read by AppConfigManager.getAppJsonData).
 */
public class BhexSdkConfig {

    /**
     * Either string stays null when the app does not set it.
     */
    private String baseFunctionsConfig;
    private String appJsonData;

    public String getBaseFunctionsConfig() {
        return baseFunctionsConfig;
    }

    /**
     * The setters return this so both can be chained when building the config for init.
     */
    public BhexSdkConfig setBaseFunctionsConfig(String baseFunctionsConfig) {
        this.baseFunctionsConfig = baseFunctionsConfig;
        return this;
    }

    public String getAppJsonData() {
        return appJsonData;
    }

    public BhexSdkConfig setAppJsonData(String appJsonData) {
        this.appJsonData = appJsonData;
        return this;
    }
}
