/*
 * Serializes an outgoing request object to a JSON RequestBody with the Gson TypeAdapter that
 * ZZConverterFactory picked for the parameter type. The gson instance supplies writer settings
 * such as null serialization and pretty printing, and the adapter writes the value into an
 * in-memory buffer.
 */
package com.ralsavex.module.network.retrofitwrapper.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * 请求时候 Gson Converter
 *  转码为 application/json; charset=UTF-8
 *
 */
public class ZZRequestConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content type sent with every body; its charset matches the UTF_8 writer used in convert.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public ZZRequestConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5812, new Class[]{Object.class}, RequestBody.class);
        if (proxyResult.isSupported) {
            return (RequestBody) proxyResult.result;
        }
        Buffer buffer = new Buffer();
        // The writer encodes into an okio Buffer, so the whole body is held in memory before the
        // request is sent.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer; reading the
        // ByteString before this could yield a truncated body.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, so the resulting
        // RequestBody can be written more than once.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
