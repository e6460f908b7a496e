package io.bhex.baselib.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Encode {

    /**
     * UTF-8 form encoding of value; null gives "".
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
