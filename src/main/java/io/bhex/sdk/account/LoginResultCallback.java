package io.bhex.sdk.account;

/**
 * What to do once the user is logged in (see UserInfo.LoginAndGoin).
 */
public class LoginResultCallback {

    /**
     * Does nothing by default; override it with the step to run once logged in.
     */
    public void onLoginSucceed() {
    }
}
