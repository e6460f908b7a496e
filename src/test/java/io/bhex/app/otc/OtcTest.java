package io.bhex.app.otc;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.ServerTest;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.LoginVerifyRequest;

/**
 * The OTC tests' shared steps: the demo user's login (the calls the login screen makes), and
 * acting on what any window shows (pop-up lists, action sheets, dialogs). The screen is tall
 * enough to show a few list rows at once.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class OtcTest extends ServerTest {

    /**
     * These are the calls the login screen makes. Each is settled before the next, so GetUserInfo
     * runs after the login's response.
     */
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
        // Windows are searched from the last added down, so a dialog or pop-up wins over the same
        // text on the activity beneath it.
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
        // A view that is not VISIBLE is skipped together with its children, so hidden text is
        // never clicked.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched from last to first, so the one drawn on top is found first.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Runs the main thread until the condition holds (at most 10 s). */
    protected static void waitFor(java.util.function.BooleanSupplier condition) {
        // The wait is 10 s of wall-clock time. On a timeout or an interrupt it returns quietly,
        // and the caller's next assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle runs the queued main-thread tasks, and the sleep leaves time for work on other
            // threads to post back.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * With the photo action sheet showing, picks from the gallery a 40x30 picture made here
     * (the gallery answers as ImgPickHelper's request, 0x7e).
     */
    protected void pickFromGallery() throws java.io.IOException {
        android.app.Activity screen = phone.top();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText("Choose from gallery");
        java.io.File picked = new java.io.File(screen.getCacheDir(), "receipt.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is delivered straight as the screen's activity result, and no gallery app
        // runs.
        org.robolectric.Shadows.shadowOf(screen).callOnActivityResult(0x7e, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        phone.settle();
    }

    /** Presses the latest dialog's confirm button. */
    protected void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    /** The texts shown inside v, in layout order. */
    protected static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        // Hidden views and their children add nothing, and empty texts are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the row (its itemView) of the list that shows text. */
    protected void clickRow(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        // Only the rows laid out now are searched, so the row must be on screen; this is why the
        // screen is tall.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                // The click goes to the row's R.id.itemView, not the row's root view.
                rows.getChildAt(i).findViewById(io.bhex.app.R.id.itemView).performClick();
                phone.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view of the pager's page (a fragment of the top activity). */
    protected View page(int index) {
        // The index follows the fragment manager's order, taken here as the pager's page order.
        // The page's fragment must already exist.
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().get(index).getView();
    }

    protected String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }
}
