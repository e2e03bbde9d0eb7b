package com.fenrivex.flytravel.utils.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON text to beans with Gson. "null" or empty text gives null; malformed text throws
 * JsonSyntaxException.
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /** A JSON array of T; the element type is passed explicitly because of erasure. */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
