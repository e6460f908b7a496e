package io.bhex.stubs.server;

import okhttp3.mockwebserver.MockResponse;

/**
 * Answers one path of the server.
 */
public interface Handler {
    MockResponse handle(ExchangeRequest request);
}
