package io.bhex.sdk.account.bean;

import java.io.Serializable;
import java.util.List;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The countries with their area codes, for the area-code (and nationality) picker.
 */
public class MobileCodeListBean extends BaseResponse {

    /**
     * Stays null when the reply has no array.
     */
    private List<MobileCodeBean> array;

    public List<MobileCodeBean> getArray() {
        return array;
    }

    /**
     * One country: its area code without "+" (e.g. "86"), its short name (e.g. "CN") and its name.
     */
    public static class MobileCodeBean implements Serializable {

        /**
         * Without "+"; add it for display. As a login account it is followed by a dot and the
         * number.
         */
        private String nationalCode;
        private String shortName;
        private String countryName;

        public String getNationalCode() {
            return nationalCode;
        }

        public String getShortName() {
            return shortName;
        }

        public String getCountryName() {
            return countryName;
        }
    }
}
