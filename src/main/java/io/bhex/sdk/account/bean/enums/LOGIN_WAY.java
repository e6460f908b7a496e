package io.bhex.sdk.account.bean.enums;

/**
 * The ways a user can log in; the login screen keeps the chosen one as its string.
 */
public enum LOGIN_WAY {
    LOGIN_WAY_ACCOUNT_PASSWD("account"),
    LOGIN_WAY_MOBILE("mobile"),
    LOGIN_WAY_EMAIL("email"),
    LOGIN_WAY_QUICK_LOGIN("quick_login");

    /**
     * The kept string; changing it makes a stored choice match no value.
     */
    private final String loginWay;

    LOGIN_WAY(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getLoginWay() {
        return loginWay;
    }
}
