/*
 * Implements ImageLoader on the Fresco pipeline as a lazily created singleton bound to the
 * application context. loadImage answers at once from a local file URI or from a cached file path.
 * Otherwise it fetches the encoded bytes, copies them into a cache-dir file named from the URI's
 * hash, and reports success with that file. Pending data sources are kept by request id so that
 * cancel can close them; results arrive on the UI thread.
 */
package com.ralsavex.uilib.image.originalimageview.frescoimageloader;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader.ImageLoader;
import com.ralsavex.uilib.util.UIImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 用 Fresco 管线下载原图：磁盘缓存里有就直接用缓存文件，否则下载编码后的图片写入应用缓存目录
 */
public final class FrescoImageLoader implements ImageLoader {

    private static volatile FrescoImageLoader instance;

    private final Context appContext;
    /**
     * Maps a request id to its running data source; loadImage, cancel and the subscriber on the UI
     * thread executor all read or change it.
     */
    private final SparseArray<DataSource<?>> requests = new SparseArray<>();

    private FrescoImageLoader(Context context) {
        // Keeps the application context, so the singleton never holds a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    public static FrescoImageLoader getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first call's context is used.
        if (instance == null) {
            synchronized (FrescoImageLoader.class) {
                if (instance == null) {
                    instance = new FrescoImageLoader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(final int requestId, final Uri uri, final Callback callback) {
        // 本地文件和已缓存的图片不再下载
        File local = UriUtil.isLocalFileUri(uri) && uri.getPath() != null ? new File(uri.getPath()) : null;
        String cached = local == null ? UIImageUtils.getCachedFilePath(uri) : null;
        File hit = local != null ? local : cached != null ? new File(cached) : null;
        // A hit reports onCacheHit and then onSuccess synchronously, without onStart or onFinish,
        // and adds nothing to requests.
        if (hit != null && hit.exists()) {
            callback.onCacheHit(hit);
            callback.onSuccess(hit);
            return;
        }
        // A given URI always maps to the same file, big_image_ plus the hex of
        // uri.toString().hashCode(), so a repeat download overwrites the earlier copy.
        final File target = new File(appContext.getCacheDir(), "big_image_" + Integer.toHexString(uri.toString().hashCode()));
        callback.onCacheMiss(target);
        callback.onStart();
        DataSource<CloseableReference<PooledByteBuffer>> source =
                Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), appContext);
        // Stored before subscribing, so cancel can close the source even before its first result.
        requests.put(requestId, source);
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // Fresco progress runs from 0 to 1 and becomes a percentage, e.g. 0.456 gives 45.
                callback.onProgress((int) (dataSource.getProgress() * 100));
            }

            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // Intermediate results are skipped; only the final result is written to the file.
                if (!dataSource.isFinished()) {
                    return;
                }
                requests.remove(requestId);
                CloseableReference<PooledByteBuffer> result = dataSource.getResult();
                // onFinish comes before the copy, so it precedes both onSuccess and a write
                // failure.
                callback.onFinish();
                if (result == null) {
                    callback.onFail(new IOException("empty image: " + uri));
                    return;
                }
                // Copies the pooled buffer into the target file in 8 KB chunks; both streams close
                // when the try block exits.
                try (InputStream in = new PooledByteBufferInputStream(result.get());
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    callback.onFail(e);
                    return;
                } finally {
                    // Runs on both success and write failure, releasing the pooled buffer.
                    CloseableReference.closeSafely(result);
                }
                callback.onSuccess(target);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                requests.remove(requestId);
                callback.onFinish();
                Throwable cause = dataSource.getFailureCause();
                // Causes that are not Exceptions are wrapped in IOException to fit the
                // Exception-typed onFail.
                callback.onFail(cause instanceof Exception ? (Exception) cause : new IOException(cause));
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void cancel(int requestId) {
        DataSource<?> source = requests.get(requestId);
        if (source != null) {
            // Closing the source cancels the fetch; an unknown or already finished id does
            // nothing.
            source.close();
            requests.remove(requestId);
        }
    }
}
