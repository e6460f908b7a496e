/*
 * The device stand-in's runner (no test: the normal test run leaves it out). It starts the
 * stand-in server, points the base address setting at it, lets Robolectric create the
 * Application from the manifest, starts the launcher activity and follows a steps file, one step
 * a line:
 *   start <activity class> [key=value ...] | click <view id name> | type <view id name> <text>
 *   back | push <json> | shot <file.png>
 * After each step it prints the activity on top, the texts on the screen and any toast or dialog.
 * Run: mvn -q test -Dtest=Device -Dsteps=stubs/device/start.steps
 */
package io.bhex.stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.bhex.app.main.MainActivity;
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
                String[] args = line.split("\\s+");
                Intent intent = new Intent();
                for (int i = 2; i < args.length; i++) {
                    int eq = args[i].indexOf('=');
                    intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
                }
                Class<? extends Activity> cls = args.length > 1 && !args[1].contains("=")
                        ? (Class<? extends Activity>) Class.forName(args[1]) : MainActivity.class;
                phone.start(cls, intent);
                break;
            }
            case "click":
                phone.click(parts[1]);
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

    private void report() {
        Activity top = phone.top();
        System.out.println("  on top: " + (top == null ? "nothing" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        System.out.println("  texts: " + phone.texts());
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
