package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson conversions shared by the request builders and the stored settings.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Null for null or malformed JSON. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
