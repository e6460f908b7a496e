package io.bhex.sdk.account.bean.enums;

import io.bhex.baselib.R;

/**
 * Identity verification (KYC) status as the server sends it.
 */
public enum VERIFY_STATUS {
    VERIFY_NO(0),
    VERIFY_CHECKING(1),
    VERIFY_CHECKED(2),
    VERIFY_CHECK_FAILED(3);

    private final int mStatus;

    VERIFY_STATUS(int status) {
        this.mStatus = status;
    }

    public int getmStatus() {
        return mStatus;
    }

    /**
     * The text (a string resource) that names the status; an unknown status reads as not verified.
     */
    public static int getDescByStatus(int status) {
        if (status == VERIFY_CHECKING.mStatus) {
            return R.string.caption_register_approving;
        } else if (status == VERIFY_CHECKED.mStatus) {
            return R.string.string_auth_success;
        } else if (status == VERIFY_CHECK_FAILED.mStatus) {
            return R.string.caption_register_fail;
        }
        return R.string.string_go_auth;
    }
}
