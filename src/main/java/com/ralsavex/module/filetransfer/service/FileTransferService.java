/*
 * Runs file uploads and downloads as a bound Android service: clients bind, get the instance
 * through MyBinder, and call startDownload, startUpload, stop or cancel, each of which hands the
 * work to the FileTransferManager singleton. Events come back through one static main-looper
 * Handler obtained with getHandler. Each message carries a MessageHolder: the message's what picks
 * the event, and the holder's type picks whether download or upload listeners are notified and
 * with a launch or a chunk model. Network connect and disconnect events reach the manager only
 * between onBind and onUnbind. Most methods first ask PatchProxy for a replacement result and
 * return it when isSupported is true.
 */
package com.ralsavex.module.filetransfer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.netmonitor.INetMonitor;
import com.ralsavex.module.filetransfer.netmonitor.NetStateReceiver;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.List;

/**
 * 文件传输 Service，对外暴露 {@link FileTransferService#startUpload} 用来启动、重新启动上传，
 * 对外暴露 {@link FileTransferService#startDownload} 用来启动、重新启动下载，
 * 对外暴露 {@link FileTransferService#stop(String)} 用来停止传输，对外暴露 {@link FileTransferService#cancel(String)}
 * 用来取消传输；
 * <p>
 * {@link Service#onStartCommand} 返回 START_STICKY，Service 所在进程被杀死后会被系统重新拉起。
 */
public class FileTransferService extends Service implements INetMonitor {

    /**
     * Static redirect passed to every static and instance PatchProxy.proxy call in this class.
     * When the proxy result reports isSupported, the calling method returns at once and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onBind 时返回的 Binder，用于获取 Service 实例
     */
    private final MyBinder mMyBinder = new MyBinder();
    /**
     * 主线程的 Handler，回调主要在此 Handler 内处理执行；
     * <p>
     * 根据 {@link Message#what} 区分 10 种回调状态
     */
    private static Handler sHandler;

