package io.bhex.sdk.account.bean.enums;

import io.bhex.baselib.R;

/**
 * Identity verification (KYC) status as the server sends it.
 */
public enum VERIFY_STATUS {
    /**
     * The status numbers are the server's; keep them when reordering or adding values.
     */
    VERIFY_NO(0, R.string.string_verify_no),
    VERIFY_CHECKING(1, R.string.string_verify_checking),
    VERIFY_CHECKED(2, R.string.string_verify_checked),
    VERIFY_CHECK_FAILED(3, R.string.string_verify_check_failed);

    private final int mStatus;
    private final int mDesc;

    VERIFY_STATUS(int status, int desc) {
        this.mStatus = status;
        this.mDesc = desc;
    }

    /**
     * The string resource naming the status; an unknown status reads as not verified.
     */
    public static int getDescByStatus(int status) {
        for (VERIFY_STATUS value : values()) {
            if (value.mStatus == status) {
                return value.mDesc;
            }
        }
        // E.g. status 7 gives the "not verified" text.
        return VERIFY_NO.mDesc;
    }

    public int getmStatus() {
        return mStatus;
    }

}
