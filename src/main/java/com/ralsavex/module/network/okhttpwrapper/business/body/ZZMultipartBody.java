/*
 * Wraps an OkHttp MultipartBody in a RequestBody subclass and forwards content type, length and
 * writing to it unchanged. Parts are collected through the nested Builder. Its build is the only
 * way to get an instance, since the constructor is private.
 */
package com.ralsavex.module.network.okhttpwrapper.business.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 可被包装的 multipart 请求体（OkHttp 的 MultipartBody 不可继承），编码交给 MultipartBody，
 * 供上传等需要在写出时附加处理（如进度回调）的请求使用。
 */
public class ZZMultipartBody extends RequestBody {
    private final MultipartBody body;

    private ZZMultipartBody(MultipartBody body) {
        this.body = body;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // The length is whatever MultipartBody computes from its parts, so it is -1 if any part's
        // length is unknown.
        return body.contentLength();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    public static class Builder {
        /**
         * OkHttp's builder defaults to multipart/mixed; form uploads need setType.
         */
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, @Nullable String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body);
            return this;
        }

        public ZZMultipartBody build() {
            // MultipartBody.Builder.build throws if no part was added.
            return new ZZMultipartBody(builder.build());
        }
    }
}
