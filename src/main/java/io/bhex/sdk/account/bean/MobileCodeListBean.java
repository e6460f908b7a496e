package io.bhex.sdk.account.bean;

import java.io.Serializable;

/**
 * The countries with their calling codes, as the area-code picker lists them.
 */
public class MobileCodeListBean {

    /**
     * A country: the picker hands the picked one back under "mobileCode".
     */
    public static class MobileCodeBean implements Serializable {

        private String nationalCode;
        private String shortName;
        private String countryName;

        /**
         * The calling code without "+", e.g. "86".
         */
        public String getNationalCode() {
            return nationalCode;
        }

        /**
         * The two-letter code, e.g. "CN".
         */
        public String getShortName() {
            return shortName;
        }

        public String getCountryName() {
            return countryName;
        }
    }
}
