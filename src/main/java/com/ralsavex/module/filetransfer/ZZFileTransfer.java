/*
 * A static entry point that runs file downloads and uploads through FileTransferService, which it
 * binds lazily from the context given to init. While no service is bound, each start, stop or
 * cancel call is wrapped in an IActionOnServiceStart that repeats the same call, added to
 * mActionList, and followed by a bind request; onServiceConnected then stores the service and
 * replays the queued calls in order. init must run first, because it sets sContext and creates the
 * queue. Start methods return a launch id at once: a download's id is generated from its url, and
 * an upload's from host + image.
 */
package com.ralsavex.module.filetransfer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.netmonitor.NetStateReceiver;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

/**
 * 【功能描述】：文件上传下载库： <br>
 */
public class ZZFileTransfer {
    /**
     * Every method begins with a PatchProxy.proxy check; when it reports isSupported, the method
     * returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by init; bindTransferService and release use it to bind and unbind the service.
     */
    public static Context sContext;
    /**
     * Pending calls made while no service was bound, created by init and emptied after each
     * connection; volatile so a thread sees the list that init assigned.
     */
    private static volatile List<IActionOnServiceStart> mActionList;

    /**
     * compareAndSet on this flag makes init's body run for the first caller only.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    /**
     * Null until the binder connects and again after a disconnect or release; each public call
     * checks it to choose between queuing and calling the service directly.
     */
    private static FileTransferService mFileTransferService;

    public interface IActionOnServiceStart {
        void onServiceStart();
    }

