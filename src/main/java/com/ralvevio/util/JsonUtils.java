package com.ralvevio.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    /**
     * One Gson instance is shared, since Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> List<T> getListFromJson(String json, Class<T> clazz) {
        // The List<clazz> type makes elements real clazz objects. A plain List.class would give
        // maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
