package io.bhex.sdk.socket;

import java.io.IOException;

/**
 * Base64 decoding for data that comes as text (e.g. an image), with android.util.Base64's flags;
 * malformed input is an IOException.
 */
public class Base64 {

    public static byte[] decode(String input, int flags) throws IOException {
        // Turns the platform's IllegalArgumentException into a checked IOException, so callers
        // have to handle bad input. The original exception is kept as the cause.
        try {
            return android.util.Base64.decode(input, flags);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad base64", e);
        }
    }
}
