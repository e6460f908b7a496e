/*
 * Stand-in for the Geetest SenseBot SDK's SEAPI (com.geetest.sensebot). No Geetest service is
 * reached here: a verification passes at once and the listener gets a fresh result token, so the
 * flow behind the check goes on. No web page is opened, so the SSL error listener is never called.
 */
package com.geetest.sensebot;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.listener.BaseSEListener;

import java.util.UUID;

public class SEAPI {

    private a sslErrorListener;

    public SEAPI(Context context) {
    }

    public void addSslErrorListener(a listener) {
        sslErrorListener = listener;
    }

    public void onVerify(DPJudgementBean judgementBean, BaseSEListener listener) {
        listener.onResult(judgementBean.getId() + "-" + UUID.randomUUID());
    }

    public void destroy() {
        sslErrorListener = null;
    }

    /** Listener for SSL errors of the SDK's captcha web page (the SDK's own short name). */
    public interface a {
        void a(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror);
    }
}
