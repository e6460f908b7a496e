package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The identity the user submitted at KYC level one, and the reason of the last rejected review
 * (empty when none). The identity fields are empty before any submission.
 */
public class UserVerifyInfo extends BaseResponse {

    /**
     * The country's two-letter code, e.g. "CN"; nationality is its name.
     */
    private String countryCode;
    private String nationality;
    private String firstName;
    private String secondName;
    /**
     * The document type's name.
     */
    private String cardType;
    /**
     * The number of the document named by cardType; empty before any submission.
     */
    private String cardNo;
    /**
     * Empty when no review was rejected, so a non-empty value means there is a reason to show.
     */
    private String refusedReason;

    public String getCountryCode() {
        return countryCode;
    }

    public String getNationality() {
        return nationality;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRefusedReason() {
        return refusedReason;
    }
}
