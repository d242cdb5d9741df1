/*
 * Shared holder of one Gson instance, created lazily by getInstance under a class lock, used to
 * write objects as JSON and to read a JSON array into a typed list.
 */
package com.galvedex.mylibrary.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static JsonUtils utils;
    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        if (utils == null) {
            synchronized (JsonUtils.class) {
                if (utils == null) {
                    utils = new JsonUtils();
                }
            }
        }
        return utils;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Parses to a tree first because a Class alone cannot describe List<T>; a top value that
        // is not an array makes getAsJsonArray throw.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
