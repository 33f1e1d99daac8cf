/*
 * Runs one whole-file download that can resume from a saved record. The constructor derives a task
 * id from the URL and local path, loads the matching saved record, and either flags the task as
 * already finished, restores the saved resource details, or writes a fresh record. run validates
 * the network and the target, probes the server, chooses breakpoint support and a connection count
 * from the response code, and persists these. It then starts one chunk runnable per connection on
 * the chunk pool and blocks on a CountDownLatch. Every state change goes through
 * updateLaunchDownloadState, and stop, cancel and stopLaunchTask share mShouldStop and drain the
 * latch so that the waiting run returns.
 */
package com.ralsavex.module.filetransfer.download;

import android.content.Intent;
import android.os.Bundle;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IOnlyWifi;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.ZZFileTransfer;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@NBSInstrumented
public class LaunchDownloadRunnable implements Runnable, IUserAction, IOnlyWifi, Cloneable {
    /**
     * run calls preRunMethod on entry and sufRunMethod before each of its returns, so any new exit
     * path added to run must also call sufRunMethod.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Every PatchProxy.proxy call in this class passes this field; when the call reports
     * isSupported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动任务ID
     */
    private String mId;

    /**
     * 资源链接
     */
    private String mUrl;

    /**
     * 重定向后的url
     */
    private String finalUrl;

    /**
     * 本地保存资源路径
     */
    private String mLocalPath;

    /**
     * 文件资源请求头里的唯一标识etag
     */
    private String mEtag;

    /**
     * 文件资源上次修改的时间
     */
    private String mLastModified;

    /**
     * 下载线程数
     */
    private Integer mConnectionCount;

    /**
     * 资源总大小
     */
    public long mTotalLength;

    /**
     * 是否支持断点续传
     */
    public boolean mIsSupportBreakPoint;

    /**
     * 当前下载状态
     *
     * @see com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel
     */
    private int mState;

    /**
     * 下载进度监听列表
     */
    private List<DownloadListener> mDownloadListenerList;

    /**
     * 是否只允许在wifi环境中下载
     */
    private boolean mOnlyWifi;

    /**
     * 是否支持通知栏开关
     */
    private boolean mEnabledNotification;

    /**
     * 传输结束后，点击通知栏触发
     */
    private Intent mTransferFinshedIntent;

    /**
     * 取消任务后，点击通知栏触发
     */
    private Intent mCancelIntent;

    /**
     * 下载任务持久化实体
     */
    public LaunchDownloadModel mLaunchDownloadModel;

    /**
     * 任务是否已下载完成
     */
    private boolean hasDownloadCompleted = false;

    /**
     * 是否停止整个下载任务
     */
    private boolean mShouldStop;

    /**
     * 是否从数据库记录恢复任务
     */
    private boolean isResumeFromDB;

    /**
     * 是否暴露异常
     */
    private boolean mExposeException = true;

    /**
     * 分块任务列表
     */
    private List<ChunkDownloadRunnable> mChunkDownloadRunnableList;

    /**
     * 分块任务的统计器
     */
    private CountDownLatch countDownLatch;

    /**
     * 已下载文件的md5
     */
    private String mFileMd5;

    /**
     * 是否是断点续传
     */
    private boolean mResumeFlag;

    /**
     * 已下载的总长度
     */
    public long mSofar;

