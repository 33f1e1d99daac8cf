/*
 * Downloads one URL into a shared disk LRU cache and reports to the config's listeners on the main
 * thread. download must run on a worker thread. It posts start, then checks the URL scheme, the
 * network flag, the cache directory and free space, and opens the static DiskLruCache if needed. A
 * failed check ends with a -1000 result. A non-empty cached entry is reported at once. Otherwise
 * the body is fetched with the config's OkHttpClient, streamed into a cache editor with progress
 * posts, and committed. Code 0 means success, -1101 an HTTP error and -1102 an exception while
 * fetching or writing.
 */
package com.dortefen.wos.download;

import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.wos.util.WSFileUtil;
import com.dortefen.wos.util.WSchedulers;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.RealBufferedSink;

public class WSDownloadManager {

    /**
     * Static, so every manager in the process uses it; its directory and size limit come from the
     * config of the call that first created it.
     */
    public static DiskLruCache cache;
    /**
     * Last integer percent posted; starts at -1 so the first chunk always posts, and download
     * never resets it.
     */
    public long progressPercent = -1L;


    public WSDownloadManager() {
    }

    @WorkerThread
    public void download(String url, @NonNull WSDownloadConfig config) {


        final long start = System.currentTimeMillis();
        final File cacheDir = config.cacheDir;
        final List<WSDownloadListener> listeners = config.listeners;
        // Posted before any check, so on the main thread start runs ahead of each result posted
        // later.
        WSchedulers.postToMainThread(new Runnable() {
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                for (WSDownloadListener listener : listeners) {
                    listener.start();
                }
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
            }
        });

