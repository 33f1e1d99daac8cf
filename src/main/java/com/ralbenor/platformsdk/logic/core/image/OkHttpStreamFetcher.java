/*
 * Fetches a GlideUrl's bytes for Glide using OkHttp. Glide calls loadData, which copies the URL
 * and headers into a request and queues it. OkHttp then calls onResponse or onFailure on its own
 * thread, and these hand Glide either a length-checked stream or an exception. Glide calls cleanup
 * after the load to close what onResponse opened, and may call cancel from another thread while
 * the call is in flight.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * des: 网络图片加载 数据获取处理
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * The OkHttp factory comes from OkHttpUrlLoader. glideUrl supplies both the URL and the
     * headers for the request.
     */
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;

    /**
     * stream and responseBody are set by onResponse and closed by cleanup.
     */
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Set in loadData, read by the OkHttp callbacks and cleared in cleanup.
     */
    public DataCallback<? super InputStream> callback;

    // call is visible for canceling.
    public volatile Call call;

    /**
     * @param callFactory Call.Factory对象
     * @param glideUrl    Glide Url
     */
    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body, and its IOException is swallowed so that
        // responseBody is still closed below.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // The volatile field is read once into a local so the null check and the cancel see the
        // same call. If cancel arrives before loadData sets call, nothing is cancelled.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network; strategies such as AUTOMATIC use
        // this to decide whether to write the source data to disk.
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(glideUrl.toStringUrl());
        // Each GlideUrl header becomes one header value on the fresh builder. A GlideUrl with no
        // headers adds none.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        // The callback must be stored before enqueue, because onResponse or onFailure may run on
        // an OkHttp thread as soon as the call is queued.
        this.callback = callback;
        call = callFactory.newCall(request);
        // enqueue returns at once; the outcome comes back through this object's Callback methods.
        call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        // Network failures such as a timeout reach Glide as the original IOException.
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored before the success check so that cleanup closes it on both paths.
        responseBody = response.body();
        if (response.isSuccessful()) {
            Objects.requireNonNull(responseBody, "Argument must not be null");
            // contentLength is -1 when the server sends no length. ContentLengthInputStream raises
            // an IOException if the stream ends early; for example, a declared 1000 bytes that
            // stops at 800 fails. A length of -1 never trips this check.
            long contentLength = responseBody.contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx reply, for example 404, fails the load with an HttpException carrying the
            // message and status code, and no stream is opened.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
