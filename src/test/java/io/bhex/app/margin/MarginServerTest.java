package io.bhex.app.margin;

import android.widget.TextView;

import io.bhex.app.ServerTest;
import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

/**
 * The margin tests' shared steps: the secure user (margin open) logs in through LoginApi with
 * the GA code, over the main screen; the margin balance as the server holds it.
 */
public abstract class MarginServerTest extends ServerTest {

    protected void logInSecure() {
        phone.start(MainActivity.class, null);
        // A one-element array carries the callback's result out; settle() runs the request so it
        // is set before it is read.
        final BindBean[] bind = new BindBean[1];
        LoginVerifyRequest verify = new LoginVerifyRequest();
        verify.account = "secure@example.com";
        verify.pwd = "Secure1234";
        LoginApi.RequestLoginVerify(verify, new SimpleResponseListener<BindBean>() {
            @Override
            public void onSuccess(BindBean response) {
                bind[0] = response;
            }
        });
        phone.settle();
        LoginRequestBean second = new LoginRequestBean();
        // The second step is tied to the first by its request id, so the first must have succeeded
        // or this line throws.
        second.requestId = bind[0].getRequestId();
        second.authType = 3;
        second.orderId = "";
        // The GA code that the server's secure user accepts.
        second.verifyCode = "654321";
        LoginApi.RequestLogin(second, new SimpleResponseListener<UserInfoBean>());
        phone.settle();
        // Fetched again so that UserManager holds the logged-in user before any margin screen
        // opens.
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>());
        phone.settle();
    }

    /** The free balance of the token in the margin account. */
    protected String free(String tokenId) {
        final String[] free = new String[1];
        MarginApi.RequestTokenIdAsset(tokenId, new SimpleResponseListener<MarginAccountAssetResponse>() {
            @Override
            public void onSuccess(MarginAccountAssetResponse response) {
                // Only one token is asked for, so its row is the first.
                free[0] = response.getArray().get(0).getFree();
            }
        });
        phone.settle();
        // Null if the request failed, because onSuccess then never ran.
        return free[0];
    }

    protected String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }
}
