package io.bhex.sdk.finance.bean;

import java.io.Serializable;

/**
 * The user's holding in one finance product: what can be redeemed now.
 */
public class WalletBean implements Serializable {

    /**
     * Decimal text in the product's token, as the server sends it; not parsed here.
     */
    private String available;

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
