package com.base.library.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * The reply text as an instance of cls; null for an empty text. Malformed JSON throws
     * JsonSyntaxException.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
