/*
 * Runs file downloads and uploads as tasks on a fixed pool of three launch threads, and restarts
 * or stops them as the network changes. Each start method builds a runnable, stops any task
 * already recorded under the same id, submits the new one and records it by id in the shared task
 * map and in a download or upload map. onNetDisconnected stops every recorded task with
 * stop(true). onNetConnected rebuilds each recorded task from its own settings and resubmits it,
 * skipping wifi-only tasks when the network is not wifi. The singleton also lazily supplies a
 * five-thread chunk pool, id generators, a connection-count helper and a database helper, which
 * needs init(context) to have been called first.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.download.DefaultChunkIdGenerator;
import com.ralsavex.module.filetransfer.download.DefaultDownloadUploadConnectionCountHelper;
import com.ralsavex.module.filetransfer.download.DefaultLaunchIdGenerator;
import com.ralsavex.module.filetransfer.download.LaunchDownloadRunnable;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.LaunchUploadRunnable;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileTransferManager {
    /**
     * Set only by init; getFileTransferDBUtils passes it to the database helper, while the network
     * callbacks read ZZFileTransfer.sContext instead.
     */
    public static Context mAppContext;
    /**
     * Thread count of the chunk pool; with a fixed pool, tasks beyond five wait in the executor's
     * queue rather than starting new threads.
     */
    private static int MAX_CHUNK_THREAD_NUM = 5;
    /**
     * Thread count of the launch pool, so at most three download or upload tasks run at once and
     * later ones queue.
     */
    private static int MAX_LAUNCH_THREAD_NUM = 3;
    private ExecutorService sChunkThreadPool;
    private ExecutorService sLaunchThreadPool;
    private IDownloadConnectionCountHelper sDownloadConnectionHelper;
    private DefaultChunkIdGenerator sDefaultDefaultChunkIdGenerator;
    private DefaultLaunchIdGenerator sDefaultDefaultLaunchIdGenerator;
    private DefaultDownloadUploadConnectionCountHelper sDefaultUploadConnectionCountHelper;
    private IGenerator sChunkIdGenerator;
    private IGenerator sLaunchIdGenerator;
    /**
     * Download tasks keyed by id; onNetConnected walks this map, not sTotalTask, to decide what to
     * rebuild.
     */
    private Map<String, LaunchDownloadRunnable> sLaunchDownloadMap;
    private Map<String, LaunchUploadRunnable> sLaunchUploadMap;
    private FileTransferDBUtils sFileTransferDBUtils;

    /**
     * 全部任务
     */
    private static Map<String, IUserAction> sTotalTask;

    /**
     * The nested class's static fields are created together the first time any of them is read, so
     * the manager and the shared defaults exist once per class loader without explicit locking.
     */
    public static class Holder {
        public static FileTransferManager sFileTransferManager = new FileTransferManager();
        public static DefaultLaunchIdGenerator sDefaultLaunchIdGenerator = new DefaultLaunchIdGenerator();
        public static DefaultChunkIdGenerator sDefaultDefaultChunkIdGenerator = new DefaultChunkIdGenerator();
        public static DefaultDownloadUploadConnectionCountHelper sDefaultUploadConnectionCountHelper = new DefaultDownloadUploadConnectionCountHelper();

        public static Gson sGson = new Gson();

        private Holder() {}
    }

    public static Gson getGsonInstance() {
        return Holder.sGson;
    }

    public static FileTransferManager getInstance() {
        return Holder.sFileTransferManager;
    }

    /**
     * 网络恢复连接后，继续未完成的下载或者上传任务
     */
    public void onNetConnected(NetUtils.NetType netType) {
        // A callback is ignored unless the current connectivity check reports a network, whatever
        // netType says.
        if (!NetUtils.isNetworkConnected(ZZFileTransfer.sContext)) {
            return;
        }

        // 如果网络恢复为wifi，则所有的任务都可以执行
        if (netType == NetUtils.NetType.WIFI || NetUtils.isWifi(ZZFileTransfer.sContext)) {
            // Each download is rebuilt from its url, local path, listener list, wifi flag,
            // notification flag, finished intent and cancel intent, after the old runnable is
            // stopped with needRetry false.
            for (Map.Entry<String, LaunchDownloadRunnable> entry : getLaunchDownloadMap().entrySet()) {
                LaunchDownloadRunnable downloadRunnable = entry.getValue();
                if (downloadRunnable != null) {
                    downloadRunnable.stop(false);

                    LaunchDownloadRunnable newRunnable = new LaunchDownloadRunnable.Builder()
                            .setUrl(downloadRunnable.getUrl())
                            .setLocalPath(downloadRunnable.getLocalPath())
                            .setDownloadListenerList(downloadRunnable.getDownloadListenerList())
                            .setOnlyWifi(downloadRunnable.isOnlyWifi())
                            .setEnabledNotification(downloadRunnable.isEnabledNotification())
                            .setTransferFinshedIntent(downloadRunnable.getTransferFinshedIntent())
                            .setCancelIntent(downloadRunnable.getCancelIntent())
                            .build();
                    getLaunchThreadPool().execute(newRunnable);

                    // The rebuilt task is recorded under its own id in both maps, replacing
                    // whatever was stored under that id.
                    String id = newRunnable.getId();
                    getTotalTask().put(id, newRunnable);
                    getLaunchDownloadMap().put(id, newRunnable);
                }
            }

            for (Map.Entry<String, LaunchUploadRunnable> entry : getLaunchUploadMap().entrySet()) {
                LaunchUploadRunnable uploadRunnable = entry.getValue();
                if (uploadRunnable != null) {
                    // An upload is rebuilt from its host, path, break-point flag, calculate
                    // entity, listeners, interceptor, wifi and notification flags and finished intent.
                    uploadRunnable.stop(false);

                    LaunchUploadRunnable newRunnable = new LaunchUploadRunnable.Builder<>()
                            .setHost(uploadRunnable.getHost())
                            .setLocalPath(uploadRunnable.getLocalPath())
                            .setIsSupportBreakPoint(uploadRunnable.isSupportBreakPoint())
                            .setCalculateEntity(uploadRunnable.getCalculateEntity())
                            .setUploadListenerList(uploadRunnable.getUploadListenerList())
                            .setUploadRequestInterceptor(uploadRunnable.getUploadRequestInterceptor())
                            .setOnlyWifi(uploadRunnable.isOnlyWifi())
                            .setEnabledNotification(uploadRunnable.isEnabledNotification())
                            .setTransferFinishedIntent(uploadRunnable.getTransferFinishedIntent())
                            .build();
                    getLaunchThreadPool().execute(newRunnable);

                    String id = newRunnable.getId();
                    getTotalTask().put(id, newRunnable);
                    getLaunchUploadMap().put(id, newRunnable);
                }
            }
        } else { // 否则，网络恢复为4G/3G，则可以执行所有的非wifi任务
            for (Map.Entry<String, LaunchDownloadRunnable> entry : getLaunchDownloadMap().entrySet()) {
                LaunchDownloadRunnable downloadRunnable = entry.getValue();
                // Only tasks not marked wifi-only are rebuilt here; wifi-only tasks stay in the
                // map untouched and are only logged, so a later wifi connection can still restart
                // them.
                if (!downloadRunnable.isOnlyWifi()) {
                    downloadRunnable.stop(false);

                    LaunchDownloadRunnable newRunnable = new LaunchDownloadRunnable.Builder()
                            .setUrl(downloadRunnable.getUrl())
                            .setLocalPath(downloadRunnable.getLocalPath())
                            .setDownloadListenerList(downloadRunnable.getDownloadListenerList())
                            .setOnlyWifi(downloadRunnable.isOnlyWifi())
                            .setEnabledNotification(downloadRunnable.isEnabledNotification())
                            .setTransferFinshedIntent(downloadRunnable.getTransferFinshedIntent())
                            .setCancelIntent(downloadRunnable.getCancelIntent())
                            .build();
                    getLaunchThreadPool().execute(newRunnable);

                    String id = newRunnable.getId();
                    getTotalTask().put(id, newRunnable);
                    getLaunchDownloadMap().put(id, newRunnable);
                } else {
                    ZZFileTransferLog.w("网络恢复为" + netType + ",但是该任务只能在wifi下运行，所以不能执行");
                }
            }

            for (Map.Entry<String, LaunchUploadRunnable> entry : getLaunchUploadMap().entrySet()) {
                LaunchUploadRunnable uploadRunnable = entry.getValue();
                // Uploads follow the same rule as downloads on a mobile network: wifi-only ones
                // are logged and left as they are.
                if (!uploadRunnable.isOnlyWifi()) {
                    uploadRunnable.stop(false);

                    LaunchUploadRunnable newRunnable = new LaunchUploadRunnable.Builder<>()
                            .setHost(uploadRunnable.getHost())
                            .setLocalPath(uploadRunnable.getLocalPath())
                            .setIsSupportBreakPoint(uploadRunnable.isSupportBreakPoint())
                            .setCalculateEntity(uploadRunnable.getCalculateEntity())
                            .setUploadListenerList(uploadRunnable.getUploadListenerList())
                            .setUploadRequestInterceptor(uploadRunnable.getUploadRequestInterceptor())
                            .setOnlyWifi(uploadRunnable.isOnlyWifi())
                            .setEnabledNotification(uploadRunnable.isEnabledNotification())
                            .setTransferFinishedIntent(uploadRunnable.getTransferFinishedIntent())
                            .build();
                    getLaunchThreadPool().execute(newRunnable);

                    String id = newRunnable.getId();
                    getTotalTask().put(id, newRunnable);
                    getLaunchUploadMap().put(id, newRunnable);
                } else {
                    ZZFileTransferLog.w("网络恢复为" + netType + ",但是该任务只能在wifi下运行，所以不能执行");
                }
            }
        }
    }

    /**
     * 网络断开
     */
    public void onNetDisconnected() {
        ZZFileTransferLog.w("网络断开，停止所有的上传/下载任务");

        // Downloads and uploads are both stopped with needRetry true; they remain in the per-kind
        // maps, which is what lets onNetConnected rebuild them later.
        for (Map.Entry<String, IUserAction> entry : getTotalTask().entrySet()) {
            entry.getValue().stop(true);
        }
    }

    /**
     * Static running total fed by addSize.
     */
    public static float totalSize;

    /**
     * Synchronized on the singleton so concurrent callers do not interleave the read and write of
     * totalSize; the compound assignment converts the double sum back to float.
     */
    public synchronized void addSize(double size) {
        ZZFileTransferLog.i("size ---> " + size);
        totalSize += size;
        ZZFileTransferLog.i("total ---> " + totalSize);
    }

    /**
     * 根据id移除sTotalTask中存储的任务
     */
    public void removeTaskById(String id) {
        // Only the shared task map is changed; the download and upload maps keep their entry, so
        // onNetConnected can still rebuild that task.
        if (getTotalTask().containsKey(id)) {
            getTotalTask().remove(id);
        }
    }

    /**
     * Returns null when nothing is recorded under the id; the start methods use this to detect a
     * duplicate start.
     */
    public IUserAction getTaskById(String id) {
        return getTotalTask().get(id);
    }

    /**
     * Created on first use; the map is static, unlike the per-kind maps, which are instance fields
     * of the singleton.
     */
    public Map<String, IUserAction> getTotalTask() {
        if (sTotalTask == null) {
            sTotalTask = new HashMap<>();
        }
        return sTotalTask;
    }

    /**
     * Must run before the first getFileTransferDBUtils call, because that call builds the helper
     * once with whatever context is stored then.
     */
    public void init(Context context) {
        mAppContext = context;
    }

    /**
     * 64 * 1024 = 65536 bytes.
     */
    private static final long MIN_BYTES_SYNC_STEP = 64 * 1024;
    private static final long MIN_TIME_SYNC_STEP = 100;

    /**
     * 是否需要同步状态
     * 首先，下载或者上传任务需要大于64 k
     * <br>
     * 其次，如果执行时间不足100ms，不同步状态
     *
     * @param totalBytes 总大小
     * @param costTime   执行时间
     * @return 是否需要同步
     */
    public static boolean isNeedSync(long totalBytes, long costTime) {
        // Both limits are strict: 65536 bytes returns false at any time, while 65537 bytes with a
        // costTime of 101 returns true and a costTime of exactly 100 returns false.
        return totalBytes > MIN_BYTES_SYNC_STEP && costTime > MIN_TIME_SYNC_STEP;
    }

    /**
     * Created on first call and kept for the life of the singleton.
     */
    public ExecutorService getChunkThreadPool() {
        if (sChunkThreadPool == null) {
            sChunkThreadPool = Executors.newFixedThreadPool(MAX_CHUNK_THREAD_NUM);
        }
        return sChunkThreadPool;
    }

    public ExecutorService getLaunchThreadPool() {
        if (sLaunchThreadPool == null) {
            sLaunchThreadPool = Executors.newFixedThreadPool(MAX_LAUNCH_THREAD_NUM);
        }
        return sLaunchThreadPool;
    }

    /**
     * The Holder default is cached in the field on first call; a helper given to
     * setDownloadConnectionHelper takes precedence, and setting null brings the default back.
     */
    public IDownloadConnectionCountHelper getDownloadConnectionHelper() {
        if (sDefaultUploadConnectionCountHelper == null) {
            sDefaultUploadConnectionCountHelper = Holder.sDefaultUploadConnectionCountHelper;
        }
        return sDownloadConnectionHelper == null ? sDefaultUploadConnectionCountHelper : sDownloadConnectionHelper;
    }

    public void setDownloadConnectionHelper(IDownloadConnectionCountHelper helper) {
        this.sDownloadConnectionHelper = helper;
    }

    /**
     * Returns sChunkIdGenerator when it is non-null, otherwise the shared default chunk id
     * generator from Holder.
     */
    public IGenerator getChunkIdGenerator() {
        if (sDefaultDefaultChunkIdGenerator == null) {
            sDefaultDefaultChunkIdGenerator = Holder.sDefaultDefaultChunkIdGenerator;
        }
        return sChunkIdGenerator == null ? sDefaultDefaultChunkIdGenerator : sChunkIdGenerator;
    }

    public void setChunkIdGenerator(IGenerator sChunkIdGenerator) {
    }

    /**
     * Returns sLaunchIdGenerator when it is non-null, otherwise the shared default launch id
     * generator from Holder.
     */
    public IGenerator getLaunchIdGenerator() {
        if (sDefaultDefaultLaunchIdGenerator == null) {
            sDefaultDefaultLaunchIdGenerator = Holder.sDefaultLaunchIdGenerator;
        }
        return sLaunchIdGenerator == null ? sDefaultDefaultLaunchIdGenerator : sLaunchIdGenerator;
    }

    public void setLaunchIdGenerator(IGenerator sLaunchIdGenerator) {
    }

    /**
     * Lazily created; entries come from the start methods, onNetConnected and
     * addChunkDownloadRunnable.
     */
    public Map<String, LaunchDownloadRunnable> getLaunchDownloadMap() {
        if (sLaunchDownloadMap == null) {
            sLaunchDownloadMap = new HashMap<>();
        }
        return sLaunchDownloadMap;
    }

    public Map<String, LaunchUploadRunnable> getLaunchUploadMap() {
        if (sLaunchUploadMap == null) {
            sLaunchUploadMap = new HashMap<>();
        }
        return sLaunchUploadMap;
    }

    /**
     * Records the runnable under its id without submitting it to a pool or adding it to
     * sTotalTask, so only onNetConnected would start it.
     */
    public void addChunkDownloadRunnable(LaunchDownloadRunnable downloadRunnable) {
        getLaunchDownloadMap().put(downloadRunnable.getId(), downloadRunnable);
    }

    /**
     * Like the download variant, this only records the upload; it is neither run nor added to
     * sTotalTask.
     */
    public void addLaunchUploadRunnable(LaunchUploadRunnable uploadRunnable) {
        getLaunchUploadMap().put(uploadRunnable.getId(), uploadRunnable);
    }

    /**
     * 下载
     */
    public String startDownload(String url, String localPath, DownloadListener downloadListener,
                                boolean isOnlyWifi, boolean isEnabledNotification,
                                Intent finishedIntent) {
        // No cancel intent is set here, so a download started this way is rebuilt on reconnect
        // with whatever cancel intent the builder defaults to.
        LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder()
                .setUrl(url)
                .setLocalPath(localPath)
                .addDownloadListener(downloadListener)
                .setOnlyWifi(isOnlyWifi)
                .setEnabledNotification(isEnabledNotification)
                .setTransferFinshedIntent(finishedIntent)
                .build();

        // A task already recorded under the same id is stopped with needRetry false before the new
        // one runs; the new runnable then overwrites it in both maps.
        IUserAction task = getTaskById(downloadRunnable.getId());
        if (task != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            task.stop(false);
        }

        // Submitted before it is recorded, so the task may already be running when the maps are
        // updated.
        getLaunchThreadPool().execute(downloadRunnable);

        String id = downloadRunnable.getId();
        getTotalTask().put(id, downloadRunnable);
        getLaunchDownloadMap().put(id, downloadRunnable);
        // The returned id is the key for getTaskById and removeTaskById.
        return id;
    }

    /**
     * Same flow as the overload above, but the cancel intent is also stored and is carried over
     * when onNetConnected rebuilds the task.
     */
    public String startDownload(String url, String localPath, DownloadListener downloadListener,
                                boolean isOnlyWifi, boolean isEnabledNotification,
                                Intent finishedIntent, Intent cancelIntent) {
        LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder()
                .setUrl(url)
                .setLocalPath(localPath)
                .addDownloadListener(downloadListener)
                .setOnlyWifi(isOnlyWifi)
                .setEnabledNotification(isEnabledNotification)
                .setTransferFinshedIntent(finishedIntent)
                .setCancelIntent(cancelIntent)
                .build();

        IUserAction task = getTaskById(downloadRunnable.getId());
        if (task != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            task.stop(false);
        }

        getLaunchThreadPool().execute(downloadRunnable);

        String id = downloadRunnable.getId();
        getTotalTask().put(id, downloadRunnable);
        getLaunchDownloadMap().put(id, downloadRunnable);
        return id;
    }

    /**
     * 上传
     */
    public <T> String startUpload(String host,
                                  String localPath,
                                  boolean isSupportBreakPoint,
                                  IUploadRequestInterceptor<T> interceptor,
                                  UploadListener uploadListener,
                                  boolean isOnlyWifi,
                                  boolean isEnabledNotification,
                                  Intent finishedIntent) {
        // The upload start sets no cancel intent. onNetConnected's rebuild keeps the wifi flag,
        // the notification flag and the finished intent.
        LaunchUploadRunnable uploadRunnable = new LaunchUploadRunnable.Builder<>()
                .setHost(host)
                .setLocalPath(localPath)
                .setIsSupportBreakPoint(isSupportBreakPoint)
                .setUploadRequestInterceptor(interceptor)
                .addUploadListener(uploadListener)
                .setOnlyWifi(isOnlyWifi)
                .setEnabledNotification(isEnabledNotification)
                .setTransferFinishedIntent(finishedIntent)
                .build();

        // As with downloads, a duplicate id stops the earlier task with needRetry false and the
        // new upload replaces it in both maps.
        IUserAction task = getTaskById(uploadRunnable.getId());
        if (task != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            task.stop(false);
        }

        getLaunchThreadPool().execute(uploadRunnable);

        String id = uploadRunnable.getId();
        getTotalTask().put(id, uploadRunnable);
        getLaunchUploadMap().put(id, uploadRunnable);
        return id;
    }

    /**
     * Built on first call from mAppContext; if init has not run by then, the helper is created
     * with a null context and kept.
     */
    public FileTransferDBUtils getFileTransferDBUtils() {
        if (sFileTransferDBUtils == null) {
            sFileTransferDBUtils = new FileTransferDBUtils(mAppContext);
        }
        return sFileTransferDBUtils;
    }
}
