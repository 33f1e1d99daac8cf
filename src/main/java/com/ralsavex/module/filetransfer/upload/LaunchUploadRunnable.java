/*
 * Uploads one local file to a host by splitting it into byte ranges that run as separate
 * ChunkUploadRunnable jobs on the shared chunk thread pool. The constructor derives the task id,
 * MD5 and length, then checks the database for a finished record of the same content. run() checks
 * preconditions, gets the split entity and chunk size from the interceptor, dispatches the chunks
 * and waits on a CountDownLatch. It then asks the interceptor to finish the upload and stores the
 * returned url. Every state change goes through updateLaunchUploadState, and stop() or cancel()
 * set mShouldStop and drain the latch so run() wakes and exits.
 */
package com.ralsavex.module.filetransfer.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * Job: 整个文件的上传任务
 */
@NBSInstrumented
public class LaunchUploadRunnable<T> implements Runnable, IUserAction, IOnlyWifi {

    /**
     * Patch hook field: when PatchProxy reports isSupported for a method's slot, that method
     * returns the proxy's result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instrumentation handler whose preRunMethod and sufRunMethod bracket every path out of run(),
     * including the early return from the patch hook.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * 上传url
     */
    private String mHost;

    /**
     * 本地存储路径
     */
    private String mLocalPath;

    /**
     * 任务id 由url和localPath相加生成
     */
    private String mId;

    /**
     * 任务状态
     */
    private int mState;

    /**
     * 文件md5
     */
    private String mFileMd5;

    /**
     * 文件上传的总大小
     */
    private long mTotalLength;


    /**
     * 是否支持断点续传
     */
    private boolean mIsSupportBreakPoint;
    
    /**
     * 分片大小
     */
    private long mSingleChunkSize = 0;

    /**
     * 是否是暂停
     */
    private boolean pause = false;

    /**
     * 是否完成了上传
     */
    private boolean hasUploadCompleted = false;

    /**
     * Supplies the split entity, the chunk size and the final call that turns chunk responses into
     * a url; run() dereferences it without a null check.
     */
    private IUploadRequestInterceptor<T> mUploadRequestInterceptor;

    /**
     * Set by stop(); when false, an exception caught in run() is neither reported as state 9 nor
     * logged with code 99.
     */
    private boolean mExposeException = true;

    /**
     * Filled by uploadFileWithMultiConnection and read by checkAllChunkHasCompleted and
     * updateUploadProgress; stop() and cancel() stop every entry and then clear it.
     */
    private List<ChunkUploadRunnable> mChunkUploadRunnableList = new ArrayList<>();

    /**
     * Created in run() with one count per chunk and handed to every chunk; stopLaunchTask drains
     * it to release the waiting thread.
     */
    private CountDownLatch countDownLatch;

    /**
     * Shared with every chunk runnable, then passed to notifyServerToFinishUpload and closed
     * afterwards.
     */
    private volatile List<Response> mResponseList;

    /**
     * Set only by stopLaunchTask; run() checks it between steps and reports state 3 when it is
     * set.
     */
    private boolean mShouldStop;

    /**
     * Persisted row for this task, and the model carried by every listener message.
     */
    public LaunchUploadModel mLaunchUploadModel;

    /**
     * Produced by the interceptor's splitIntoMultiConnection inside
     * insertOrResumeLaunchUploadModelFromDB; a null value aborts run() with error code 18.
     */
    private T calculateEntity;

    private List<UploadListener> mUploadListenerList;

    private boolean mOnlyWifi;

    /**
     * True when the database held a record for this id with the same MD5, so stored values
     * replaced the fresh ones.
     */
    private boolean isResumeFromDB;

    private String mUrl;

    private long mComleteTime;

    /**
     * Number of chunks, computed as ceil(total / chunk size) in run(), or restored from the stored
     * record on resume.
     */
    private int mConnectionCount;

    private boolean mEnabledNotification;

    private Intent mTransferFinishedIntent;

