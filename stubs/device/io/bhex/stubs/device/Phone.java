/*
 * The device stand-in: plays the phone for the program under Robolectric. It keeps the stack of
 * started activities (Robolectric does not start them by itself), acts on views by their id
 * names as a person would, waits for the network and the main thread to settle, and reads back
 * what the screen shows: texts, the latest toast and dialog.
 */
package io.bhex.stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevio.pushlib.google.BHexFirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.bhex.baselib.network.HttpUtils;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    /** Starts an activity as the launcher (or another screen) would. */
    public Activity start(Class<? extends Activity> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
        return push(intent, -1);
    }

    private Activity push(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            requestCodes.add(requestCode);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main thread's work and waits for the network calls in flight, until all is quiet. */
    public void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            boolean busy = HttpUtils.getInstance().getHttpClient().dispatcher().runningCallsCount() > 0;
            if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (shadowOf(Looper.getMainLooper()).isIdle() && !follow()) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts what the top activity asked to start, and closes what has finished. */
    private boolean follow() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        // each start is kept twice by Robolectric: as an intent, and with its request code
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            int requestCode = forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1;
            if (next.getComponent() != null) {
                push(next, requestCode);
                return true;
            }
        }
        if (top.isFinishing()) {
            pop();
            return true;
        }
        return false;
    }

    private void pop() {
        int last = stack.size() - 1;
        ActivityController<? extends Activity> controller = stack.remove(last);
        int requestCode = requestCodes.remove(last);
        Activity done = controller.get();
        ShadowActivity shadow = shadowOf(done);
        controller.pause().stop().destroy();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(below.get()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().resume();
        }
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    public View view(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) {
            v = top.findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getSimpleName());
        }
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    /** Types into the view, or into the first text field inside it. */
    public void type(String idName, String text) {
        EditText edit = firstEdit(view(idName));
        if (edit == null) {
            throw new IllegalArgumentException("no text field in " + idName);
        }
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The texts shown on the top screen (and a showing dialog), in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public void shot(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Delivers a push message to the push service as FCM does, from its JSON
     * ({"notification": {"title", "body", "click_action", ...}, "data": {...}}), and returns the
     * notification that it posted, or null.
     */
    public Notification push(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        Bundle bundle = new Bundle();
        if (message.has("notification")) {
            bundle.putString("gcm.n.e", "1");
            for (Map.Entry<String, JsonElement> e : message.getAsJsonObject("notification").entrySet()) {
                bundle.putString("gcm.n." + e.getKey(), e.getValue().getAsString());
            }
        }
        if (message.has("data")) {
            for (Map.Entry<String, JsonElement> e : message.getAsJsonObject("data").entrySet()) {
                bundle.putString(e.getKey(), e.getValue().getAsString());
            }
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.setupService(BHexFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        settle();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (!before.contains(n)) {
                return n;
            }
        }
        return null;
    }
}
