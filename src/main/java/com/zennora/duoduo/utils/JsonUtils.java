/*
 * Converts objects to and from JSON through one shared Gson instance, and catches
 * JsonParseException in the parse so that bad input comes back as null, which every caller must
 * check for.
 */
package com.zennora.duoduo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Gson in one place. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** The object read from json, or null when json is null, empty or not valid JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
