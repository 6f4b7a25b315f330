/*
 * Keeps one static Gson, created when the class loads, and parses JSON text into an instance of
 * the requested class.
 */
package com.brameza.offcodesdk.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static Gson gson = null;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, clazz);
    }
}
