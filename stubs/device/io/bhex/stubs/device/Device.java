/*
 * The device stand-in's runner (no test: the normal test run leaves it out). It starts the
 * stand-in server, points the base address setting at it, lets Robolectric create the
 * Application from the manifest, starts the launcher activity and follows a steps file, one step
 * a line:
 *   start <activity class> [key=value | key:int=2 | key:long=5 | key:bool=true | key:<class>=<json> ...]
 *   click <view id name> [n] | tap <text> | type <view id name> <text> | back | wait <ms>
 *   push <json> | shot <file.png>
 * After each step it prints the activity on top, the texts on the screen (a checkable view's
 * state after its text), popup windows, what left the app, and any toast or dialog.
 * Run: mvn -q test -Dtest=Device -Dsteps=stubs/device/start.steps
 */
package io.bhex.stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Parcelable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.sdk.UrlsConfig;
import io.bhex.stubs.server.ExchangeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    private final ExchangeServer server = new ExchangeServer();
    private final Phone phone = new Phone();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void run() throws Exception {
        server.start();
        UrlsConfig.setBaseUrl(server.baseUrl());
        String steps = System.getProperty("steps", "stubs/device/start.steps");
        List<String> lines = Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                step(line);
            } catch (Exception e) {
                System.out.println("  failed: " + e);
            }
            report();
        }
    }

    @SuppressWarnings("unchecked")
    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "start": {
                String[] args = line.split("\\s+", 3);
                boolean named = args.length > 1 && !args[1].contains("=");
                Class<? extends Activity> cls = named ? (Class<? extends Activity>) Class.forName(args[1]) : MainActivity.class;
                phone.start(cls, extras(named ? (args.length > 2 ? args[2] : "") : line.substring(5)));
                break;
            }
            case "click":
                say(parts.length > 2 ? phone.click(parts[1], Integer.parseInt(parts[2])) : phone.click(parts[1]));
                break;
            case "tap":
                say(phone.tap(line.substring(3).trim()));
                break;
            case "wait":
                phone.waitFor(Long.parseLong(parts[1]));
                break;
            case "type":
                phone.type(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                phone.back();
                break;
            case "push": {
                Notification n = phone.push(line.substring(4).trim());
                System.out.println("  notification: " + (n == null ? "none"
                        : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT)));
                break;
            }
            case "shot":
                phone.shot(parts[1]);
                break;
            default:
                System.out.println("  unknown step");
        }
    }

    private static void say(String why) {
        if (why != null) {
            System.out.println("  nothing happens: " + why);
        }
    }

    /**
     * The start extras: key=text, key:int=2, key:long=5, key:bool=true, key:double=1.5, or
     * key:<bean class>=<json> (the bean read with Gson as the SDK reads its beans; the JSON may
     * hold spaces).
     */
    private static Intent extras(String s) throws Exception {
        Intent intent = new Intent();
        int i = 0;
        while (i < s.length()) {
            if (Character.isWhitespace(s.charAt(i))) {
                i++;
                continue;
            }
            int eq = s.indexOf('=', i);
            int end = eq + 1;
            if (end < s.length() && (s.charAt(end) == '{' || s.charAt(end) == '[')) {
                boolean quoted = false;
                for (int depth = 0; end < s.length(); end++) {
                    char c = s.charAt(end);
                    if (c == '"' && s.charAt(end - 1) != '\\') {
                        quoted = !quoted;
                    } else if (!quoted && (c == '{' || c == '[')) {
                        depth++;
                    } else if (!quoted && (c == '}' || c == ']') && --depth == 0) {
                        end++;
                        break;
                    }
                }
            } else {
                while (end < s.length() && !Character.isWhitespace(s.charAt(end))) {
                    end++;
                }
            }
            String[] key = s.substring(i, eq).split(":", 2);
            String value = s.substring(eq + 1, end);
            switch (key.length == 1 ? "" : key[1]) {
                case "":
                    intent.putExtra(key[0], value);
                    break;
                case "int":
                    intent.putExtra(key[0], Integer.parseInt(value));
                    break;
                case "long":
                    intent.putExtra(key[0], Long.parseLong(value));
                    break;
                case "bool":
                    intent.putExtra(key[0], Boolean.parseBoolean(value));
                    break;
                case "double":
                    intent.putExtra(key[0], Double.parseDouble(value));
                    break;
                default: {
                    Object bean = Convert.fromJson(value, Class.forName(key[1]));
                    if (bean instanceof Parcelable) {
                        intent.putExtra(key[0], (Parcelable) bean);
                    } else {
                        intent.putExtra(key[0], (Serializable) bean);
                    }
                }
            }
            i = end;
        }
        return intent;
    }

    private void report() {
        Activity top = phone.top();
        System.out.println("  on top: " + (top == null ? "nothing" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        System.out.println("  texts: " + phone.texts(true));
        for (List<String> popup : phone.popups()) {
            System.out.println("  popup: " + popup);
        }
        for (String gone : phone.leftApp()) {
            System.out.println("  " + gone);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + phone.toast());
            ShadowToast.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + dialog.getClass().getSimpleName());
        }
    }
}
