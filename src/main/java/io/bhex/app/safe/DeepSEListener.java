/*
 * Verification listener that only logs each SDK callback under one tag: results, errors, and the
 * opening, readiness and closing of the loading and captcha dialogs. Subclasses can override the
 * callbacks they need.
 */
package io.bhex.app.safe;

import com.geetest.sensebot.listener.BaseSEListener;

import io.bhex.baselib.utils.DebugLog;

public class DeepSEListener extends BaseSEListener {

    private static final String TAG = "DeepSEListener";

    @Override
    public void onResult(String result) {
        DebugLog.i(TAG, "onResult: " + result);
    }

    @Override
    public void onError(String errorCode, String error) {
        DebugLog.i(TAG, "onError-->" + "errorCode:" + errorCode + ", error: " + error);
    }

    @Override
    public void onShowDialog() {
        DebugLog.i(TAG, "onShowDialog-->SDK show loading dialog！");
    }

    @Override
    public void onCloseDialog(int reason) {
        // The close reason is logged as its raw integer code.
        DebugLog.i(TAG, "onCloseDialog-->"+ reason);
    }

    @Override
    public void onDialogReady() {
        DebugLog.i(TAG, "onDialogReady-->SDK show captcha webview dialog! ");
    }
}