        boolean networkConnected = config.networkConnected;
        String errorMessage = null;
        // Any URL starting with http in any letter case passes, so both http and https are
        // accepted.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
            errorMessage = "error url , ulr = " + url;
        }

        // Each later check overwrites errorMessage, so when several fail only the last one's text
        // is reported.
        if (!networkConnected) {
            errorMessage = "networkInfo is connected or connecting is false";
        }
        if (cacheDir == null) {
            errorMessage = "cacheDir is null or can't write null";
        } else {
            // 至少需要 20MiB 的剩余空间
            StatFs stats = new StatFs(cacheDir.getAbsolutePath());
            long blockSize = stats.getBlockSizeLong();
            long available = stats.getAvailableBlocksLong();
            // Example: 4096-byte blocks with 5000 available give 20,480,000 bytes, under the
            // 20,971,520 minimum, so the download is refused.
            if (blockSize * available < 20971520L) {
                errorMessage = cacheDir.getAbsolutePath() + " Not enough space for environment" + " , free size = " + available + " , need min size = " + 20971520;
            }
        }
        final OkHttpClient client = config.httpClient;
        // 缓存上限 50MiB，externalCacheUsable 时为 200MiB
        long maxVideoCacheSize = 52428800L;
        if (WSFileUtil.externalCacheUsable) {
            maxVideoCacheSize = 209715200L;
        }
        try {
            // Built once with app version 1 and one value per entry; later calls reuse it even
            // when their config names another cacheDir.
            if (cache == null) {
                cache = new DiskLruCache(FileSystem.SYSTEM, cacheDir, 1, 1, maxVideoCacheSize, TaskRunner.INSTANCE);
            }
        } catch (Exception e) {
            // A creation failure makes errorMessage non-empty, so the method reports failure
            // instead of going on.
            errorMessage += "\n" + e.toString();
        }

        // Each failed precondition ends here with code -1000 and no local path; nothing is
        // fetched.
        if (!TextUtils.isEmpty(errorMessage)) {
            final WSDownloadResult result = new WSDownloadResult();
            result.code = -1000;
            result.error = errorMessage;
            result.duration = System.currentTimeMillis() - start;
            result.url = url;
            result.absolutePath = null;

            WSchedulers.postToMainThread(new Runnable() {
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (runnableInspect != null) {
                        runnableInspect.preRunMethod();
                    }
                    for (WSDownloadListener listener : listeners) {
                        listener.onResult(result);
                    }
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                }
            });

            return;
        }


        // With the default factory this is the MD5 hex of the original URL, so one URL always maps
        // to one entry.
        final String cacheKey = config.cacheKeyFactory.generateKey(url);
        DownloadProgressListener progressListener = new DownloadProgressListener(this, listeners, cacheKey);

        final WSDownloadResult result = new WSDownloadResult();
        result.url = url;
        // DiskLruCache stores value 0 of an entry in a file named after the key plus .0, which is
        // why result paths add that suffix.
        final File cacheFile = new File(cacheDir, cacheKey);

        boolean outputCached = false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(cacheKey);
            // An entry counts as cached only when its single value is non-empty; a lookup
            // exception is printed and treated as a miss.
            if (snapshot != null && snapshot.getLength(0) > 0) {
                outputCached = true;
                try {
                    cache.flush();
                } catch (Exception ignore) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        if (outputCached) {
            result.code = 0;
            result.error = "SUCCESS";
            result.duration = System.currentTimeMillis() - start;
            result.absolutePath = cacheFile.getAbsolutePath() + ".0";
            WSchedulers.postToMainThread(new Runnable() {
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (runnableInspect != null) {
                        runnableInspect.preRunMethod();
                    }
                    for (WSDownloadListener listener : listeners) {
                        // A cache hit gets one progress call with percent 1, keyed by cacheKey
                        // rather than the URL, followed by the result.
                        listener.onProgress(cacheKey, cacheFile.length(), cacheFile.length(), 1);
                        listener.onResult(result);
                    }
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                }
            });
            return;
        }


        DiskLruCache.Editor editor = null;
        Response response = null;
        long bytesRead = 0;
        RealBufferedSink sink = null;
        InputStream inputStream = null;
        try {
            if (url.contains("files.example")) {
                url = url.replaceFirst("https?://files\\.example", "https://filecdn.example");
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(url);
            okhttp3.Request request = builder.build();
            final okhttp3.Call call = client.newCall(request);
            response = call.execute();
            if (!response.isSuccessful()) {
                result.code = -1101;
                result.duration = System.currentTimeMillis() - start;
                result.error = "http response code = " + response.code();
                // This return still runs the finally block, which closes the response and posts
                // the -1101 result.
                return;
            }

            // -1 skips the sequence-number check; edit returns null while another editor holds the
            // key, and the resulting exception becomes -1102.
            editor = cache.edit(cacheKey, -1L);
            sink = new RealBufferedSink(editor.newSink(0));
            byte[] buffer = new byte[16384];
            long contentLength = response.body().contentLength();
            inputStream = response.body().byteStream();
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                sink.write(buffer, 0, len);
                sink.flush();

                bytesRead += len;
                // Whole-number percent, e.g. 49,152 of 65,536 bytes gives 75.
                final long percent = (bytesRead * 100 / contentLength);
                // 只在百分比变化时通知进度
                WSDownloadManager manager = progressListener.downloadManager;
                if (manager.progressPercent != percent) {
                    manager.progressPercent = percent;
                    WSchedulers.postToMainThread(new DownloadProgressRunnable(progressListener, percent, bytesRead, contentLength));
                }
            }
            // Commit publishes the entry so later cache.get calls find it; any exception before
            // this point leads to abort instead.
            editor.commit();
            try {
                cache.flush();
            } catch (Exception ignore) {
            }
            try {
                sink.close();
            } catch (Exception ignore) {
            }
            try {
                response.close();
            } catch (Exception ignore) {
            } finally {
                // Clearing the reference stops finally from closing the response a second time.
                response = null;
            }


            result.code = 0;
            result.error = "SUCCESS";
            result.duration = System.currentTimeMillis() - start;
            result.absolutePath = cacheFile.getAbsolutePath() + ".0";

            // This return also goes through finally, which posts the success result.
            return;
        } catch (Exception e) {
            String logMessage = "bytesRead response 7 " + e;
            if (editor != null) {
                try {
                    // Abort discards the partly written value, so a cut-off body never becomes a
                    // cache hit.
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            result.code = -1102;
            result.duration = System.currentTimeMillis() - start;
            result.error = "wos download exception " + e.toString();
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception ignore) {
                }
            }
            if (response != null) {
                try {
                    response.close();
                } catch (Exception ignore) {
                }
            }

            // Posts the result for every outcome that reached the try: success, HTTP error or
            // exception.
            WSchedulers.postToMainThread(new Runnable() {
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (runnableInspect != null) {
                        runnableInspect.preRunMethod();
                    }
                    for (WSDownloadListener listener : listeners) {
                        listener.onResult(result);
                    }
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                }
            });
        }

    }
}
