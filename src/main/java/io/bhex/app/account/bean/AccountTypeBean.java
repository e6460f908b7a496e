/*
 * Plain data holder pairing an account name with an integer account type. It is read and written
 * only through its getters and setters.
 */
package io.bhex.app.account.bean;

public class AccountTypeBean {

    private String accountName;
    private int accountType;

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
