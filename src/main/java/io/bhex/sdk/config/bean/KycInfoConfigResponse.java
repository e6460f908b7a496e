/*
 * Result shape used by ConfigApi.getCustomKV. It nests from this class to KycSettingsBean to
 * Level2Bean, giving the level-two verification texts plus one level-three description. Unlike the
 * other response classes in this package, it does not extend BaseResponse, so it inherits nothing
 * from that class. Any level of the nesting is null until set, so each step must be checked before
 * going deeper.
 */
package io.bhex.sdk.config.bean;

public class KycInfoConfigResponse {

    /**
     * This stays null unless set, so getKycSettings().getLevel2() can throw a
     * NullPointerException.
     */
    private KycSettingsBean kycSettings;

    public KycSettingsBean getKycSettings() {
        return kycSettings;
    }

    public void setKycSettings(KycSettingsBean kycSettings) {
        this.kycSettings = kycSettings;
    }

    /**
     * The class is static, so it can be created on its own without an outer KycInfoConfigResponse
     * instance.
     */
    public static class KycSettingsBean {

        private Level2Bean level2;
        /**
         * Level three gets only this one String, while level two gets a whole Level2Bean.
         */
        private String level3Description;

        public Level2Bean getLevel2() {
            return level2;
        }

        public void setLevel2(Level2Bean level2) {
            this.level2 = level2;
        }

        public String getLevel3Description() {
            return level3Description;
        }

        public void setLevel3Description(String level3Description) {
            this.level3Description = level3Description;
        }

        /**
         * Groups two title, description and background sets, one prefixed front and one prefixed
         * hold, plus a separate extDescription, all plain Strings.
         */
        public static class Level2Bean {

            private String extDescription;
            /**
             * The background values are kept as raw Strings, and no format is checked here.
             */
            private String frontBackground;
            private String frontDescription;
            private String frontTitle;
            private String holdBackground;
            private String holdDescription;
            private String holdTitle;

            public String getExtDescription() {
                return extDescription;
            }

            public void setExtDescription(String extDescription) {
                this.extDescription = extDescription;
            }

            public String getFrontBackground() {
                return frontBackground;
            }

            public void setFrontBackground(String frontBackground) {
                this.frontBackground = frontBackground;
            }

            public String getFrontDescription() {
                return frontDescription;
            }

            public void setFrontDescription(String frontDescription) {
                this.frontDescription = frontDescription;
            }

            public String getFrontTitle() {
                return frontTitle;
            }

            public void setFrontTitle(String frontTitle) {
                this.frontTitle = frontTitle;
            }

            public String getHoldBackground() {
                return holdBackground;
            }

            public void setHoldBackground(String holdBackground) {
                this.holdBackground = holdBackground;
            }

            public String getHoldDescription() {
                return holdDescription;
            }

            public void setHoldDescription(String holdDescription) {
                this.holdDescription = holdDescription;
            }

            public String getHoldTitle() {
                return holdTitle;
            }

            public void setHoldTitle(String holdTitle) {
                this.holdTitle = holdTitle;
            }
        }
    }
}
