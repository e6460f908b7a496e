/*
 * The device stand-in: plays the phone for the program under Robolectric. It keeps the stack of
 * started activities (Robolectric does not start them by itself), acts on views by their id
 * names or texts as a person would (a disabled or unclickable view does nothing), waits for the
 * network, the main thread and background threads to settle, and reads back what the screen
 * shows: texts, the latest toast and dialog, popup windows, and what left the app (intents,
 * the clipboard, WebView addresses).
 */
package io.bhex.stubs.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.bhex.baselib.network.HttpUtils;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents that left the app since the last look (share, browser, installer, gallery ...). */
    private final List<Intent> outgoing = new ArrayList<>();
    /** The top screen's start for a result that went out of the app (a pick), not yet answered. */
    private Intent pending;
    private ShadowActivity.PermissionsRequest answered;
    /** Permission answers and new notifications since the last look. */
    private final List<String> events = new ArrayList<>();
    private final List<Notification> seen = new ArrayList<>();
    private Notification lastNotification;
    private String clip;
    private String address;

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
            boolean busy = HttpUtils.getInstance().getHttpClient().dispatcher().runningCallsCount() > 0 || working();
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

    /** Whether a background thread (Rx schedulers, image loads, the app's executors and threads) is at work. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if ((name.startsWith("Rx") || name.startsWith("CAsyncTask") || name.startsWith("glide-") || name.matches("Thread-\\d+"))
                    && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the services that the program started (they are left to the caller until then). */
    public void runServices() {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    /** Moves the clock on by ms, running what falls due (timers, tickers, click guards). */
    public void waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /**
     * Starts what the program asked to start (an activity of its own), keeps what leaves the
     * app, answers a permission prompt as the user allowing it (granted when the manifest
     * declares the permission), and closes what has finished.
     */
    private boolean follow() {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = top();
        // each start is kept twice by Robolectric: as an intent, and with its request code
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            int requestCode = forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                return true; // the system's prompt: answered below from the activity's request
            }
            ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() != null ? next.getComponent().getPackageName().equals(app.getPackageName())
                    : target != null && target.activityInfo.packageName.equals(app.getPackageName())) {
                if (next.getComponent() == null) {
                    next.setClassName(app, target.activityInfo.name);
                }
                push(next, requestCode);
            } else {
                outgoing.add(next);
                if (requestCode >= 0) {
                    pending = next;
                }
            }
            return true;
        }
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            // A permission the manifest declares is granted at once with no prompt, where a real
            // device lets the user choose.
            int[] results = new int[asked.requestedPermissions.length];
            try {
                List<String> declared = Arrays.asList(app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                for (int i = 0; i < results.length; i++) {
                    String permission = asked.requestedPermissions[i];
                    if (declared.contains(permission)) {
                        shadowOf(app).grantPermissions(permission);
                    } else {
                        results[i] = PackageManager.PERMISSION_DENIED;
                    }
                    events.add("permission " + permission + (declared.contains(permission) ? " allowed" : " denied: not in the manifest"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            return true;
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
        View decor = done.getWindow().getDecorView();
        if (decor.isAttachedToWindow()) {
            done.getWindowManager().removeViewImmediate(decor);
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(below.get()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().resume();
        }
    }

    /** The back key: a popup window showing over the screen closes first, as on a phone. */
    public void back() {
        View popup = null;
        for (View root : roots()) {
            if (root.getClass().getName().startsWith(PopupWindow.class.getName())) {
                popup = root;
            }
        }
        if (popup != null) {
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            // Only popup windows take the back key first. A showing dialog does not, although on
            // Android a dialog receives it before the activity.
            top().onBackPressed();
        }
        settle();
    }

    /**
     * The windows of the top screen, lowest first: its own, then the dialogs, bottom sheets and
     * popup windows showing over it.
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        View decor = top().getWindow().getDecorView();
        List<View> all = (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> out = new ArrayList<>();
        out.add(decor);
        for (int i = all.indexOf(decor) + 1; i > 0 && i < all.size(); i++) {
            if (all.get(i).getVisibility() == View.VISIBLE) {
                out.add(all.get(i));
            }
        }
        if (out.size() == 1) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                out.add(dialog.getWindow().getDecorView());
            }
        }
        return out;
    }

    public View view(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getSimpleName());
    }

    /**
     * The n-th view with that id (0 the first) that is on the screen, topmost window first, in
     * layout order.
     */
    public View view(String idName, int n) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            find(roots.get(i), v -> v.getId() == id && v.getGlobalVisibleRect(new Rect()), found);
        }
        if (n >= found.size()) {
            throw new IllegalArgumentException(found.size() + " views " + idName + " on the screen of " + top.getClass().getSimpleName());
        }
        return found.get(n);
    }

    /** The first view with that id that is on the screen, else the first at all. */
    public View onScreen(String idName) {
        try {
            return view(idName, 0);
        } catch (IllegalArgumentException e) {
            return view(idName);
        }
    }

    /**
     * The view that shows this text, topmost window first, in layout order; one that is on the
     * screen before one that is not; the exact text before one that contains it.
     */
    public View viewWithText(String text) {
        for (boolean exact : new boolean[]{true, false}) {
            List<View> found = new ArrayList<>();
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                find(roots.get(i), v -> v instanceof TextView && (exact ? ((TextView) v).getText().toString().trim().equals(text)
                        : ((TextView) v).getText().toString().contains(text)), found);
            }
            for (View v : found) {
                if (v.getGlobalVisibleRect(new Rect())) {
                    return v;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new IllegalArgumentException("no text \"" + text + "\" on " + top().getClass().getSimpleName());
    }

    private static void find(View v, Predicate<View> test, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), test, out);
            }
        }
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    /**
     * A touch on the view, as a person's: the view, or its nearest clickable parent (a list's
     * row), takes the click; a disabled one takes it and does nothing. Returns why nothing
     * happened ("disabled", "not clickable"), or null.
     */
    public String press(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                if (!p.isEnabled()) {
                    return "disabled";
                }
                p.performClick();
                settle();
                endPagerScrolls();
                return null;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                settle();
                return null;
            }
        }
        return "not clickable";
    }

    /**
     * Ends the smooth scroll that a touch started on a pager (a tab of its tab strip) at its page:
     * the frames that would move it are not drawn here.
     */
    private void endPagerScrolls() {
        if (top() == null) {
            return;
        }
        List<View> pagers = new ArrayList<>();
        for (View root : roots()) {
            find(root, v -> v instanceof ViewPager, pagers);
        }
        for (View pager : pagers) {
            if ((int) ReflectionHelpers.getField(pager, "mScrollState") == ViewPager.SCROLL_STATE_SETTLING) {
                ReflectionHelpers.callInstanceMethod(ViewPager.class, pager, "completeScroll",
                        ReflectionHelpers.ClassParameter.from(boolean.class, false));
                settle();
            }
        }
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
        return texts(false);
    }

    /**
     * The same as a person sees them (seen true): only those on the screen, with a checkable
     * view's state after its text ([on] or [off]).
     */
    public List<String> texts(boolean seen) {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out, seen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out, seen);
        }
        return out;
    }

    /** The texts of each popup window showing over the top screen. */
    public List<List<String>> popups() {
        List<List<String>> out = new ArrayList<>();
        for (View root : roots()) {
            if (root.getClass().getName().startsWith(PopupWindow.class.getName())) {
                List<String> texts = new ArrayList<>();
                collect(root, texts, true);
                out.add(texts);
            }
        }
        return out;
    }

    private static void collect(View v, List<String> out, boolean seen) {
        if (v.getVisibility() != View.VISIBLE || seen && !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        boolean checkable = v instanceof Checkable && !(v instanceof MaterialButton && !((MaterialButton) v).isCheckable());
        String state = seen && checkable ? (((Checkable) v).isChecked() ? "[on]" : "[off]") : "";
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        if (t != null && t.length() > 0) {
            out.add(state.isEmpty() ? t.toString() : t + " " + state);
        } else if (!state.isEmpty() && v instanceof CompoundButton) {
            out.add(state);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, seen);
            }
        }
    }

    /**
     * What happened since the last look: the intents that left the app (action, data, text
     * extras), the clipboard's text when it changed, the address a WebView on the screen was
     * asked to load, permission answers, new notifications.
     */
    public List<String> events() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (!seen.contains(n)) {
                seen.add(n);
                lastNotification = n;
                out.add("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (Intent intent : outgoing) {
            out.add("intent: " + describe(intent));
        }
        outgoing.clear();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        String text = data == null || data.getItemCount() == 0 ? null : String.valueOf(data.getItemAt(0).getText());
        if (text != null && !text.equals(clip)) {
            out.add("clipboard: " + text);
        }
        clip = text;
        List<View> webs = new ArrayList<>();
        for (View root : roots()) {
            find(root, v -> v instanceof WebView, webs);
        }
        for (View web : webs) {
            String url = shadowOf((WebView) web).getLastLoadedUrl();
            if (url != null && !url.equals(address)) {
                out.add("web: " + url);
                address = url;
            }
        }
        return out;
    }

    private static String describe(Intent intent) {
        StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            b.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            b.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Intent) {
                    b.append(' ').append(key).append("=(").append(describe((Intent) value)).append(')');
                } else if (value instanceof CharSequence || value instanceof Uri) {
                    b.append(' ').append(key).append('=').append(value);
                }
            }
        }
        return b.toString();
    }

    /**
     * Answers the top screen's pending pick (gallery, camera or crop, started for a result) with
     * the file: written to the asked output address if there is one, else handed back as the
     * result's Uri; RESULT_OK.
     */
    public void pick(File file) throws IOException {
        Intent request = pending;
        if (request == null) {
            throw new IllegalStateException("no pick pending on " + top().getClass().getSimpleName());
        }
        pending = null;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        }
        // The pick always answers RESULT_OK; a cancelled pick never happens here.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Scrolls the list (or scroll view) to its end, a screen at a time, so its next page loads. */
    public void scroll(String idName) {
        View v = onScreen(idName);
        // The loop stops after 100 screens even if the view could still scroll.
        for (int i = 0; i < 100 && v.canScrollVertically(1); i++) {
            if (v instanceof AbsListView) {
                ((AbsListView) v).scrollListBy(v.getHeight());
            } else {
                v.scrollBy(0, v.getHeight());
            }
            settle();
        }
    }

    /** Shows the n-th page of a ViewPager. */
    public void page(String idName, int n) {
        ((ViewPager) onScreen(idName)).setCurrentItem(n, false);
        settle();
    }

    /**
     * One touch path over the view: down at the first point, moving through the others, up at
     * the last (points in pixels from the view's top left).
     */
    public void draw(String idName, float[][] points) {
        View v = onScreen(idName);
        long start = SystemClock.uptimeMillis();
        int step = 0;
        for (int i = 0; i < points.length; i++) {
            float[] from = points[Math.max(0, i - 1)];
            // Each segment is sent as 10 even steps, 10 ms apart; the first point yields only the
            // down event.
            for (int k = i == 0 ? 10 : 1; k <= 10; k++) {
                float x = from[0] + (points[i][0] - from[0]) * k / 10;
                float y = from[1] + (points[i][1] - from[1]) * k / 10;
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 && k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(start, start + 10 * step++, action, x, y, 0);
                v.dispatchTouchEvent(event);
                event.recycle();
            }
        }
        settle();
    }

    /** Taps the last notification: its content intent is sent as the system does. */
    public Activity tapNotification() throws PendingIntent.CanceledException {
        events();
        if (lastNotification == null || lastNotification.contentIntent == null) {
            throw new IllegalStateException("no notification to tap");
        }
        lastNotification.contentIntent.send();
        settle();
        return top();
    }

    /** Installs another app (e.g. com.huawei.hwid, HMS Core). */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Sets the app's versionName (as a build of that version would have). */
    public void version(String name) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /**
     * Stores a setting in a preferences file, as the app would have stored it: a value of the
     * stored value's type, else true/false as a boolean, else text.
     */
    public void set(String file, String key, String value) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
        Object old = prefs.getAll().get(key);
        SharedPreferences.Editor editor = prefs.edit();
        if (old instanceof Integer) {
            editor.putInt(key, Integer.parseInt(value));
        } else if (old instanceof Long) {
            editor.putLong(key, Long.parseLong(value));
        } else if (old instanceof Float) {
            editor.putFloat(key, Float.parseFloat(value));
        } else if (old instanceof Boolean || value.equals("true") || value.equals("false")) {
            editor.putBoolean(key, Boolean.parseBoolean(value));
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /**
     * A new program start: every screen is closed, the Application starts again (reading the
     * stored settings) and the launcher opens.
     */
    public Activity restart(Class<? extends Activity> launcher) {
        while (!stack.isEmpty()) {
            top().finish();
            pop();
        }
        // The same process keeps running: onCreate runs again on the same Application, and static
        // fields and singletons keep their values, unlike a real new start.
        RuntimeEnvironment.getApplication().onCreate();
        return start(launcher, null);
    }

    /** Delivers a broadcast to the receiver, as the system does. */
    public void broadcast(String receiver, String action) throws ReflectiveOperationException {
        BroadcastReceiver r = (BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance();
        // The receiver gets an intent holding only the action, and no intent filter is checked,
        // unlike the system, which delivers only to matching receivers.
        r.onReceive(RuntimeEnvironment.getApplication(), new Intent(action));
        settle();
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
        // onMessageReceived is always called, as with the app in the foreground. With the app in
        // the background, real FCM shows a notification payload itself without calling the
        // service.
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
