/*
 * Performs the update module's HTTP work on OkHttp: GET with query parameters, POST as a form
 * body, and file download with progress. Requests run on OkHttp's own threads through enqueue, and
 * results are posted back through one main-looper Handler. Active downloads are tracked by url in
 * a concurrent map so cancelDownload can reach their Call, and each download removes its entry
 * when it ends. Non-2xx responses become IOException and are reported the same way as network
 * failures.
 */
package com.ralsavex.module.renew.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ralsavex.module.renew.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 OkHttp 的版本更新网络请求；回调都在主线程。
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from the calling thread and cleared from OkHttp callback threads, hence the
     * concurrent map; because it is keyed by url, a second download of the same url replaces the
     * stored Call.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    /**
     * Default client uses a 15 s connect timeout and a 30 s read timeout; the other constructor
     * lets callers pass their own configured client.
     */
    public OKHttpUpdateHttpService() {
        this(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    public OKHttpUpdateHttpService(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callback) {
        // HttpUrl.parse returns null for a malformed or non-http(s) url, so that case goes to
        // onError instead of building a request.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callback.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Each value is turned into text with String.valueOf, so {page=2} becomes ?page=2 and a
        // null value becomes the text "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request;
        // Request.Builder.url(String) throws IllegalArgumentException for an invalid url; that
        // exception is handed to the callback instead of being thrown.
        try {
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        enqueue(request, callback);
    }

    private void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path; the body is read before the
                // status check so the error text can carry the server's reply, e.g. "HTTP 500
                // <body>".
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + text);
                    }
                    // The body text was read on the OkHttp thread and only the delivery runs on
                    // the main thread.
                    mainHandler.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, OnFileDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            listener.onError(e);
            return;
        }
        Call call = client.newCall(request);
        // The Call is stored before enqueue so cancelDownload works as soon as this method
        // returns; onStart runs synchronously on the calling thread.
        downloads.put(url, call);
        listener.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call also ends here with an IOException, so cancelDownload surfaces
                // as listener.onError.
                downloads.remove(url);
                mainHandler.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(path);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // The target directory is created on demand; it is an error only when mkdirs
                    // fails and the directory still doesn't exist.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // posted. Example: with total 20000, the first full 8192-byte read gives
                    // progress 0.4096.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                float progress = done / (float) total;
                                // One message is posted per buffer read; progress and total are
                                // captured fresh in each iteration.
                                mainHandler.post(() -> listener.onProgress(progress, total));
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onCompleted(file));
                } catch (IOException e) {
                    // Removes any partial file so a later attempt doesn't find a truncated
                    // package.
                    file.delete();
                    mainHandler.post(() -> listener.onError(e));
                } finally {
                    // Runs after both success and failure, so a finished download no longer
                    // appears in the map.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // The entry is removed before cancel, so it is already gone when OkHttp then reports the
        // cancelled call through onFailure.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