    /**
     * Does blocking file work while constructing: it hashes the file for the MD5 and reads its
     * length, then queries the database.
     */
    public LaunchUploadRunnable(Builder builder) {
        this.mHost = builder.mHost;
        this.mLocalPath = builder.mLocalPath;
        // The id depends only on host plus local path, so the same file sent to the same host maps
        // to the same database row.
        this.mId = FileTransferManager.getInstance().getLaunchIdGenerator().generate(mHost + mLocalPath, null);
        this.mState = 0;
        this.mFileMd5 = XUtils.getFileMd5(mLocalPath);
        this.mTotalLength = XUtils.getFileLength(mLocalPath);

        this.mIsSupportBreakPoint = builder.mIsSupportBreakPoint;
        this.mUploadRequestInterceptor = builder.mUploadRequestInterceptor;
        this.mUploadListenerList = builder.mUploadListenerList;
        this.mOnlyWifi = builder.mOnlyWifi;

        this.mEnabledNotification = builder.mEnabledNotification;
        this.mTransferFinishedIntent = builder.mTransferFinishedIntent;

        // 初始化并在任务开始前尝试更新
        this.mLaunchUploadModel = new LaunchUploadModel();
        final List<LaunchUploadModel> launchUploadModels = FileTransferManager.getInstance().getFileTransferDBUtils()
                .queryLaunchUploadModel(mId);
        final LaunchUploadModel item = XUtils.getItem(launchUploadModels, 0);
        // An existing record in state 7 with the current MD5 means this content already finished
        // uploading to this host. Only its url is reused, and run() then just removes the task
        // without uploading again.
        if (item != null && item.getState() == 7 && TextUtils.equals(item.getMD5(), mFileMd5)) {
            ZZFileTransferLog.i("文件秒传完成 不需要再次上传 ---> url = " + item.getUrl());
            hasUploadCompleted = true;
            mLaunchUploadModel.setUrl(item.getUrl());
            // Sending state 8 tells listeners about the instant completion without overwriting the
            // stored state 7 row.
            updateLaunchUploadState(8, null);
        } else {
            mLaunchUploadModel.setId(mId);
            mLaunchUploadModel.setHost(mHost);
            mLaunchUploadModel.setLocalPath(mLocalPath);
            mLaunchUploadModel.setMD5(mFileMd5);
            mLaunchUploadModel.setTotal(mTotalLength);
            mLaunchUploadModel.setSupportBreakPoint(mIsSupportBreakPoint);
            // The constructor writes with a "modify" request; a brand-new row is inserted later,
            // in insertOrResumeLaunchUploadModelFromDB.
            updateLaunchUploadState(0, null);
            hasUploadCompleted = false;
        }
    }

    /**
     * Stays null until run() reaches the split step, and also when the interceptor failed to
     * split.
     */
    public T getCalculateEntity() {
        return calculateEntity;
    }

