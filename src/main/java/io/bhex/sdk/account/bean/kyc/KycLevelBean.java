package io.bhex.sdk.account.bean.kyc;

import java.io.Serializable;

/**
 * One KYC level of the user: its limits and the user's verify status at that level
 * (VERIFY_STATUS values). Passed between the KYC screens as an extra.
 */
public class KycLevelBean implements Serializable {

    /**
     * 10, 20 (or 25) and 30 for the levels shown as "1", "2" and "3".
     */
    private int kycLevel;
    /**
     * Compare levels by kycLevel: 20 and 25 both show as "2".
     */
    private String displayLevel;
    /**
     * A VERIFY_STATUS value for this level alone.
     */
    private int verifyStatus;
    /**
     * Limits stay strings as sent; this one is in withdrawLimitToken, the OTC one in
     * otcLimitCurrency.
     */
    private String withdrawDailyLimit;
    private String withdrawLimitToken;
    private String otcDailyLimit;
    private String otcLimitCurrency;

    public int getKycLevel() {
        return kycLevel;
    }

    public String getDisplayLevel() {
        return displayLevel;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getWithdrawDailyLimit() {
        return withdrawDailyLimit;
    }

    public String getWithdrawLimitToken() {
        return withdrawLimitToken;
    }

    public String getOtcDailyLimit() {
        return otcDailyLimit;
    }

    public String getOtcLimitCurrency() {
        return otcLimitCurrency;
    }
}
