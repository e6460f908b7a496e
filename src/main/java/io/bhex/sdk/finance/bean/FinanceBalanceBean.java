package io.bhex.sdk.finance.bean;

import java.io.Serializable;

/**
 * The user's balance of a product's token: what a purchase can spend.
 */
public class FinanceBalanceBean implements Serializable {

    /**
     * A decimal amount as text, exactly as the server sends it; it is not parsed here.
     */
    private String free;

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }
}
