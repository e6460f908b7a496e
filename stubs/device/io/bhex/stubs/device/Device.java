/*
 * The device stand-in's runner (no test: the normal test run leaves it out). It starts the
 * stand-in server, points the base address setting at it, lets Robolectric create the
 * Application from the manifest, starts the launcher activity and follows a steps file, one step
 * a line:
 *   start <activity class> [key=value | key:int=2 | key:long=5 | key:bool=true | key:<class>=<json> ...]
 *   click <view id name> [n] | tap <text> | type <view id name> <text> | back | wait <ms>
 *   push <json> | shot <file.png> | pick <file> | scroll <id> | page <id> <n>
 *   draw <id> <x,y> <x,y> ... | tapnotification | install <package> | version <name> | token <t>
 *   set <prefs file> <key> <value> | restart | broadcast <receiver class> [action]
 * (the README says what each does). After each step it prints the activity on top, the texts on
 * the screen (a checkable view's state after its text), popup windows, what left the app,
 * permission answers, new notifications, and any toast or dialog. The screen is 2000dp tall.
 * Run: mvn -q test -Dtest=Device -Dsteps=stubs/device/start.steps
 */
package io.bhex.stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;

import com.ralvevio.pushlib.google.BHexFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.baselib.utils.DevicesUtil;
import io.bhex.sdk.UrlsConfig;
import io.bhex.stubs.server.ExchangeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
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
                // Services the program started run only here, after each step, not at the moment
                // they are started as on Android.
                phone.runServices();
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
                boolean named = parts.length > 1 && !parts[1].contains("=");
                Class<? extends Activity> cls = named ? (Class<? extends Activity>) Class.forName(parts[1]) : MainActivity.class;
                phone.start(cls, extras(named ? (parts.length > 2 ? parts[2] : "") : line.substring(5)));
                break;
            }
            case "click":
                say(phone.press(phone.view(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 0)));
                break;
            case "tap":
                say(phone.press(phone.viewWithText(line.substring(3).trim())));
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
            case "push":
                if (phone.push(line.substring(4).trim()) == null) {
                    System.out.println("  notification: none");
                }
                break;
            case "pick":
                phone.pick(new File(parts[1]));
                break;
            case "scroll":
                phone.scroll(parts[1]);
                break;
            case "page":
                phone.page(parts[1], Integer.parseInt(parts[2]));
                break;
            case "draw": {
                String[] points = line.split("\\s+");
                float[][] path = new float[points.length - 2][];
                for (int i = 0; i < path.length; i++) {
                    String[] xy = points[i + 2].split(",");
                    path[i] = new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
                }
                phone.draw(parts[1], path);
                break;
            }
            case "tapnotification": {
                Activity before = phone.top();
                Activity opened = phone.tapNotification();
                System.out.println("  opened: " + (opened == null || opened == before ? "nothing"
                        : opened.getClass().getName() + " " + opened.getIntent().getExtras()));
                break;
            }
            case "install":
                phone.install(parts[1]);
                break;
            case "version":
                phone.version(parts[1]);
                break;
            case "token": {
                String device = DevicesUtil.getDeviceID(RuntimeEnvironment.getApplication());
                System.out.println("  the server held for this device: " + server.state().pushToken(device));
                // onNewToken is called directly on a fresh service instance. Real FCM calls it
                // itself when it issues a token.
                Robolectric.setupService(BHexFirebaseMessagingService.class).onNewToken(parts[1]);
                phone.settle();
                System.out.println("  the server holds for this device: " + server.state().pushToken(device));
                break;
            }
            case "set": {
                String[] setting = parts[2].split("\\s+", 2);
                phone.set(parts[1], setting[0], setting[1]);
                break;
            }
            case "restart":
                phone.restart(MainActivity.class);
                break;
            case "broadcast":
                phone.broadcast(parts[1], parts.length > 2 ? parts[2] : null);
                break;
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
        for (String gone : phone.events()) {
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
