/*
 * Wraps the Geetest sensebot client for smart-judgement verification. getInstance stores the
 * caller's context in a static field and builds a new SEAPI bound to that context. verify passes a
 * judgement bean, built once in the constructor, and a listener to SEAPI.onVerify, and destroy
 * releases that client. When the SDK's web view reports an SSL error, a dialog built from the
 * static context lets the user continue or close the page. ignoreDPView goes to the
 * application-wide DPAPI instance, not to this object's client.
 */
package io.bhex.app.safe;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.geetest.deepknow.DPAPI;
import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.SEAPI;

import io.bhex.app.R;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.utils.DialogUtils;

public class DeepKnowVerify {

    private final SEAPI seapi;
    private final DPJudgementBean judgementBean;
    /**
     * Static and overwritten by every getInstance call, so an SSL dialog raised by an older
     * instance appears on the most recently passed context.
     */
    private static Context mContext;
    private static DeepKnowVerify ourInstance;

    private DeepKnowVerify(Context context) {
        seapi = new SEAPI(context);

        // 申请到的ID
        String SEApplyID = "YOUR_GEETEST_APP_ID";

        judgementBean = new DPJudgementBean(SEApplyID, 1, null);

        // Registered in the constructor, before any verify call can run, so SSL errors during
        // verification always reach the dialog.
        addSslErrorListener(seapi);
    }

    private void addSslErrorListener(SEAPI seapi) {
        seapi.addSslErrorListener(new SEAPI.a() {
            @Override
            public void a(WebView webview, final SslErrorHandler sslerrorhandler, SslError sslerror) {
                // Choosing to close the page cancels the load through the handler; choosing to
                // continue tells the web view to proceed despite the SSL error.
                DialogUtils.showDialog(mContext,
                        mContext.getResources().getString(R.string.string_reminder),
                        mContext.getResources().getString(R.string.string_access_webpage_risk_tips),
                        mContext.getResources().getString(R.string.string_continue_open),
                        mContext.getResources().getString(R.string.string_close_page),
                        false, new DialogUtils.OnButtonEventListener() {
                            @Override
                            public void onCancel() {
                                sslerrorhandler.cancel();
                            }

                            @Override
                            public void onConfirm() {
                                sslerrorhandler.proceed();
                            }
                        });
            }
        });
    }

    /**
     * 每次调用都创建新实例，并保存 context 供 SSL 错误提示框使用
     *
     * @param context
     * @return
     */
    public static DeepKnowVerify getInstance(Context context){
        mContext = context;
        ourInstance = new DeepKnowVerify(context);
        return ourInstance;
    }

    public void destroy() {
        seapi.destroy();
    }

    public void ignoreDPView(View view, String biasId) {
        DPAPI.getInstance(BHexApplication.getInstance()).ignoreDPView(view, biasId);
    }


    /**
     * 发起智能判定验证
     *
     * @param dpseListener
     */
    public void verify(DeepSEListener dpseListener) {

        // The outcome comes back through the listener's callbacks, not as a return value.
        seapi.onVerify(judgementBean, dpseListener);

    }
}