    @Override
    public void run() {
        //NBS track start
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        //NBS track end
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3388, new Class[0], Void.TYPE).isSupported) {
            nbsHandler = this.nbsHandler;
            if (nbsHandler != null) {
                nbsHandler.sufRunMethod();
            }
            return;
        }
        try {
            // Finished at construction: the task is only removed from the launch map and the
            // manager; no state is sent here, since the constructor already sent 8.
            if (hasUploadCompleted) {
                FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
                FileTransferManager.getInstance().removeTaskById(getId());
                return;
            }
            // A stop can arrive from another thread at any time, so the same check is repeated
            // before each costly step, each time reporting state 3 with log code 13.
            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            ZZFileTransferLog.i("开始上传 ---> ");
            // State 1 is persisted and dispatched before the file is checked, so listeners see a
            // start even for a file that is then rejected with code 17.
            updateLaunchUploadState(1, null);
            if (!XUtils.isFileExist(mLocalPath)) {
                ZZFileTransferLog.e("待上传的文件不存在或者不是文件 ---> ", 17);
                updateLaunchUploadState(9, new IllegalStateException("待上传的文件不存在或者不是文件"), 17);
                return;
            }

            // Wifi-only is checked once, here; a network change after this point does not stop the
            // chunks.
            if (mOnlyWifi && !NetUtils.isWifi(ZZFileTransfer.sContext)) {
                ZZFileTransferLog.e("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务", 14);
                updateLaunchUploadState(9, new IllegalStateException("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务"), 14);
                return;
            }

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            // 插入到本地数据库
            isResumeFromDB = insertOrResumeLaunchUploadModelFromDB();

            if (calculateEntity == null) {
                ZZFileTransferLog.e("分片失败 calculateEntity 为 null", 18);
                updateLaunchUploadState(9, new IllegalStateException("分片失败 calculateEntity 为 null"), 18);
                return;
            }
            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }

            // Chunk size is in bytes and comes from the interceptor, which may base it on the
            // split entity.
            mSingleChunkSize =
                    mUploadRequestInterceptor.getChunkSize(mLocalPath, calculateEntity);

            if (mSingleChunkSize <= 0) {
                ZZFileTransferLog.e("分片尺寸<=0", 19);
                updateLaunchUploadState(9, new IllegalStateException("分片尺寸<=0"), 19);
                return;
            }

            // The 1.0 factor forces floating division so the last partial chunk counts: 10,000,000
            // bytes with 4,000,000-byte chunks gives ceil(2.5) = 3, where integer division would
            // give 2. A zero-length file gives 0 chunks, so nothing is dispatched, the latch opens
            // at once and the finish call gets an empty list.
            mConnectionCount = (int) (Math.ceil((mTotalLength * 1.0) / mSingleChunkSize));

            // dispatch splits into each thread
            countDownLatch = new CountDownLatch(mConnectionCount);
            mResponseList = new ArrayList<>();
            uploadFileWithMultiConnection(countDownLatch, mHost, mTotalLength, mSingleChunkSize, mConnectionCount,
                    mIsSupportBreakPoint, calculateEntity, mResponseList);

            // Returns when every chunk counts down, when stopLaunchTask drains the latch, or after
            // 24 hours; the return value is ignored, so a timeout falls through to the completion
            // check below.
            countDownLatch.await(24, TimeUnit.HOURS);

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }

            // Draining the latch does not complete chunks, so any chunk that did not report
            // completion turns the whole task into error 21.
            if (!checkAllChunkHasCompleted()) {
                updateLaunchUploadState(9, new IllegalStateException("某个文件块上传失败"), 21);
                ZZFileTransferLog.e("某个文件块上传失败", 21);
                return;
            }

            // Responses are closed only after the interceptor has read them to build the final
            // url.
            String url = mUploadRequestInterceptor.notifyServerToFinishUpload(mResponseList, calculateEntity, mLocalPath);
            closeAllResponse(mResponseList);

            // A stop that lands during the finish call still reports state 3, even when a url came
            // back.
            if (!mShouldStop) {
                if (!TextUtils.isEmpty(url)) {
                    mLaunchUploadModel.setUrl(url);
                    // The persisted state 7 row, together with the MD5, lets a later task for the
                    // same host, path and content skip uploading in the constructor.
                    updateLaunchUploadState(7, null);
                    FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
                    FileTransferManager.getInstance().removeTaskById(getId());
                } else {
                    ZZFileTransferLog.e("通知服务器结束上传出错", 20);
                    updateLaunchUploadState(9, new IllegalStateException("通知服务器结束上传出错"), 20);

                }
                ZZFileTransferLog.i("服务返回结果 ---> " + url);
            } else {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mExposeException) {
                updateLaunchUploadState(9, new IllegalStateException("上传异常 ---> " + e.getMessage()), 99);
                ZZFileTransferLog.e("上传异常 ---> " + e.getMessage(), 99);
            }
        } finally {
            // Runs for the early returns too, so the end of the upload is always logged.
            ZZFileTransferLog.i("文件上传结束 ---> ");
            //NBS track start
            nbsHandler = this.nbsHandler;
            if (nbsHandler != null) {
                nbsHandler.sufRunMethod();
            }
            //NBS track end
        }
    }

    /**
     * Null entries are skipped, and an empty list counts as all completed.
     */
    private boolean checkAllChunkHasCompleted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3389, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (int i = 0; i < XUtils.getSize(mChunkUploadRunnableList); i++) {
            ChunkUploadRunnable runnable =
                    XUtils.getItem(mChunkUploadRunnableList, i);
            if (runnable != null) {
                if (!runnable.isCompleted()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sizes the loop from the parameter but reads items from mResponseList; run() passes that same
     * field, so both refer to one list.
     */
    private void closeAllResponse(final List<Response> responseList) {
        if (PatchProxy.proxy(new Object[]{responseList}, this, changeQuickRedirect, false, 3390, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < XUtils.getSize(responseList); i++) {
            final Response item = XUtils.getItem(mResponseList, i);
            // close okhttp response
            item.close();
        }
    }


    /**
     * Returns true only when a stored record for this id has the same MD5; then its values replace
     * the fields and the model.
     */
    private boolean insertOrResumeLaunchUploadModelFromDB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3392, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final List<LaunchUploadModel> launchUploadModels = FileTransferManager.getInstance().getFileTransferDBUtils()
                .queryLaunchUploadModel(mId);
        // Splitting happens before the record check, so the entity is available on both the insert
        // path and the resume path.
        calculateEntity = mUploadRequestInterceptor.splitIntoMultiConnection(mLocalPath);
        // With no earlier record, the model filled in by the constructor is inserted as a new row;
        // a record for other content (another MD5) is already replaced by the constructor's write.
        // Either way false is returned, meaning not resumed.
        if (XUtils.isEmptyList(launchUploadModels) || !TextUtils.equals(launchUploadModels.get(0).getMD5(), mFileMd5)) {
            // On a failed split, no row is inserted and pause is set; run() then stops with error
            // code 18 because calculateEntity is null.
            if (calculateEntity == null) {
                ZZFileTransferLog.w("分片失败，停止上传");
                pause = true;
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", mLaunchUploadModel);
            DataBaseService.syncDatabaseInService("insert", "launchUpload",
                    bundle);
            ZZFileTransferLog.i("数据库中不存在历史记录 ---> ");
            return false;
        }
        // Resume path: path, completion time, chunk count, total, break-point flag, state and url
        // all come from the stored row, overriding what the constructor computed.
        final LaunchUploadModel launchUploadModel = launchUploadModels.get(0);
        mLocalPath = launchUploadModel.getLocalPath();
        mComleteTime = launchUploadModel.getCompleteTime();
        mConnectionCount = launchUploadModel.getConnectionCount();
        mTotalLength = launchUploadModel.getTotal();
        mIsSupportBreakPoint = launchUploadModel.isSupportBreakPoint();
        mState = launchUploadModel.getState();
        mUrl = launchUploadModel.getUrl();

        mLaunchUploadModel.setLocalPath(mLocalPath);
        mLaunchUploadModel.setCompleteTime(mComleteTime);
        mLaunchUploadModel.setConnectionCount(mConnectionCount);
        mLaunchUploadModel.setTotal(mTotalLength);
        mLaunchUploadModel.setSupportBreakPoint(mIsSupportBreakPoint);
        mLaunchUploadModel.setState(mState);
        mLaunchUploadModel.setUrl(mUrl);
        ZZFileTransferLog.i("数据库中找到历史记录 ---> ");
        return true;
    }

    /**
     * Shorthand that sends error code 0.
     */
    private void updateLaunchUploadState(int state, Exception e) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), e}, this, changeQuickRedirect, false, 3393, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        updateLaunchUploadState(state, e, 0);
    }

    /**
     * State numbers as used here: 0 created, 1 started, 3 stopped or cancelled, 6 progress, 7
     * finished with url, 8 already finished, 9 error with a code. The state becomes the handler
     * message's what.
     */
    private void updateLaunchUploadState(int state, Exception e, int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), e, new Integer(errorCode)}, this, changeQuickRedirect, false, 3394, new Class[]{Integer.TYPE, Exception.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mLaunchUploadModel != null) {
            // state 8 is only dispatched to listeners, not persisted
            if (state != 8) {
                mState = state;
                mLaunchUploadModel.setState(mState);
                // "modify" is keyed by taskId and carries the whole model, so every field set so
                // far is written along with the state.
                Bundle bundle = new Bundle();
                bundle.putString("taskId", mId);
                bundle.putParcelable("model", mLaunchUploadModel);
                DataBaseService.syncDatabaseInService("modify", "launchUpload",
                        bundle);
            }
            // The message carries the listener list, so listeners added later to the same list
            // object are reached too.
            MessageHolder messageHolder = new MessageHolder();
            messageHolder.setType(MessageHolder.TYPE_UPLOAD_LAUNCH);
            messageHolder.setUploadListenerList(mUploadListenerList);
            messageHolder.setLaunchUploadModel(mLaunchUploadModel);
            messageHolder.setException(e);
            messageHolder.setErrorCode(errorCode);
            FileTransferService.getHandler().obtainMessage(state, messageHolder).sendToTarget();
        }
    }

    /**
     * Example with fileSize 10,000,000, chunk 4,000,000 and count 3 gives ranges 0–3,999,999,
     * 4,000,000–7,999,999 and 8,000,000–9,999,999. The last range always ends at fileSize − 1,
     * which absorbs the short remainder. Chunk indexes start at 1.
     */
    private void uploadFileWithMultiConnection(final CountDownLatch countDownLatch, String host, long fileSize, long singleChunkSize, int connectionCount, boolean isSupportBreakPoint, T calculateEntity, List<Response> responseList) {
        if (PatchProxy.proxy(new Object[]{countDownLatch, host, new Long(fileSize), new Long(singleChunkSize), new Integer(connectionCount), new Byte(isSupportBreakPoint ? (byte) 1 : (byte) 0), calculateEntity, responseList}, this, changeQuickRedirect, false, 3391, new Class[]{CountDownLatch.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE, Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ZZFileTransferLog.i("开始计算拆分文件 ---> " + "singleChunkSize = " +
                singleChunkSize + "   connectionCount = " + connectionCount);
        for (int index = 0; index < connectionCount; index++) {
            long startPos = index * singleChunkSize;
            long endPos = index != connectionCount - 1 ? (index + 1) * singleChunkSize - 1 : fileSize - 1;
            final ChunkUploadRunnable runnale = new ChunkUploadRunnable.Builder()
                    .setHost(host)
                    .setChunkIndex(index + 1)
                    .setStartPos(startPos)
                    .setEndPos(endPos)
                    .setLocalPath(mLocalPath)
                    .setIsSupportBreakPoint(isSupportBreakPoint)
                    .setCountDownLatch(countDownLatch)
                    .setUploadRequestInterceptor(mUploadRequestInterceptor)
                    .setResponseList(responseList)
                    .setUploadListenerList(mUploadListenerList)
                    .build();
            runnale.setCalculateEntity(calculateEntity);
            runnale.setLaunchUploadRunnable(this);
            FileTransferManager
                    .getInstance()
                    .getChunkThreadPool()
                    .execute(runnale);
            // Each chunk is added after it is handed to the pool, so it may already be running
            // before it appears in the list.
            mChunkUploadRunnableList.add(runnale);
        }
    }

    public String getHost() {
        return mHost;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public boolean isSupportBreakPoint() {
        return mIsSupportBreakPoint;
    }

    public IUploadRequestInterceptor<T> getUploadRequestInterceptor() {
        return mUploadRequestInterceptor;
    }

    /**
     * Unlike stop(), this also deletes the database row and removes the task from the launch map;
     * listeners hear onCancel before any chunk is cancelled.
     */
    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int uploadListenerList = XUtils.getSize(mUploadListenerList);
        for (int i = 0; i < uploadListenerList; i++) {
            UploadListener uploadListener = XUtils.getItem(mUploadListenerList, i);
            if (uploadListener != null) {
                uploadListener.onCancel(mLaunchUploadModel);
            }
        }

        if (mChunkUploadRunnableList != null) {
            final int chunkSize = XUtils.getSize(mChunkUploadRunnableList);
            for (int i = 0; i < chunkSize; i++) {
                ChunkUploadRunnable donwloadChunkRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
                if (donwloadChunkRunnable != null) {
                    donwloadChunkRunnable.cancel();
                }
            }
            mChunkUploadRunnableList.clear();
        }
        stopLaunchTask();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        DataBaseService.syncDatabaseInService("delete", "launchUpload", bundle);
        ZZFileTransferLog.i("取消上传任务，并删除数据库记录");

        FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
    }

    /**
     * Synchronized so that overlapping callers do not interleave the sum and the dispatch. Each
     * chunk counts currentPos − startPos + 1 bytes; for example, a chunk with startPos 4,000,000
     * and currentPos 4,999,999 adds 1,000,000.
     */
    public synchronized void updateUploadProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long totalSofar = 0;

        final int chunkSize = XUtils.getSize(mChunkUploadRunnableList);
        for (int i = 0; i < chunkSize; i++) {
            ChunkUploadRunnable chunkUploadRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
            if (chunkUploadRunnable != null) {
                totalSofar += chunkUploadRunnable.getCurrentPos() - chunkUploadRunnable.getStartPos() + 1;
            }
        }
        mLaunchUploadModel.setSofar(totalSofar);
        updateLaunchUploadState(6, null);

        if (mEnabledNotification) {
            String name = mLaunchUploadModel.getLocalPath();
            // The notification title is the text after the last '/', or empty when the path has no
            // slash.
            final String finalFileName = name != null && name.contains("/")
                    ? name.substring(name.lastIndexOf("/") + 1, name.length()) : "";
            // Integer percent: 5,000,000 of 10,000,000 bytes gives 50.
            final int progress = (int) (totalSofar * 100.0 / mLaunchUploadModel.getTotal());
            TransferNotification.showTransferNotification(mId, true, finalFileName, "已上传" + progress + "%", progress, mTransferFinishedIntent);
            // At 100 percent, a second notification is posted 500 ms later with the second
            // argument false, on a new Timer thread.
            if (progress == 100) {
                new Timer().schedule(new TimerTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3400, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        TransferNotification.showTransferNotification(mId, false, finalFileName, "已上传" + progress + "%", progress, mTransferFinishedIntent);
                    }
                }, 500);
            }
        }
    }

    /**
     * Stops chunks and wakes run() but keeps the database row and the map entry; the flag goes to
     * each chunk and to this task's own exception reporting.
     */
    @Override
    public void stop(boolean exposeException) {
        if (PatchProxy.proxy(new Object[]{new Byte(exposeException ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3397, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int uploadCount = XUtils.getSize(mUploadListenerList);
        for (int i = 0; i < uploadCount; i++) {
            UploadListener uploadListener = XUtils.getItem(mUploadListenerList, i);
            if (uploadListener != null) {
                uploadListener.onStop(mLaunchUploadModel);
            }
        }

        if (mChunkUploadRunnableList != null) {
            final int chunkSize = XUtils.getSize(mChunkUploadRunnableList);
            for (int i = 0; i < chunkSize; i++) {
                ChunkUploadRunnable donwloadChunkRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
                if (donwloadChunkRunnable != null) {
                    donwloadChunkRunnable.stop(exposeException);
                }
            }
            mChunkUploadRunnableList.clear();
        }

        mExposeException = exposeException;
        stopLaunchTask();
        ZZFileTransferLog.i("停止上传任务");
    }

    public void stopLaunchTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mShouldStop = true;
        // Counting the latch down to zero wakes the thread blocked in run(), so a stop or cancel
        // does not wait out the 24-hour timeout. The loop is skipped when the latch is null or
        // already at zero.
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            while (countDownLatch.getCount() > 0) {
                countDownLatch.countDown();
            }
        }
    }

    public int getState() {
        return mState;
    }

    public String getId() {
        return mId;
    }

    public List<UploadListener> getUploadListenerList() {
        return mUploadListenerList;
    }

    /**
     * Creates the list lazily; when the list came from the builder, this adds to that same shared
     * list object.
     */
    public void addUploadListener(final UploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{uploadListener}, this, changeQuickRedirect, false, 3399, new Class[]{UploadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mUploadListenerList == null) {
            mUploadListenerList = new ArrayList<>();
        }
        mUploadListenerList.add(uploadListener);
    }

    @Override
    public boolean isOnlyWifi() {
        return mOnlyWifi;
    }

    /**
     * Only read at the start of run(), so changing it mid-upload has no effect on chunks already
     * running.
     */
    @Override
    public void setOnlyWifi(boolean onlyWifi) {
        mOnlyWifi = onlyWifi;
    }

    public boolean isEnabledNotification() {
        return mEnabledNotification;
    }

    public Intent getTransferFinishedIntent() {
        return mTransferFinishedIntent;
    }

    /**
     * Collects settings for the constructor; the interceptor is held as a raw type and is not
     * checked for null.
     */
    public static class Builder<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 上传url
         */
        private String mHost;

        /**
         * 本地存储路径
         */
        private String mLocalPath;

        /**
         * 是否支持断点续传
         */
        private boolean mIsSupportBreakPoint;

        private IUploadRequestInterceptor mUploadRequestInterceptor;

        private T calculateEntity;

        private List<UploadListener> mUploadListenerList;

        private boolean mOnlyWifi;

        private boolean mEnabledNotification;

        private Intent mTransferFinishedIntent;

        public Builder setUploadRequestInterceptor(IUploadRequestInterceptor uploadRequestInterceptor) {
            this.mUploadRequestInterceptor = uploadRequestInterceptor;
            return this;
        }

        public Builder setCalculateEntity(T calculateEntity) {
            this.calculateEntity = calculateEntity;
            return this;
        }

        public Builder setIsSupportBreakPoint(final boolean isSupportBreakPoint) {
            this.mIsSupportBreakPoint = isSupportBreakPoint;
            return this;
        }

        public Builder setOnlyWifi(final boolean onlyWifi) {
            this.mOnlyWifi = onlyWifi;
            return this;
        }

        /**
         * Creates the list lazily so listeners can be added one at a time.
         */
        public Builder addUploadListener(final UploadListener uploadListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadListener}, this, changeQuickRedirect, false, 3401, new Class[]{UploadListener.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (mUploadListenerList == null) {
                mUploadListenerList = new ArrayList<>();
            }
            mUploadListenerList.add(uploadListener);
            return this;
        }

        public Builder setLocalPath(String localPath) {
            this.mLocalPath = localPath;
            return this;
        }

        /**
         * Replaces the whole list, dropping any listener added earlier through addUploadListener.
         */
        public Builder setUploadListenerList(List<UploadListener> uploadListenerList) {
            mUploadListenerList = uploadListenerList;
            return this;
        }

        public Builder setHost(String host) {
            this.mHost = host;
            return this;
        }

        public Builder setEnabledNotification(boolean enabledNotification) {
            this.mEnabledNotification = enabledNotification;
            return this;
        }

        public Builder setTransferFinishedIntent(Intent transferFinishedIntent) {
            this.mTransferFinishedIntent = transferFinishedIntent;
            return this;
        }

        /**
         * Building does file hashing and a database query, because it runs the constructor.
         */
        public LaunchUploadRunnable build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3402, new Class[0], LaunchUploadRunnable.class);
            if (result.isSupported) {
                return (LaunchUploadRunnable) result.result;
            }
            return new LaunchUploadRunnable(this);
        }
    }

}
