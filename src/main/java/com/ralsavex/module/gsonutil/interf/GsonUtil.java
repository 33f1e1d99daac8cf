/*
 * Declares one entry point for JSON work backed by Gson: turning objects or string maps into JSON
 * text, and parsing strings, JsonElement trees or a JsonReader into classes, generic Types, lists
 * and maps, with some results delivered through an IResult callback.
 */
package com.ralsavex.module.gsonutil.interf;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.ralsavex.module.coreutils.interf.IResult;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson接口出口
 */
public interface GsonUtil {

    String toJson(Object src);

    String toJson(Map<String, String> paramMap);

    /**
     * Takes the same inputs as toJson, but the name marks output where HTML characters are left
     * unescaped.
     */
    String toJsonDisableHtmlEscaping(Object src);

    String toJsonDisableHtmlEscaping(Map<String, String> paramMap);

    /**
     * Passes the JSON text to the callback instead of returning it.
     */
    void toJson(Object src, IResult<String> result);

    <T> T fromJson(String json, Class<T> clazz);

    <T> T fromJson(JsonElement json, Class<T> clazz);

    <T> void fromJson(String json, Type type, IResult<T> callback);

    <T> T fromJson(String json, Type clazz);

    <T> T fromJson(JsonElement json, Type clazz);

    <T> T fromJson(JsonReader jsonReader, Class<T> clazz);

    <T> T fromJson(JsonReader jsonReader, Type type);

    <T> T fromJsonSync(JsonReader jsonReader, Type type);

    <T> T fromJsonSync(String json, Type type);

    <T> List<T> fromJsonToList(String json, Class<T> clazz);

    <K, V> Map<K, V> fromJsonToMap(String json, Class<K> keyClazz, Class<V> valueClazz);

    Gson getGson();

    <T> T fromJsonZhuan(String json, Class<T> clazz);
}
