package io.bhex.app.otc;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.ServerTest;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.LoginVerifyRequest;

/**
 * The OTC tests' shared steps: the demo user's login (the calls the login screen makes), and
 * acting on what any window shows (pop-up lists, action sheets, dialogs).
 */
public abstract class OtcTest extends ServerTest {

    protected void login() {
        LoginVerifyRequest request = new LoginVerifyRequest();
        request.account = "demo@example.com";
        request.pwd = "Demo1234";
        LoginApi.RequestLoginVerify(request, new SimpleResponseListener<>());
        phone.settle();
        LoginApi.GetUserInfo(new SimpleResponseListener<>());
        phone.settle();
    }

    /** Clicks the shown view with this text, in whichever window it is. */
    protected void clickText(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(windows.getRootView(names[i]), text);
            if (v != null) {
                v.performClick();
                phone.settle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Presses the latest dialog's confirm button. */
    protected void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    protected String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }
}
