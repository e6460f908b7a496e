package io.bhex.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in of the exchange's server on 127.0.0.1. It answers the SDK's paths (io.bhex.sdk.Urls)
 * from a ServerState seeded from /seed.json; each area's handler class registers its paths here.
 */
public class ExchangeServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final ServerState state;

    public ExchangeServer() {
        state = new ServerState(loadSeed());
        new ConfigHandler(state).register(this);
        new AccountHandler(state).register(this);
        new AssetHandler(state).register(this);
        new QuoteHandler(state).register(this);

        // account security
        new SecurityHandler(state).register(this);

        // identity verification (KYC)
        new KycHandler(state).register(this);

        // asset screens
        new AssetScreensHandler(state).register(this);

        // order screens
        new OrderHandler(state).register(this);

        // invitations, rewards, announcements
        new InviteHandler(state).register(this);

        // captain program
        new CaptainHandler(state).register(this);

        // finance and staking
        new FinanceHandler(state).register(this);

        // margin trading
        new MarginHandler(state).register(this);

        // OTC
        new OtcHandler(state).register(this);

        // markets, k-line, trade dialogs
        new MarketHandler(state).register(this);

        // push, version update, skin, sharing, receivers
        new PushHandler(state).register(this);

        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ExchangeServer.this.dispatch(request);
            }
        });
    }

    /**
     * Serves path (relative, as in Urls, e.g. "api/v1/user/info") with handler.
     */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void start() throws IOException {
        start(0);
    }

    /**
     * Listens on 127.0.0.1:port; port 0 takes a free one.
     */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /**
     * "http://127.0.0.1:<port>/", the value for UrlsConfig.setBaseUrl.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** How many requests have reached the server so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    public ServerState state() {
        return state;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        String path = recorded.getRequestUrl().encodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            return Reply.status(404, "No such path: " + path);
        }
        try {
            return handler.handle(new ExchangeRequest(recorded));
        } catch (RuntimeException e) {
            return Reply.status(500, String.valueOf(e));
        }
    }

    private static JsonObject loadSeed() {
        InputStream in = ExchangeServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }
}
