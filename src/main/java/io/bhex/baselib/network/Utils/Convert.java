/*
 * Gives one shared Gson instance for every fromJson and toJson call. The instance is created
 * lazily through a holder class. The formatting helpers parse JSON and write it back out through
 * JsonConvertor, or wrap a bare array inside an object. Formatting never throws: it returns either
 * the input or the exception message.
 */
package io.bhex.baselib.network.Utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import io.bhex.baselib.utils.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * The holder class is initialised on the first create() call. JVM class initialisation is
     * thread-safe, so every caller gets the same Gson.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * Parses the text and writes it back with JsonConvertor's settings. If any exception occurs,
     * the original string is returned unchanged.
     */
    public static String formatJson(String jsonStr) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(jsonStr);
            jsonStr = JsonConvertor.getInstance().toJson(el);
            return jsonStr;
        } catch (Exception exception) {

        }
        return jsonStr;
    }

    /**
     * Only the first and last characters are checked. For example, "[1,2]" becomes
     * {"array":[1,2]}, while null, empty or non-bracketed text comes back as is.
     */
    public static String formatJsonArray2JsonObject(String jsonArrayStr) {
        if(!TextUtils.isEmpty(jsonArrayStr) && jsonArrayStr.startsWith("[") && jsonArrayStr.endsWith("]")) {
            StringBuffer strBuff = new StringBuffer();
            strBuff.append("{\"array\":").append(jsonArrayStr).append("}");
            jsonArrayStr = strBuff.toString();
        }
        return jsonArrayStr;
    }

    /**
     * Serialises the object with the shared Gson, then parses and writes it again through
     * JsonConvertor. On failure, the exception message is returned in place of JSON.
     */
    public static String formatJson(Object json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(toJson(json));
            return  JsonConvertor.getInstance().toJson(el);
        }catch (Exception exception) {
            return exception.getMessage();
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, cls);
    }

    /**
     * Gson's parse exceptions are unchecked, so they still reach the caller even though this
     * overload does not declare them.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader reader, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(reader, classOfT);
    }

    public static <T> T fromJson(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }
    
}
