package io.bhex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.main.MainActivity;
import io.bhex.app.web.ui.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ServerTest {

    @Test
    public void pageOpensWithItsTitle() {
        phone.start(MainActivity.class, null);
        // The path is relative. The test expects it joined to the base URL that ServerTest pointed
        // at this server.
        WebActivity.runActivity(phone.top(), "Service agreement", "h5/finance/service");
        phone.settle();
        assertTrue(phone.top() instanceof WebActivity);
        // The title passed in is shown on the screen.
        assertTrue(phone.texts().contains("Service agreement"));
        WebView web = (WebView) phone.view("webView");
        // The base URL and path are joined exactly as they are, with nothing added between them.
        assertEquals(server.baseUrl() + "h5/finance/service", shadowOf(web).getLastLoadedUrl());
    }
}