    /**
     * Does the saved-record lookup and any record write on the calling thread, so building a task
     * touches the database before run is ever scheduled.
     */
    public LaunchDownloadRunnable(Builder builder) {
        mChunkDownloadRunnableList = new ArrayList<>();
        mUrl = builder.mUrl;
        mLocalPath = builder.mLocalPath;
        mDownloadListenerList = builder.mDownloadListenerList;

        // The id is fixed before the query below because it keys the record lookup, every database
        // bundle and the task map entry removed when the task finishes.
        mId = FileTransferManager.getInstance().getLaunchIdGenerator().generate(builder.mUrl + builder.mLocalPath, null);
        mState = 0;
        mOnlyWifi = builder.mOnlyWifi;
        mEnabledNotification = builder.mEnabledNotification;
        mTransferFinshedIntent = builder.mTransferFinshedIntent;
        mCancelIntent = builder.mCancelIntent;
        Thread.currentThread().setName(this.getClass().getSimpleName() + mId);

        mLaunchDownloadModel = new LaunchDownloadModel();
        // Only the first record returned for this id is used; when none exists, the fresh-record
        // branch below runs.
        LaunchDownloadModel savedModel = XUtils.getItem(FileTransferManager.getInstance().getFileTransferDBUtils().queryLaunchDownloadModel(mId), 0);

        // Read before the skip check so the stored MD5 can be compared with the file on disk.
        mFileMd5 = savedModel == null ? null : savedModel.getMD5();

        // 无需下载的条件 --> 本地有已下载文件 && 对比Md5一致
        if (savedModel != null && savedModel.getState() == 7 && XUtils.isFileExist(savedModel.getLocalPath())
                && mFileMd5 != null
                && mFileMd5.equals(XUtils.getFileMd5(savedModel.getLocalPath()))) {
            // Reached only when the saved state is 7, which run writes once all chunks finish, the
            // saved file exists, and its current MD5 equals the stored one.
            ZZFileTransferLog.i(StringHelper.newBuilderWith("文件秒传完成 不需要再次下载 ---> url = ").append(savedModel.getLocalPath()).toString());
            mLaunchDownloadModel.setLocalPath(savedModel.getLocalPath());
            // State 8 reaches the listeners but is never written to the database, so the stored
            // record keeps state 7 and this skip check still matches on the next build.
            updateLaunchDownloadState(8, null);// 标志下载完成 无需重新下载
            // run sees this flag and removes the task without any network access; the early return
            // leaves the etag, total and connection-count fields unset.
            hasDownloadCompleted = true;
            return;
        }

        if (savedModel != null) {// 有下载记录
            // Makes connectServer send the saved etag and last-modified values as conditional
            // headers.
            isResumeFromDB = true;
            // 验证下载的本地文件是否正确
            if (savedModel.getState() == 7 && !XUtils.getFileMd5(mLocalPath).equals(savedModel.getMD5())
                    || !XUtils.isFileExist(mLocalPath)) {
                // Because && binds tighter than ||, the reset runs when the record is in state 7
                // with a mismatched MD5, or when the builder's path has no file at all. The reset
                // changes savedModel in place, so the fields copied below already hold state 0,
                // empty etag and last-modified, sofar 0 and an empty MD5.
                resetModelProgress(savedModel);
                ZZFileTransferLog.e("但是文件md5不吻合或本地文件已被删除，导致重新下载 ---> ", 12);
            }
            // From here the saved path replaces the builder's path, while the id stays derived
            // from the builder's path.
            mLocalPath = savedModel.getLocalPath();
            mEtag = savedModel.getEtag();
            mLastModified = savedModel.getLastModified();
            mConnectionCount = savedModel.getConnectionCount();
            mTotalLength = savedModel.getTotal();
            mIsSupportBreakPoint = savedModel.isSupportBreakPoint();
            mState = savedModel.getState();
            mFileMd5 = savedModel.getMD5();
            mSofar = savedModel.getSofar();

            // A separate model is filled from the record rather than reusing savedModel; nothing
            // is written here, and the first write comes when run posts state 1.
            mLaunchDownloadModel.setId(mId);
            mLaunchDownloadModel.setUrl(mUrl);
            mLaunchDownloadModel.setLocalPath(mLocalPath);
            mLaunchDownloadModel.setEtag(mEtag);
            mLaunchDownloadModel.setLastModified(mLastModified);
            mLaunchDownloadModel.setConnectionCount(mConnectionCount);
            mLaunchDownloadModel.setSofar(mSofar);
            mLaunchDownloadModel.setTotal(mTotalLength);
            mLaunchDownloadModel.setSupportBreakPoint(mIsSupportBreakPoint);
            mLaunchDownloadModel.setState(mState);
            mLaunchDownloadModel.setMD5(mFileMd5);
        } else {// 没有下载记录
            // With no record, connectServer sends a plain request without conditional headers.
            isResumeFromDB = false;
            mLaunchDownloadModel.setId(mId);
            mLaunchDownloadModel.setUrl(mUrl);
            mLaunchDownloadModel.setLocalPath(mLocalPath);
            mLaunchDownloadModel.setSofar(0L);
            mLaunchDownloadModel.setState(mState);
            // Both writes the new record and posts state 0 to the listeners.
            updateLaunchDownloadState(0, null);// 建立初始任务模型纪录
        }

        // Reached by both the resume and the fresh branch, never by the skip branch, which
        // returned above.
        hasDownloadCompleted = false;
    }

