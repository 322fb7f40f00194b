package com.lannotec.eshop.unit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parses JSON text into a bean with Gson.
 */
public class JsonUtil {

    /**
     * Returns null when the text is not valid JSON for the class.
     */
    public static <T> T parseJson(String json, Class<T> cls) {
        try {
            // Null text also gives null. A type mismatch is a JsonSyntaxException, so it gives
            // null too.
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
