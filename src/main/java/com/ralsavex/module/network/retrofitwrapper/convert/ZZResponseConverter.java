/*
 * Turns a response body into an object of the Retrofit method's return type using Gson. The
 * constructor looks up the TypeAdapter once, and convert streams the body's characters through a
 * JsonReader created by that Gson, so that instance's leniency setting applies.
 */
package com.ralsavex.module.network.retrofitwrapper.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 支持 Gson
 *
 */
public class ZZResponseConverter<T> implements Converter<ResponseBody, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public ZZResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.adapter =(TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5814, new Class[]{ResponseBody.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the first value, such as a second object, makes the
            // conversion fail instead of being ignored; with a non-lenient reader, peek may throw
            // on it first.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws, which releases its underlying
            // stream.
            value.close();
        }
    }
}