    public static ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Booleans, where present, are passed to the proxy as a Byte of 1 or 0.
            if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 3289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            // The service is assigned before the queue is replayed, so each replayed call takes
            // the direct branch; otherwise each call would add to mActionList while it is being
            // iterated and request another bind.
            mFileTransferService = ((FileTransferService.MyBinder) (service)).getService();
            // The binder must be FileTransferService.MyBinder, or the cast fails.
            if (mActionList != null) {
                for (IActionOnServiceStart onServiceStart : mActionList) {
                    if (onServiceStart != null) {
                        onServiceStart.onServiceStart();
                    }
                }
                // Clearing keeps a later reconnection from replaying calls that have already run.
                mActionList.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3290, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
                return;
            }
            // After a disconnect, later calls queue again and request a new bind.
            mFileTransferService = null;
        }
    };

    /**
     * 初始化：只会执行一次
     */
    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3277, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second init returns here without replacing sContext, the queue or the network receiver
        // registration.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }
        sContext = context;
        // The manager is set up before the queue exists; start methods use its launch id generator
        // even before the service is bound.
        FileTransferManager.getInstance().init(context);
        mActionList = new ArrayList<>();
        NetStateReceiver.registerNetworkStateReceiver(context);
    }

    /**
     * 下载，wifi或者非wifi都可以下载
     *
     * @param url                  下载地址
     * @param localPath            下载到本地的地址
     * @param transferProgressCall 下载过程中回调
     */
    public static String startDownload(final String url, final String localPath, final DownloadListener
            transferProgressCall) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, localPath, transferProgressCall}, null,
                changeQuickRedirect, true, 3278, new Class[]{String.class, String.class,
                        DownloadListener.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same as the six-argument form with onlyWifi and enabledNotification false and no
        // finished intent.
        return startDownload(url, localPath, transferProgressCall, false, false, null);
    }

    /**
     * 上传，wifi或者非wifi都可以上传
     *
     * @param host                   上传到哪台服务器，多台服务器时候相互会有断点续传
     * @param image                  本地的图片路径
     * @param supportBreakPoint      支持断点：true如果本地的图片是webp,jpg,png会自动取缩略图上传
     * @param uploadRequestIntercept 上传请求拦截器，用于决定是否要取缩略图上传，以及自定获取临时测量等；可以传Null，我们会有默认处理逻辑；
     * @param transferCallBack       上传过程中回调
     */
    public static String startUpload(final String host, final String image, final boolean supportBreakPoint,
                                     final IUploadRequestInterceptor uploadRequestIntercept,
                                     final UploadListener
                                             transferCallBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, image, new Byte(supportBreakPoint ? (byte) 1 : (byte) 0), uploadRequestIntercept, transferCallBack}, null, changeQuickRedirect, true, 3279, new Class[]{String.class, String.class, Boolean.TYPE, IUploadRequestInterceptor.class, UploadListener.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same as the eight-argument form with onlyWifi and enabledNotification false and no
        // finished intent.
        return startUpload(host, image, supportBreakPoint, uploadRequestIntercept, transferCallBack, false, false, null);
    }

    /**
     * 停止上传或者下载.
     *
     * @param launchId 如果是下载：这个id就是下载url;如果是上传：这个id是host+image
     */
    public static void stop(final String launchId) {
        if (PatchProxy.proxy(new Object[]{launchId}, null, changeQuickRedirect, true, 3283, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no bound service, the stop is deferred: the queued action calls stop again once
        // connected, when the service is set and the call goes straight to it.
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3294, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    stop(launchId);
                }
            });
            // Each deferred call issues its own bind request; the replay happens in
            // onServiceConnected.
            bindTransferService();
        } else {
            mFileTransferService.stop(launchId);
        }
    }

    /**
     * 停止并且删除回调，注意这个方法就不能再case onError等接口了
     *
     * @param launchId 如果是下载：这个id就是下载url;如果是上传：这个id是host+image
     */
    public static void cancel(final String launchId) {
        if (PatchProxy.proxy(new Object[]{launchId}, null, changeQuickRedirect, true, 3284, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same deferral as stop: the cancel is replayed through the queue after the service
        // connects.
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    cancel(launchId);
                }
            });
            bindTransferService();
        } else {
            mFileTransferService.cancel(launchId);
        }
    }

    /**
     * 下载，wifi或者非wifi都可以下载
     *
     * @param url                   下载地址
     * @param localPath             下载到本地的地址
     * @param transferProgressCall  下载过程中回调
     * @param onlyWifi              是否只在wifi下下载
     * @param enabledNotification   下载文件的时候是否显示通知栏，默认不显示
     * @param transferFinshedIntent 在文件上传或者下载结束之后回到启动的intent，主要在通知栏显示使用，如果不传入可以传null
     */
    public static String startDownload(final String url, final String localPath, final DownloadListener
            transferProgressCall, final boolean onlyWifi, final boolean enabledNotification, final Intent
                                               transferFinshedIntent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, localPath, transferProgressCall, new Byte(onlyWifi ? (byte) 1 : (byte) 0), new Byte(enabledNotification ? (byte) 1 : (byte) 0), transferFinshedIntent}, null, changeQuickRedirect, true, 3280, new Class[]{String.class, String.class, DownloadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without a service, the call is queued and an id is produced locally so the caller has a
        // key for stop or cancel right away.
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3291, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The replayed call's return value is discarded; the caller keeps the id
                    // returned below.
                    startDownload(url, localPath, transferProgressCall, onlyWifi, enabledNotification,
                            transferFinshedIntent);
                }
            });
            bindTransferService();
            // The id is generated from the url alone with a null second argument; for example, a
            // url u yields generate(u, null), the same url that stop and cancel expect as
            // launchId.
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(url, null);
        } else {
            // When bound, the service starts the download and supplies the id itself.
            return mFileTransferService.startDownload(url, localPath, transferProgressCall, onlyWifi,
                    enabledNotification, transferFinshedIntent);
        }
    }

    /**
     * 上传，wifi或者非wifi都可以上传
     *
     * @param host                   上传到哪台服务器，多台服务器时候相互会有断点续传
     * @param image                  本地的图片路径
     * @param supportBreakPoint      支持断点：true如果本地的图片是webp,jpg,png会自动取缩略图上传
     * @param uploadRequestIntercept 上传请求拦截器，用于决定是否要取缩略图上传，以及自定获取临时测量等；可以传Null，我们会有默认处理逻辑；
     * @param transferCallBack       上传过程中回调
     * @param onlyWifi               是否只在wifi下上传
     * @param enabledNotification    上传文件的时候是否显示通知栏，默认不显示
     * @param transferFinshedIntent  在文件上传或者下载结束之后回到启动的intent，主要在通知栏显示使用，如果不传入可以传null
     */
    public static String startUpload(final String host, final String image, final boolean supportBreakPoint,
                                     final IUploadRequestInterceptor uploadRequestIntercept,
                                     final UploadListener transferCallBack,
                                     final boolean onlyWifi, final boolean enabledNotification, final Intent
                                             transferFinshedIntent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, image, new Byte(supportBreakPoint ? (byte) 1 : (byte) 0), uploadRequestIntercept, transferCallBack, new Byte(onlyWifi ? (byte) 1 : (byte) 0), new Byte(enabledNotification ? (byte) 1 : (byte) 0), transferFinshedIntent}, null, changeQuickRedirect, true, 3282, new Class[]{String.class, String.class, Boolean.TYPE, IUploadRequestInterceptor.class, UploadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // As in startDownload, an unbound call is queued and answered with a locally generated id.
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3293, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    startUpload(host, image, supportBreakPoint, uploadRequestIntercept, transferCallBack, onlyWifi,
                            enabledNotification, transferFinshedIntent);
                }
            });
            bindTransferService();
            // The key is plain concatenation with no separator: host "srvA" and image
            // "/sdcard/a.jpg" give "srvA/sdcard/a.jpg", matching the host+image launchId that stop
            // and cancel describe.
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(host + image, null);
        } else {
            // When bound, the service's own startUpload produces the returned id.
            return mFileTransferService.startUpload(host, image, supportBreakPoint, uploadRequestIntercept,
                    transferCallBack, onlyWifi, enabledNotification, transferFinshedIntent);
        }
    }

    public static void bindTransferService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses sContext, so init must have run; BIND_AUTO_CREATE creates the service if it isn't
        // running, and the result arrives later through mServiceConn.
        Intent mIntent = new Intent(sContext, FileTransferService.class);
        sContext.bindService(mIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unbinds only while a service is bound; clearing the field makes the next call queue and
        // bind again.
        if (mFileTransferService != null) {
            sContext.unbindService(mServiceConn);
            mFileTransferService = null;
        }
    }

    public static void setDebug(boolean isDebug) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3286, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only forwards the flag to ZZFileTransferLog.
        ZZFileTransferLog.setDebug(isDebug);
    }

    /**
     * 设置全局请求Client，比如添加统一的拦截器
     */
    public static void setDefaultOkHttpClient(OkHttpClient client) {
        if (PatchProxy.proxy(new Object[]{client}, null, changeQuickRedirect, true, 3287, new Class[]{OkHttpClient.class}, Void.TYPE).isSupported) {
            return;
        }
        // The client is stored in FileTransferOKHttpFactory, and requests use it as their default.
        FileTransferOKHttpFactory.setDefaultClient(client);
    }

    /**
     * 下载，wifi或者非wifi都可以下载
     *
     * @param url                   下载地址
     * @param localPath             下载到本地的地址
     * @param transferProgressCall  下载过程中回调
     * @param onlyWifi              是否只在wifi下下载
     * @param enabledNotification   下载文件的时候是否显示通知栏，默认不显示
     * @param transferFinshedIntent 在文件上传或者下载结束之后回到启动的intent，主要在通知栏显示使用，如果不传入可以传null
     * @param cancelIntent          当要取消下载的时候，触发的通知栏取消按钮的Intent,一般是广播
     */
    public static String startDownload(final String url, final String localPath, final DownloadListener
            transferProgressCall, final boolean onlyWifi, final boolean enabledNotification, final Intent
                                               transferFinshedIntent, final Intent cancelIntent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, localPath, transferProgressCall, new Byte(onlyWifi ? (byte) 1 : (byte) 0), new Byte(enabledNotification ? (byte) 1 : (byte) 0), transferFinshedIntent, cancelIntent}, null, changeQuickRedirect, true, 3281, new Class[]{String.class, String.class, DownloadListener.class, Boolean.TYPE, Boolean.TYPE, Intent.class, Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Same queue-or-direct flow as the six-argument download, with cancelIntent also carried
        // into the replayed call.
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3292, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    startDownload(url, localPath, transferProgressCall, onlyWifi, enabledNotification,
                            transferFinshedIntent, cancelIntent);
                }
            });
            bindTransferService();
            // The id is built exactly as in the six-argument download, from the url and null.
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(url, null);
        } else {
            // When bound, the service receives cancelIntent as well and returns the launch id.
            return mFileTransferService.startDownload(url, localPath, transferProgressCall, onlyWifi,
                    enabledNotification, transferFinshedIntent, cancelIntent);
        }
    }

}