    /**
     * 更新任务状态
     * @param state 任务状态
     * @param exception 异常
     */
    private void updateLaunchDownloadState(int state, Exception exception) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), exception}, this, changeQuickRedirect, false, 3311, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers without an error code post code 0.
        updateLaunchDownloadState(state, exception, 0);
    }

    /**
     * 更新任务状态
     * @param state 任务状态
     * @param exception 异常
     * @param exceptionCode 异常码
     */
    private void updateLaunchDownloadState(int state, Exception exception, int exceptionCode) {
        // Returns early when there is no model, so nothing is persisted or posted.
        if (PatchProxy.proxy(new Object[]{new Integer(state), exception, new Integer(exceptionCode)}, this, changeQuickRedirect, false, 3312, new Class[]{Integer.TYPE, Exception.class, Integer.TYPE}, Void.TYPE).isSupported || mLaunchDownloadModel == null) {
            return;
        }
        // Skipping state 8 also leaves mState unchanged, so getState never reports 8.
        if (state != 8) {// 已下载完成的状态不写入数据库
            mState = state;
            mLaunchDownloadModel.setState(state);
            Bundle bundle = new Bundle();
            bundle.putString("taskId", mId);
            bundle.putParcelable("model", mLaunchDownloadModel);
            // The whole model is sent with the modify operation, so fields such as sofar and total
            // set before this call are persisted together with the state.
            DataBaseService.syncDatabaseInService("modify", "launchDownload", bundle);

        }
        MessageHolder messageHolder = new MessageHolder();
        messageHolder.setType(MessageHolder.TYPE_DOWNLOAD_LAUNCH);
        messageHolder.setDownloadListenerList(mDownloadListenerList);
        messageHolder.setLaunchDownloadModel(mLaunchDownloadModel);
        messageHolder.setException(exception);
        messageHolder.setErrorCode(exceptionCode);
        // The state is the message's what value, so the service handler picks its reaction by
        // state number; the listener list is handed over by reference, not copied.
        FileTransferService.getHandler().obtainMessage(state, messageHolder).sendToTarget();
    }

    /**
     * 创建并检查本地文件
     */
    private boolean checkAndCreateLocalFile() {
        // Returns false for a null or empty path. An existing file is kept as it is and not
        // truncated. A missing parent directory makes createNewFile throw IOException, which
        // yields false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mLocalPath == null || "".equals(mLocalPath)) {
            return false;
        }

        File file = new File (mLocalPath);
        if (file.exists()) {
            return true;
        }
        try {
            file.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 对外提示异常
     * @param e 异常
     * @param exceptionCode 异常码
     */
    public synchronized void notifyError(Exception e, int exceptionCode) {
        // Synchronized together with updateDownloadProgress. Posts state 9 with the given code,
        // then stops each chunk with false; unlike stop, it neither sets mShouldStop nor clears
        // the chunk list.
        if (PatchProxy.proxy(new Object[]{e, new Integer(exceptionCode)}, this, changeQuickRedirect, false, 3313, new Class[]{Exception.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateLaunchDownloadState(9, e, exceptionCode);
        if (mChunkDownloadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
                ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
                if (chunkDownloadRunnable != null) {
                    chunkDownloadRunnable.stop(false);
                }
            }
        }
    }

    /**
     * 判断是否全部分块都下载完成
     */
    private boolean checkAllChunkHasCompleted() {
        // Null entries are skipped and an empty list yields true, so after stop or cancel clears
        // the list this returns true; run therefore checks mShouldStop before calling it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3309, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (chunkDownloadRunnable != null && !chunkDownloadRunnable.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 连接服务器
     * 1、从数据库恢复时带上etag、Last-Modified请求资源，资源未变化时服务器返回304
     * 2、否则发送一个获取文件首字节的Range请求，只用获取响应头信息，不用处理响应体中的内容
     */
    public Response connectServer() throws IOException, IllegalStateException {
        // The caller owns the returned response and must close it; run closes it once it has read
        // the headers.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3310, new Class[0], Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Both checks throw IllegalStateException, which run catches separately to post state 9
        // with code 99, while network IOExceptions reach run's outer catch.
        if (!XUtils.isOnlineUrl(mUrl)) {
            ZZFileTransferLog.w("下载失败 ---> 资源地址不是在线地址");
            throw new IllegalStateException("资源地址不合法");
        }

        // The file is ensured before any request so the chunks have a target to write into.
        if (!checkAndCreateLocalFile()) {
            ZZFileTransferLog.w("下载失败 ---> 本地文件创建失败");
            throw new IllegalStateException("本地文件创建失败");
        }

        // 1. 条件请求 --> 如果资源的etag、Last-Modified没变，服务器返回304
        Request.Builder builder = new Request.Builder();
        builder.url(mUrl);

        // Only a task restored from a record sends conditional headers, and a header is added only
        // when its value is non-null.
        if (isResumeFromDB) {// 查看是否从数据库加载
            if (mEtag != null) {
                builder.addHeader("If-None-Match", mEtag);// 资源的标识
            }

            if (mLastModified != null) {
                builder.addHeader("If-Modified-Since", mLastModified);// 资源是否修改
            }

            ZZFileTransferLog.i(StringHelper.newBuilderWith("mEtag: ").append(mEtag).append("         mLastModified = ").append(mLastModified).toString());
        }

        Request headRequest = builder.build();
        // Runs synchronously on the thread executing run, so the download thread blocks for the
        // whole exchange.
        Response headResponse = FileTransferOKHttpFactory.getOkHttpClient().newCall(headRequest).execute();

        // Any non-304 answer, including a full 200 response, is closed before the Range request,
        // so only one open response is ever returned.
        if (headResponse.code() != 304) {
            headResponse.close();
            // 2. get(Range) --> 获得响应头, 不需要用响应体
            Request.Builder rangeBuilder = new Request.Builder();
            rangeBuilder.url(mUrl);
            rangeBuilder.addHeader("Range", FileTransferOKHttpFactory.getFormatRangeValue(0L, 0L));
            Request build1 = rangeBuilder.build();
            headResponse = FileTransferOKHttpFactory.getOkHttpClient().newCall(build1).execute();
        }
        return headResponse;
    }

    /**
     * 采取多连接方式获取文件
     * 计算拆分文件 --> 开启子线程 --> 相应监听
     * @param countDownLatch 多线程同步对象
     * @param url 资源地址
     * @param totalLength 资源总长度
     * @param connectCount 连接数量
     * @param isSupportBreakPoint 是否支持断点续传
     */
    private void fetchFileWithMultiConnection(CountDownLatch countDownLatch, String url, long totalLength, int connectCount,
            boolean isSupportBreakPoint) {
        // Worked split: total 1000 with 3 connections gives segmentSize 333, so chunk 1 covers
        // 0–332, chunk 2 covers 333–665, and chunk 3 starts at 666 with end 0; the division
        // remainder always falls to the last chunk. One connection gives a single chunk from 0 to
        // the end. run returns early on counts of zero or less, so the division never sees zero
        // when called from run.
        if (PatchProxy.proxy(new Object[]{countDownLatch, url, new Long(totalLength), new Integer(connectCount), new Byte(isSupportBreakPoint ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3316, new Class[]{CountDownLatch.class, String.class, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZZFileTransferLog.i("开始计算拆分文件 ---> connectionCount = " + connectCount);
        // 计算拆分文件
        long segmentSize = totalLength / connectCount;
        for (int i = 0; i < connectCount; ++i) {
            long startPos = (long) i * segmentSize;
            long endPos;
            if (i == connectCount - 1) {
                endPos = 0L;// 最后一块读到文件末尾
            } else {
                endPos = (long) (i + 1) * segmentSize - 1;
            }

            // Chunk indexes start at 1, and every chunk gets the same latch, file path and
            // listener list.
            ChunkDownloadRunnable chunkDownloadRunnable = new ChunkDownloadRunnable.Builder()
                    .setUrl(url)
                    .setChunkIndex(i + 1)
                    .setStartPos(startPos)
                    .setEndPos(endPos)
                    .setLocalPath(mLocalPath)
                    .setIsSupportBreakPoint(isSupportBreakPoint)
                    .setCountDownLatch(countDownLatch)
                    .setDownloadListenerList(mDownloadListenerList)
                    .build();
            // Gives the chunk a reference back to this task.
            chunkDownloadRunnable.setLaunchDownloadRunnable(this);
            FileTransferManager.getInstance().getChunkThreadPool().execute(chunkDownloadRunnable);
            mChunkDownloadRunnableList.add(chunkDownloadRunnable);
        }
    }

    /**
     * 停止下载任务
     */
    @Override
    public void stop(boolean exposeException) {
        // Listeners hear onStop first, then each chunk is stopped with the same flag and the list
        // is cleared, so progress summing and completion checks no longer see those chunks.
        if (PatchProxy.proxy(new Object[]{new Byte(exposeException ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3319, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < XUtils.getSize(mDownloadListenerList); i++) {
            DownloadListener downloadListener = XUtils.getItem(mDownloadListenerList, i);
            if (downloadListener != null) {
                downloadListener.onStop(mLaunchDownloadModel);
            }
        }

        // 取消各个分块下载任务
        if (mChunkDownloadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
                ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
                if (chunkDownloadRunnable != null) {
                    chunkDownloadRunnable.stop(exposeException);
                }
            }
            mChunkDownloadRunnableList.clear();
        }
        // Recorded before stopLaunchTask wakes run, so run's catch blocks read the new value when
        // deciding whether to post an error.
        mExposeException = exposeException;
        stopLaunchTask();
        ZZFileTransferLog.i("取消下载任务");
    }

    @Override
    public void cancel() {
        // Does everything stop does, but calls cancel on the chunks and then deletes the task
        // record, the local file and the chunk records, and removes the task from the map.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < XUtils.getSize(mDownloadListenerList); i++) {
            DownloadListener downloadListener = XUtils.getItem(mDownloadListenerList, i);
            if (downloadListener != null) {
                downloadListener.onCancel(mLaunchDownloadModel);
            }
        }

        // 取消各个分块下载任务
        if (mChunkDownloadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
                ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
                if (chunkDownloadRunnable != null) {
                    chunkDownloadRunnable.cancel();
                }
            }
            mChunkDownloadRunnableList.clear();
        }
        // The latch is released before the record and file are deleted, so a blocked run wakes and
        // sees mShouldStop.
        stopLaunchTask();

        // 删除数据库记录
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        // Deletes the record keyed by the task id; the removeAll below is keyed by URL and
        // connection count.
        DataBaseService.syncDatabaseInService("delete", "launchDownload", bundle);

        // 删除文件
        XUtils.deleteFile(mLocalPath);

        // 删除下载记录
        Bundle removeAllBundle = new Bundle();
        // finalUrl is still null when the task is cancelled before run has read a server response.
        removeAllBundle.putString("finalUrl", finalUrl);
        // mConnectionCount stays null when there is no saved record and no server answer has set
        // it yet; no chunks exist then, so 0 is passed.
        removeAllBundle.putInt("connectionCount", mConnectionCount == null ? 0 : mConnectionCount);
        DataBaseService.syncDatabaseInService("removeAll", "launchDownload", removeAllBundle);
        ZZFileTransferLog.i("取消下载任务，删除数据库记录，删除本地文件");

        // Removes the id from the launch download map, as run does for finished tasks.
        FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
    }

    /**
     * 取消当前整个下载任务
     */
    public void stopLaunchTask() {
        // Callable from any thread; run reads mShouldStop at each checkpoint.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the latch is drained so that a run woken from await already sees the stop.
        mShouldStop = true;

        // 释放掉计数
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            // The count is read once and counted down that many times; for example, a latch of 3
            // with one chunk done has count 2 and gets two countDown calls, which releases await.
            int size = (int) countDownLatch.getCount();
            for (int i = 0; i < size; i++) {
                countDownLatch.countDown();
            }
        }
    }

    @Override
    public void run() {
        NBSRunnableInspect handler = this.nbsHandler;
        if(handler != null) {
            handler.preRunMethod();
        }

        // Each branch of this chain calls sufRunMethod itself, so the instrumentation end hook
        // runs once on every path.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3308, new Class[0], Void.TYPE).isSupported) {
            if (this.nbsHandler != null) {
                this.nbsHandler.sufRunMethod();
            }

        } else if (hasDownloadCompleted) {// 判断是否已下载完成
            // The task finished earlier and was confirmed by MD5 in the constructor; it is only
            // removed from the task map and the manager.
            FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
            FileTransferManager.getInstance().removeTaskById(getId());
            ZZFileTransferLog.i("已经下载完成了，不需要再下载");
            if (this.nbsHandler != null) {
                this.nbsHandler.sufRunMethod();
            }

        } else if (mShouldStop) {
            // A task stopped before it started posts state 3 and does no network work.
            updateLaunchDownloadState(3, null);
            ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
            if (this.nbsHandler != null) {
                this.nbsHandler.sufRunMethod();
            }

        } else {
            ZZFileTransferLog.i("开始下载 ---> ");
            // State 1 is written before the wifi check, so a wifi rejection records state 1 and
            // then state 9.
            updateLaunchDownloadState(1, null);
            long startTime = System.currentTimeMillis();
            ZZFileTransferLog.i(StringHelper.newBuilderWith("启动下载线程 ---> id = ").append(mId).toString());
            // mOnlyWifi is read only here, so changing it through setOnlyWifi later doesn't affect
            // a download already past this point.
            if (mOnlyWifi) {
                if (!NetUtils.isWifi(ZZFileTransfer.sContext)) {
                    String errorMessage = "试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务";
                    ZZFileTransferLog.e(errorMessage, 14);
                    updateLaunchDownloadState(9, new IllegalStateException(errorMessage), 14);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }
            }

            try {
                long resourceConnectTime = System.currentTimeMillis();
                Response connectServer;
                try {
                    // Only IllegalStateException is caught here; an IOException from the requests
                    // goes to the outer catch, which reports it only when mExposeException is
                    // true.
                    connectServer = connectServer();
                } catch (IllegalStateException e) {
                    ZZFileTransferLog.e("连接服务器异常,exception = " + e.getMessage(), 99);
                    updateLaunchDownloadState(9, e, 99);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                ZZFileTransferLog.i("连接文件资源所用时间 ---> " + (System.currentTimeMillis() - resourceConnectTime));

                // OkHttp's execute returns a response or throws, so a null here can only come from
                // a proxied connectServer.
                if (connectServer == null) {
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                ResponseBody body = connectServer.body();
                if (body == null) {
                    String errorMessage = "资源文件为空";
                    ZZFileTransferLog.e(errorMessage, 15);
                    updateLaunchDownloadState(9, new IllegalStateException(errorMessage), 15);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                // OkHttp's Response.request() is the request that produced this response, so after
                // redirects this is the URL actually served, and chunks download from it.
                this.finalUrl = connectServer.request().url().toString();
                // First stop checkpoint after the network probe; later checkpoints repeat it
                // before chunks start and after the latch wait.
                if (mShouldStop) {
                    updateLaunchDownloadState(3, null);
                    ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                // 资源的etag、Last-Modified没变（304），则使用之前断点信息继续下载
                if (connectServer.code() == 304) {
                    ZZFileTransferLog.i("服务器资源没有发生变化 ---> 使用之前的断点继续下载");
                    mResumeFlag = true;
                } else {
                    mResumeFlag = false;
                    // Taken from the Range response for bytes=0- (getFormatRangeValue(0, 0) leaves
                    // the end open), whose body is the whole file on 206 as on 200.
                    mTotalLength = body.contentLength();

                    ZZFileTransferLog.i("response code = " + connectServer.code());

                    // A restored record whose resource changed has its chunk records removed and
                    // its local file recreated before the new split is made.
                    if (isResumeFromDB) {// 资源发生变化了，需要针对上次下载记录进行重置
                        Bundle bundle = new Bundle();
                        bundle.putString("finalUrl", finalUrl);
                        bundle.putInt("connectionCount", mConnectionCount);
                        DataBaseService.syncDatabaseInService("removeAll", "launchDownload", bundle);
                        ZZFileTransferLog.w("资源发生变化了，找到所有块下载任务的id，需要将块任务的状态重置");

                        XUtils.createNewFile(mLaunchDownloadModel.getLocalPath());
                        ZZFileTransferLog.w("重新创建已缓存的文件");
                    }

                    // 206 means the server honoured the Range, so several connections are allowed
                    // and their count is taken from the total length. 200 means one connection
                    // with no breakpoint support. Any other code, for example 404, fails with
                    // state 9 and code 99.
                    if (connectServer.code() == HttpURLConnection.HTTP_PARTIAL) {
                        mIsSupportBreakPoint = true;
                        mConnectionCount = FileTransferManager.getInstance().getDownloadConnectionHelper().calculateConnectionCount(mTotalLength);
                    } else if (connectServer.code() == HttpURLConnection.HTTP_OK) {
                        mIsSupportBreakPoint = false;
                        mConnectionCount = 1;
                    } else {
                        String errorMessage = "意外的返回状态码: " + connectServer.code();
                        ZZFileTransferLog.e("意外的返回状态码，当做失败处理 ---> " + connectServer.code(), 99);
                        updateLaunchDownloadState(9, new IllegalStateException(errorMessage), 99);
                        if (this.nbsHandler != null) {
                            this.nbsHandler.sufRunMethod();
                        }

                        return;
                    }


                    // OkHttp's Headers.get compares names without regard to case, so a header sent
                    // as ETag is found here.
                    String etag = connectServer.headers().get("etag");
                    if (etag == null) {
                        etag = null;
                    }
                    mEtag = etag;

                    String lastModified = connectServer.headers().get("last-modified");
                    if (lastModified == null) {
                        lastModified = null;
                    }
                    mLastModified = lastModified;

                    // Validators are stored only when the resource was fetched anew; on 304 the
                    // model keeps its saved ones.
                    mLaunchDownloadModel.setEtag(mEtag);
                    mLaunchDownloadModel.setLastModified(mLastModified);
                }

                // Persisted on both paths without posting a message, so the listeners hear nothing
                // until the next state change.
                mLaunchDownloadModel.setTotal(mTotalLength);
                mLaunchDownloadModel.setConnectionCount(mConnectionCount);
                mLaunchDownloadModel.setSupportBreakPoint(mIsSupportBreakPoint);
                Bundle modifyBundle = new Bundle();
                modifyBundle.putString("taskId", mId);
                modifyBundle.putParcelable("model", mLaunchDownloadModel);
                DataBaseService.syncDatabaseInService("modify", "launchDownload", modifyBundle);// 更新资源信息以及线程数
                // Only the headers were needed, so the body is closed without being read.
                connectServer.close();// 只需要响应头信息，直接关闭

                // Guards against a computed or restored count of zero or less before it sizes the
                // latch and divides the file.
                if (mConnectionCount <= 0) {
                    String errorMessage = "下载线程数<=0";
                    ZZFileTransferLog.e(errorMessage, 16);
                    updateLaunchDownloadState(9, new IllegalStateException(errorMessage), 16);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                if (mShouldStop) {
                    updateLaunchDownloadState(3, null);
                    ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                    if (this.nbsHandler != null) {
                        this.nbsHandler.sufRunMethod();
                    }

                    return;
                }

                // One latch count per chunk; stopLaunchTask drains whatever remains, and await
                // gives up after 24 hours.
                countDownLatch = new CountDownLatch(mConnectionCount);
                try {
                    // 根据资源信息分块计算下载文件
                    fetchFileWithMultiConnection(countDownLatch, finalUrl, mTotalLength, mConnectionCount, mIsSupportBreakPoint);

                    // 多线程任务已经开启，这里阻塞当前线程，计数器倒数完毕后会被唤醒，最长等待24小时
                    countDownLatch.await(24L, TimeUnit.HOURS);

                    // Must come before checkAllChunkHasCompleted, because stop and cancel empty
                    // the chunk list and an empty list counts as complete.
                    if (mShouldStop) {
                        updateLaunchDownloadState(3, null);
                        ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                        if (this.nbsHandler != null) {
                            this.nbsHandler.sufRunMethod();
                        }

                        return;
                    }

                    if (checkAllChunkHasCompleted()) {// 判断是否都下载完毕
                        // State 7 is posted and the task removed from the map first; the MD5 is
                        // computed afterwards and stored by a second modify, which the
                        // constructor's skip check relies on.
                        updateLaunchDownloadState(7, null);
                        FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
                        FileTransferManager.getInstance().removeTaskById(getId());

                        // 记录已下载文件的md5
                        mLaunchDownloadModel.setMD5(XUtils.getFileMd5(mLocalPath));
                        // Persists the model again now that it carries the MD5 of the finished
                        // file.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("taskId", mId);
                        bundle2.putParcelable("model", mLaunchDownloadModel);
                        DataBaseService.syncDatabaseInService("modify", "launchDownload", bundle2);

                        ZZFileTransferLog.i("整个文件下载完成了 ---> 花费时间：" + (System.currentTimeMillis() - startTime));
                    } else {
                        String errorMessage = "某个文件块下载失败";
                        // Posts state 9 with no exception and the default code 0, while the log
                        // line uses code 21.
                        updateLaunchDownloadState(9, null);
                        ZZFileTransferLog.e(errorMessage, 21);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After stop(false), errors raised by the interrupted chunks are swallowed
                    // here instead of being posted as state 9.
                    if (mExposeException) {
                        ZZFileTransferLog.e(StringHelper.newBuilderWith("捕获异常").append(e.getMessage()).toString(), 99);
                        updateLaunchDownloadState(9, e, 99);
                    }
                }
            } catch (Exception e) {
                // Catches IOExceptions from connectServer and any runtime failure outside the
                // chunk phase, posting state 9 with code 99 unless errors are suppressed.
                e.printStackTrace();
                if (mExposeException) {
                    ZZFileTransferLog.e(StringHelper.newBuilderWith("捕获异常").append(e.getMessage()).toString(), 99);
                    updateLaunchDownloadState(9, e, 99);
                }
            }

            // Normal end of the download branch, reached after success or a caught exception.
            if (this.nbsHandler != null) {
                this.nbsHandler.sufRunMethod();
            }

        }
    }

    /**
     * 下载进度汇总，同时更新数据库记录以及通知栏
     */
    public synchronized void updateDownloadProgress() {
        // Synchronized with notifyError. A missing local file posts state 9 with code 12 and then
        // cancels, which also deletes the record and notifies onCancel.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!XUtils.isFileExist(mLocalPath)) {// 判断文件是否还存在
            ZZFileTransferLog.e("本地文件被删除 ---> id = " + mId, 12);
            updateLaunchDownloadState(9, new IllegalStateException("本地文件被删除 ---> id = " + mId), 12);
            cancel();
            return;
        }

        // After a stop no progress is summed or persisted, so a late chunk update can't overwrite
        // the stop state with 5.
        if (mShouldStop) {// 已停止时不再汇总进度
            return;
        }

        // 计算已下载文件的总和
        long sofar = 0;
        // Adds up each chunk's getCurrentPos value, skipping null entries; the sum becomes the
        // model's sofar, while the mSofar field is left unchanged.
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (chunkDownloadRunnable == null) {
                continue;
            }
            sofar += chunkDownloadRunnable.getCurrentPos();
        }

        mLaunchDownloadModel.setSofar(sofar);
        // State 5 is persisted with the new sofar on every call, besides being posted to the
        // listeners.
        updateLaunchDownloadState(5, null);// 通知下载监听实时进度

        if (mEnabledNotification) {
            String localPath = mLaunchDownloadModel.getLocalPath();
            // Takes the part after the last slash: "/sdcard/dl/app.apk" gives "app.apk", and a
            // path with no slash gives an empty name.
            String finalFileName = localPath == null ? "" : (localPath.contains("/") ? localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length()) : "");

            // Integer truncation: 512 of 1024 bytes gives 50, and 1023 of 1024 gives 99, so 100
            // appears only once sofar reaches the total.
            int progress = (int) (100.0 * sofar / mLaunchDownloadModel.getTotal());

            TransferNotification.showTransferNotification(mId, true, finalFileName,
                    "已下载" + progress + "%", progress, mTransferFinshedIntent, mCancelIntent);// 更新通知栏

            // At 100 the same notification is posted again 500 ms later on a new Timer.
            if (progress == 100) {// 传输完成500毫秒后再次刷新通知栏
                new Timer().schedule(new TimerTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3322, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        TransferNotification.showTransferNotification(mId, true, finalFileName,
                                StringHelper.appendIntString(StringHelper.newBuilderWith("已下载"), progress, "%"), progress, mTransferFinshedIntent, mCancelIntent);// 更新通知栏
                    }
                }, 500L);
            }
        }
    }

    /**
     * 重置模型纪录的进度
     * @param downloadModel 下载模型实体
     */
    private void resetModelProgress(LaunchDownloadModel downloadModel) {
        // Changes the passed record in place and posts nothing: state 0, empty validators, sofar 0
        // and an empty MD5, which the constructor then copies into its fields.
        if (PatchProxy.proxy(new Object[]{downloadModel}, this, changeQuickRedirect, false, 3315, new Class[]{LaunchDownloadModel.class}, Void.TYPE).isSupported || downloadModel == null) {
            return;
        }
        downloadModel.setState(0);// 标记重新下载状态
        downloadModel.setEtag("");
        downloadModel.setLastModified("");
        downloadModel.setSofar(0L);
        downloadModel.setMD5("");

        Bundle bundle = new Bundle();
        // Keyed by the record's original URL, while run and cancel key removeAll by the URL after
        // redirects.
        bundle.putString("finalUrl", downloadModel.getUrl());
        bundle.putInt("connectionCount", downloadModel.getConnectionCount());
        DataBaseService.syncDatabaseInService("removeAll", "launchDownload", bundle);
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Reflects the last state written by updateLaunchDownloadState, or the restored one; it is
     * never 8.
     */
    public int getState() {
        return mState;
    }

    public String getId() {
        return mId;
    }

    public List<DownloadListener> getDownloadListenerList() {
        return mDownloadListenerList;
    }

    public LaunchDownloadModel getLaunchDownloadModel() {
        return mLaunchDownloadModel;
    }

    /**
     * Adds the listener to this task's list and to each chunk already started; chunks built later
     * receive the list itself.
     */
    public void addDownloadListener(DownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3321, new Class[]{DownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDownloadListenerList == null) {
            // A new list is created only when none was given.
            mDownloadListenerList = new ArrayList<>();
        }
        mDownloadListenerList.add(listener);

        if (mChunkDownloadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
                ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
                if (chunkDownloadRunnable != null) {
                    chunkDownloadRunnable.addDownloadListener(listener);
                }
            }
        }
    }

    @Override
    public void setOnlyWifi(boolean onlyWifi) {
        this.mOnlyWifi = onlyWifi;
    }

    @Override
    public boolean isOnlyWifi() {
        return this.mOnlyWifi;
    }

    public boolean isEnabledNotification() {
        return mEnabledNotification;
    }

    public Intent getTransferFinshedIntent() {
        return mTransferFinshedIntent;
    }

    public Intent getCancelIntent() {
        return mCancelIntent;
    }

    /**
     * Collects settings without validating them; a null URL is rejected only in connectServer and
     * a null path only in checkAndCreateLocalFile.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mUrl;
        private String mLocalPath;
        private List<DownloadListener> mDownloadListenerList;
        private boolean mOnlyWifi;
        private boolean mEnabledNotification;
        private Intent mTransferFinshedIntent;
        private Intent mCancelIntent;

        public Builder() {
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setLocalPath(String localPath) {
            mLocalPath = localPath;
            return this;
        }

        /**
         * The list is stored by reference and ends up shared by the task, its chunks and the
         * handler messages.
         */
        public Builder setDownloadListenerList(List<DownloadListener> downloadListenerList) {
            mDownloadListenerList = downloadListenerList;
            return this;
        }

        public Builder addDownloadListener(DownloadListener downloadListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 3323, new Class[]{DownloadListener.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (mDownloadListenerList == null) {
                mDownloadListenerList = new ArrayList<>();
            }
            mDownloadListenerList.add(downloadListener);
            return this;
        }

        /**
         * 设置该启动类下载任务是否只能在wifi下传输
         * @param onlyWifi 是否只在wifi下传输
         * @return 当前builder
         */
        public Builder setOnlyWifi(boolean onlyWifi) {
            mOnlyWifi = onlyWifi;
            return this;
        }

        /**
         * 设置该启动类下载任务是否能开启通知
         * @param enabledNotification 是否能通知
         * @return 当前builder
         */
        public Builder setEnabledNotification(boolean enabledNotification) {
            mEnabledNotification = enabledNotification;
            return this;
        }

        public Builder setTransferFinshedIntent(Intent intent) {
            mTransferFinshedIntent = intent;
            return this;
        }

        public Builder setCancelIntent(Intent intent) {
            mCancelIntent = intent;
            return this;
        }

        /**
         * Building runs the constructor, so the database lookup and any record write happen on the
         * thread calling build.
         */
        public LaunchDownloadRunnable build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3324, new Class[0], LaunchDownloadRunnable.class);
            if (result.isSupported) {
                return (LaunchDownloadRunnable) result.result;
            }
            return new LaunchDownloadRunnable(this);
        }
    }
}
