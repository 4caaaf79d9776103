package com.valrilor.etshop.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** JSON to beans and back; Gson fills fields directly, so beans need no setters. */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** A mutable list of cls elements. */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    public static <T> List<T> getObjectList(String jsonArray, Class<T> cls) {
        return GsonToList(jsonArray, cls);
    }

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }
}
