/*
 * Stand-in for the Geetest SenseBot SDK's BaseSEListener (com.geetest.sensebot.listener): what the
 * caller hears from a verification.
 */
package com.geetest.sensebot.listener;

public abstract class BaseSEListener {

    /** The verification passed; result is the token to send along with the request it guards. */
    public abstract void onResult(String result);

    public abstract void onError(String errorCode, String error);

    public abstract void onShowDialog();

    public abstract void onCloseDialog(int reason);

    public abstract void onDialogReady();
}
