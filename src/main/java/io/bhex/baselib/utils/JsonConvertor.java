package io.bhex.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson that writes indented JSON, for logs and display.
 */
public class JsonConvertor {

    /**
     * One shared instance; a Gson can be used from several threads at once.
     */
    private static final JsonConvertor INSTANCE = new JsonConvertor();

    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static JsonConvertor getInstance() {
        return INSTANCE;
    }

    private JsonConvertor() {
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
