package io.bhex.app;

import org.junit.After;
import org.junit.Before;

import io.bhex.sdk.UrlsConfig;
import io.bhex.stubs.device.Phone;
import io.bhex.stubs.server.ExchangeServer;

/**
 * A test against the stand-in server, with the device stand-in to act on the screens.
 */
public abstract class ServerTest {

    protected ExchangeServer server;
    protected Phone phone;

    @Before
    public void startServer() throws Exception {
        // Robolectric makes a new Application for each test; SP keeps the editor of the first
        java.lang.reflect.Field editor = io.bhex.baselib.utils.SP.class.getDeclaredField("editor");
        editor.setAccessible(true);
        // Clearing the static field makes SP build its editor again for this test's Application.
        editor.set(null, null);
        server = new ExchangeServer();
        server.start();
        // This is set before any screen starts, so every request in the test goes to this server.
        UrlsConfig.setBaseUrl(server.baseUrl());
        phone = new Phone();
    }

    @After
    public void stopServer() throws Exception {
        // Each test has its own server, which is shut down after the test.
        server.shutdown();
    }
}
