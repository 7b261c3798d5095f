package com.lannodex.commons.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the support-chat SDK's JSON helper (SDK core not served): maps JSON to the given
 * type with Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Object getObjectFromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String getJsonFromObject(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
