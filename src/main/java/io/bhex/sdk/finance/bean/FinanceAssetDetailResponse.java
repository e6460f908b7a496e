/*
 * Carries one product's detail in a single response: the product settings as a FinanceBean, a
 * FinanceBalanceBean, a WalletBean and the userLastLimit text. Each is reached through a plain
 * getter and setter, with no checks or logic.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FinanceAssetDetailResponse extends BaseResponse {

    private FinanceBalanceBean balance;
    private FinanceBean product;
    /**
     * Kept as text, not as a number, so it passes on exactly as stored and reads null until set.
     */
    private String userLastLimit;
    private WalletBean wallet;

    public FinanceBalanceBean getBalance() {
        return balance;
    }

    public FinanceBean getProduct() {
        return product;
    }

    public String getUserLastLimit() {
        return userLastLimit;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setBalance(FinanceBalanceBean balance) {
        this.balance = balance;
    }

    public void setProduct(FinanceBean product) {
        this.product = product;
    }

    public void setUserLastLimit(String userLastLimit) {
        this.userLastLimit = userLastLimit;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }
}
