package io.bhex.sdk.enums;

/**
 * The user's accounts, as the server numbers them.
 */
public enum ACCOUNT_TYPE {
    /**
     * This number is what the server uses for the account, so changing it addresses another
     * account.
     */
    ASSET_MARGIN(4);

    private final int type;

    ACCOUNT_TYPE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