    /**
     * Builds the Handler on Looper.getMainLooper(), so listener callbacks run on the main thread
     * whichever thread sends the message. Only getHandler calls it, and getHandler stores the
     * single instance in sHandler.
     */
    @SuppressLint("HandlerLeak")
    private static Handler createHandler() {
        // A supported patch result replaces the whole Handler built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3373, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        return new Handler(Looper.getMainLooper()) {

            // Instance redirect for the PatchProxy check in handleMessage. It is separate from the
            // class's static field of the same name.
            public ChangeQuickRedirect changeQuickRedirect;
            // Its preRunMethod and sufRunMethod calls bracket every run of handleMessage,
            // including the early return taken when the patch is supported.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void handleMessage(Message msg) {
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                // On a supported patch, sufRunMethod is called before returning, so the bracket
                // opened above is still closed.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3376, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    if (nbsHandler != null) {
                        nbsHandler.sufRunMethod();
                    }
                    return;
                }
                super.handleMessage(msg);
                // These defaults stay when msg.obj is null: type stays 0, both listener lists and
                // all four models stay null, and errorCode stays 0.
                Exception exception = null;
                int errorCode = 0;
                List<DownloadListener> downloadListenerList = null;
                List<UploadListener> uploadListenerList = null;
                LaunchDownloadModel launchDownloadModel = null;
                ChunkDownloadModel chunkDownloadModel = null;
                LaunchUploadModel launchUploadModel = null;
                ChunkUploadModel chunkUploadModel = null;
                int type = 0;
                Object messageHolderObj = msg.obj;
                // A non-MessageHolder obj throws ClassCastException at the cast, which is caught
                // and logged. The switch still runs with whatever fields were read before the
                // failure, which means all defaults for a failed cast.
                try {
                    if (messageHolderObj != null) {
                        MessageHolder messageHolder = (MessageHolder) messageHolderObj;
                        type = messageHolder.getType();
                        downloadListenerList = messageHolder.getDownloadListenerList();
                        uploadListenerList = messageHolder.getUploadListenerList();
                        launchDownloadModel = messageHolder.getLaunchDownloadModel();
                        chunkDownloadModel = messageHolder.getChunkDownloadModel();
                        launchUploadModel = messageHolder.getLaunchUploadModel();
                        chunkUploadModel = messageHolder.getChunkUploadModel();
                        exception = messageHolder.getException();
                        errorCode = messageHolder.getErrorCode();
                    }
                } catch (Exception e) {
                    ZZFileTransferLog.w("FileTransferService 中 handler 接收到消息，但消息中数据类型不正确");
                }
                // The what values map as follows: 0 pending, 1 start, 2 resume, 3 stop, 4 cancel,
                // 5 download progress, 6 upload progress, 7 complete, 8 instant completion, 9
                // error. Any other value notifies nobody.
                switch (msg.what) {
                    // Only launch-type holders are handled here. A chunk type matches neither
                    // branch and is dropped.
                    case 0: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            // The loop uses XUtils.getSize and getItem instead of size() and
                            // get(). Null entries are skipped, and every listener gets the same
                            // model object.
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onPending(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onPending(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // This case follows the same launch-only pattern as case 0 but calls onStart.
                    case 1: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onStart(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onStart(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // Same launch-only pattern as case 0, but the callback is onResume.
                    case 2: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onResume(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onResume(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // Same launch-only pattern as case 0, but the callback is onStop.
                    case 3: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onStop(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onStop(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // Same launch-only pattern as case 0, but the callback is onCancel.
                    case 4: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onCancel(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onCancel(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // This case handles downloads only. A launch-type holder reports whole-task
                    // progress through onDownloading, and a chunk-type holder reports one chunk
                    // through onChunkDownloading with the chunk model. Upload types sent with what
                    // 5 reach nobody.
                    case 5: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onDownloading(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_DOWNLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onChunkDownloading(chunkDownloadModel);
                                }
                            }
                        }
                        break;
                    }
                    // This case mirrors case 5 for uploads. Launch types call onUploading and
                    // chunk types call onChunkUploading, while download types sent with what 6 are
                    // ignored.
                    case 6: {
                        if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onUploading(launchUploadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onChunkUploading(chunkUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // This is the only case that handles all four holder types. Launch types call
                    // onComplete, and chunk types call onChunkComplete. For example, a
                    // TYPE_UPLOAD_CHUNK holder sent with what 7 calls only
                    // onChunkComplete(chunkUploadModel) on each upload listener.
                    case 7: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onComplete(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onComplete(launchUploadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_DOWNLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onChunkComplete(chunkDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onChunkComplete(chunkUploadModel);
                                }
                            }
                        }
                        break;
                    }
                    // Listeners hear about an error only when the holder carries an exception. A
                    // what-9 message with a null exception notifies nobody, even if errorCode is
                    // nonzero. Only launch types are handled, so chunk-level errors are not
                    // delivered here.
                    case 9: {
                        if (exception != null) {
                            if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                                for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                    DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                    if (downloadListener != null) {
                                        downloadListener.onError(launchDownloadModel, exception, errorCode);
                                    }
                                }
                            } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                                for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                    UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                    if (uploadListener != null) {
                                        uploadListener.onError(launchUploadModel, exception, errorCode);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Case 8 sits after case 9 in the source, but switch order has no effect. It
                    // handles launch types only and calls onCompeteInstantly on each listener.
                    case 8: {
                        if (type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener downloadListener = XUtils.getItem(downloadListenerList, i);
                                if (downloadListener != null) {
                                    downloadListener.onCompeteInstantly(launchDownloadModel);
                                }
                            }
                        } else if (type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener uploadListener = XUtils.getItem(uploadListenerList, i);
                                if (uploadListener != null) {
                                    uploadListener.onCompeteInstantly(launchUploadModel);
                                }
                            }
                        }
                        break;
                    }
                }
                // This closes the bracket on the normal path, after whichever callbacks ran.
                if (nbsHandler != null) {
                    nbsHandler.sufRunMethod();
                }
            }
        };
    }

    /**
     * 获取 Service 内部 Handler，用来通知主线程中发生了事件
     *
     * @return 主线程的 Handler
     */
    public static synchronized Handler getHandler() {
        // A supported patch result is returned without touching or creating sHandler.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3374, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        // The static synchronized lock stops two threads from each creating a Handler on first
        // use. After that, every caller shares the same sHandler, and nothing here ever clears it.
        if (sHandler == null) {
            sHandler = createHandler();
        }
        return sHandler;
    }

    /**
     * The intent, flags and startId are never read, so the null intent the platform passes when
     * restarting a sticky service causes no trouble here. All transfer work arrives through the
     * bound methods.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Each call registers this service with NetStateReceiver before returning the one shared
     * MyBinder. onUnbind undoes the registration, so onNetConnected and onNetDisconnected fire
     * only in between.
     */
    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3365, new Class[]{Intent.class}, IBinder.class);
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        NetStateReceiver.registerObserver(this);
        return mMyBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // A supported patch skips the unregister as well, so the observer added in onBind would
        // stay registered.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3375, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The observer is removed before returning super.onUnbind's result unchanged.
        NetStateReceiver.unregisterObserver(this);
        return super.onUnbind(intent);
    }

    @Override
    public void onNetConnected(NetUtils.NetType type) {
        // A supported patch skips the call to the manager, so that network change is not passed
        // on.
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 3366, new Class[]{NetUtils.NetType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The network type is passed to the manager unchanged; the service keeps no network state
        // of its own.
        FileTransferManager.getInstance().onNetConnected(type);
    }

    @Override
    public void onNetDisconnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The manager receives the disconnect with no arguments.
        FileTransferManager.getInstance().onNetDisconnected();
    }

    /**
     * In the proxy argument array the booleans are boxed as Byte, 1 for true and 0 for false,
     * while the type array keeps Boolean.TYPE. For example, renameOnFinish true and
     * genNotification false become Byte 1 and Byte 0. Without a patch, all six arguments go to
     * FileTransferManager.startDownload, and its String is returned as is.
     */
    public String startDownload(String url, String destPath, DownloadListener listener, boolean renameOnFinish, boolean genNotification, Intent notificationIntent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, destPath, listener, new Byte(renameOnFinish ? (byte) 1 : (byte) 0), new Byte(genNotification ? (byte) 1 : (byte) 0), notificationIntent}, this, changeQuickRedirect, false, 3368, new Class[]{String.class, String.class, DownloadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileTransferManager.getInstance().startDownload(url, destPath, listener, renameOnFinish, genNotification, notificationIntent);
    }

    /**
     * This is the six-argument overload plus cancelDownloadIntent, which goes to the manager's
     * seven-argument startDownload. The booleans are boxed the same way in the proxy array.
     */
    public String startDownload(String url, String destPath, DownloadListener listener, boolean renameOnFinish, boolean genNotification, Intent notificationIntent, Intent cancelDownloadIntent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, destPath, listener, new Byte(renameOnFinish ? (byte) 1 : (byte) 0), new Byte(genNotification ? (byte) 1 : (byte) 0), notificationIntent, cancelDownloadIntent}, this, changeQuickRedirect, false, 3369, new Class[]{String.class, String.class, DownloadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileTransferManager.getInstance().startDownload(url, destPath, listener, renameOnFinish, genNotification, notificationIntent, cancelDownloadIntent);
    }

    /**
     * isParallel, renameOnFinish and genNotification are boxed as Byte 1 or 0 for the proxy.
     * Without a patch, all eight arguments, including the interceptor, are passed unchanged to
     * FileTransferManager.startUpload, and its String is returned.
     */
    public String startUpload(String serverPath, String localPath, boolean isParallel, IUploadRequestInterceptor interceptor, UploadListener listener, boolean renameOnFinish, boolean genNotification, Intent notificationIntent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serverPath, localPath, new Byte(isParallel ? (byte) 1 : (byte) 0), interceptor, listener, new Byte(renameOnFinish ? (byte) 1 : (byte) 0), new Byte(genNotification ? (byte) 1 : (byte) 0), notificationIntent}, this, changeQuickRedirect, false, 3370, new Class[]{String.class, String.class, Boolean.TYPE, IUploadRequestInterceptor.class, UploadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileTransferManager.getInstance().startUpload(serverPath, localPath, isParallel, interceptor, listener, renameOnFinish, genNotification, notificationIntent);
    }

    /**
     * The task is looked up first and, only if found, stopped with false, removed from the
     * manager, and then its notification cleared, in that order. If the id has no task, nothing
     * happens, not even the notification cancel.
     */
    public void stop(String taskId) {
        IUserAction task;
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 3371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if ((task = FileTransferManager.getInstance().getTaskById(taskId)) != null) {
            task.stop(false);
            FileTransferManager.getInstance().removeTaskById(taskId);
            TransferNotification.cancelNotification(taskId);
        }
    }

    /**
     * This follows the same lookup, remove and notification sequence as stop, but ends the task
     * with cancel() instead of stop(false). An unknown id again leaves everything untouched.
     */
    public void cancel(String taskId) {
        IUserAction task;
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 3372, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if ((task = FileTransferManager.getInstance().getTaskById(taskId)) != null) {
            task.cancel();
            FileTransferManager.getInstance().removeTaskById(taskId);
            TransferNotification.cancelNotification(taskId);
        }
    }

    /**
     * The Binder returned from onBind gives out the outer service object directly. Its methods can
     * therefore be called only by clients bound from the same process.
     */
    public class MyBinder extends Binder {

        public FileTransferService getService() {
            return FileTransferService.this;
        }
    }
}
