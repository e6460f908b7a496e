/*
 * Carries staking page settings: a single StakingSettingsBean with background, title and
 * description texts for app and web, each a plain field with a getter and setter. Unlike the other
 * responses here, it does not extend BaseResponse, so it has none of that class's members.
 */
package io.bhex.sdk.finance.bean;

public class StakingConfigResponse {

    /**
     * getStakingSettings returns null until this is set, so check it before reading any setting.
     */
    private StakingSettingsBean stakingSettings;

    public StakingSettingsBean getStakingSettings() {
        return stakingSettings;
    }

    public void setStakingSettings(StakingSettingsBean stakingSettings) {
        this.stakingSettings = stakingSettings;
    }

    public static class StakingSettingsBean {
        /**
         * The app side has a background and a title only; webDescription exists only for web. All
         * values are text kept as given.
         */
        private String appBackground;
        private String appTitle;
        private String webBackground;
        private String webDescription;
        private String webTitle;

        public String getAppBackground() {
            return appBackground;
        }

        public String getAppTitle() {
            return appTitle;
        }

        public String getWebBackground() {
            return webBackground;
        }

        public String getWebDescription() {
            return webDescription;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public void setAppBackground(String appBackground) {
            this.appBackground = appBackground;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setWebBackground(String webBackground) {
            this.webBackground = webBackground;
        }

        public void setWebDescription(String webDescription) {
            this.webDescription = webDescription;
        }

        public void setWebTitle(String webTitle) {
            this.webTitle = webTitle;
        }
    }
}
