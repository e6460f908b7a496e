/*
 * One entry of the home-page module configuration returned by ConfigApi.getIndexModules. It holds
 * a module name, icons for the default and selected states, and a jumpType with a jumpUrl. Every
 * value is a raw String with no checks.
 */
package io.bhex.sdk.config.bean;

public class IndexModuleItem {

    private String defaultIcon;
    /**
     * jumpType is free text, and no allowed values are enforced in this class.
     */
    private String jumpType;
    private String jumpUrl;
    private String moduleName;
    private String selectedIcon;

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }
}
