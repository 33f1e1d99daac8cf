/*
 * Downloads one byte range of a remote file into a shared local file with OkHttp and records its
 * progress in a per-chunk database record so a later run can resume. The constructor builds the
 * in-memory ChunkDownloadModel. run() then loads or inserts the database copy, clamps the range,
 * sends a ranged GET and streams the body to the matching offset with a RandomAccessFile. The
 * mShouldStop flag is set by stop() or cancel() from another caller and checked between phases and
 * on each buffer read. Each return from run() counts down the shared CountDownLatch, so a parent
 * waiting on all chunks is released whether a chunk finishes, pauses or fails.
 */
package com.ralsavex.module.filetransfer.download;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Summary: 文件块下载逻辑处理类
 */
@NBSInstrumented
public class ChunkDownloadRunnable implements Runnable, IUserAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 网络请求 返回
     */
    private Response mResponse;
    /**
     * 文件块首位置
     */
    private long mStartPos;
    /**
     * 文件块尾部位置
     */
    private long mEndPos;
    /**
     * 文件块索引
     */
    private int mChunkIndex;
    /**
     * 文件块已下载进度
     */
    private long mCurrentPos;
    /**
     * 文件块完整大小
     */
    private long mTotalLength;
    /**
     * 下载地址
     */
    private String mUrl;
    /**
     * 文件本地存放地址
     */
    private String mLocalPath;
    /**
     * 该文件块任务映射到的数据库实体
     */
    private ChunkDownloadModel mChunkDownloadModel;
    /**
     * 是否停止下载
     */
    private boolean mShouldStop;
    /**
     * 下载进度变更监听列表
     */
    private List<DownloadListener> mDownloadListenerList;
    /**
     * 缓存区大小
     */
    private final int BUFFER_SIZE = 1024 * (4);
    /**
     * 保存任务到数据库所生成的id
     */
    private String mId;

    /**
     * 文件单个块当前的下载状态（0 == 初始；1，5 == 下载中；3 == 暂停；7，8 == 下载完成；9 == 下载错误）
     */
    private int mState;

    /**
     * 可以直接取消的CallBack
     */
    private Call mCall;
    /**
     * 由于一个文件被分成多份，通过countDownLatch递减计数，当归零时通知等待线程
     * 例如大文件的父线程等待所有文件块都完成时，才进行下一步的处理
     */
    private CountDownLatch mCountDownLatch;
    /**
     * 是否在暂停的时候抛出异常(默认为抛出异常)
     */
    private boolean mExposeException = true;
    /**
     * 是否支持断点续传
     */
    private boolean isSupportBreakPoint;


    /**
     * Parent task that receives progress updates and error reports. It must be set through
     * setLaunchDownloadRunnable before run() reaches a failed response or an exposed IOException,
     * because those paths call it without a null check.
     */
    private LaunchDownloadRunnable mLaunchDownloadRunnable;


    /**
     * Copies the builder values and builds the model with current offset 0 and state 0; a saved
     * record, if any, only replaces these values later in insertOrResumeModelFromDB.
     */
    public ChunkDownloadRunnable(Builder builder) {
        mChunkIndex = builder.mChunkIndex;
        mUrl = builder.mUrl;
        mLocalPath = builder.mLocalPath;
        mStartPos = builder.mStartPos;
        mEndPos = builder.mEndPos;
        isSupportBreakPoint = builder.isSupportBreakPoint;
        mCountDownLatch = builder.mCountDownLatch;
        FileTransferManager fileTransferManager = FileTransferManager.getInstance();
        // The record key comes from the manager's generator fed URL plus local path and the chunk
        // index; insertOrResumeModelFromDB, updateChunkState and cancel all address the database
        // row by this id.
        mId = fileTransferManager.getChunkIdGenerator().generate(builder.mUrl + builder.mLocalPath, String.valueOf(builder.mChunkIndex));
        mState = 0;
        mDownloadListenerList = builder.mDownloadListenerList;

        mChunkDownloadModel = new ChunkDownloadModel();
        mChunkDownloadModel.setId(mId);
        mChunkDownloadModel.setUrl(mUrl);
        mChunkDownloadModel.setIndex(mChunkIndex);
        mChunkDownloadModel.setStartOffset(mStartPos);
        mChunkDownloadModel.setCurrentOffset(0);
        mChunkDownloadModel.setEndOffset(mEndPos);
        mChunkDownloadModel.setState(mState);
    }

    /**
     * 下载中任务的信息 --> 停止状态中的数据初始化
     */
    private void insertOrResumeModelFromDB() {

        // Only the first matching record is used if the query returns several.
        List<ChunkDownloadModel> downloadModels = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkDownloadModel(mId);
        //如果数据库没有此下载任务，则插入数据库
        if (XUtils.isEmptyList(downloadModels)) {
            // A first run persists the fresh model with offset 0, so later progress writes have a
            // row to modify.
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", mChunkDownloadModel);
            DataBaseService.syncDatabaseInService("insert", "chunkDownload", bundle);
            ZZFileTransferLog.i("在数据库中没有找到文件块 ---> mChunkIndex = " + mChunkIndex);
        } else {
            //如果能查到则读取之前的暂停下载的数据，以此数据为基准进行下载
            ChunkDownloadModel model = downloadModels.get(0);
            // Resuming copies the saved offset, state and total length into both the fields and
            // the model. A saved state of 7 lets run() skip the download.
            mCurrentPos = model.getCurrentOffset();
            mState = model.getState();
            mTotalLength = model.getTotalLength();
            mChunkDownloadModel.setCurrentOffset(mCurrentPos);
            mChunkDownloadModel.setState(mState);
            mChunkDownloadModel.setTotalLength(mTotalLength);
            ZZFileTransferLog.i("在数据库中找到了文件块 ---> mChunkIndex = " + mChunkIndex);
        }

    }

    /**
     * 更新文件块状态并同步数据库
     */
    private void updateChunkState(int updateState) {
        // Every state change is written to the model and sent to the database service as a modify
        // keyed by mId, so the stored state tracks mState.
        mState = updateState;
        mChunkDownloadModel.setState(mState);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        bundle.putParcelable("model", mChunkDownloadModel);
        DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
    }

    /**
     * 通知大文件下载线程，移动进度计算 、 任务整体进度通知
     */
    private void notifyStateChange(int stateCode) {
        MessageHolder messageHolder = new MessageHolder();
        messageHolder.setType(MessageHolder.TYPE_DOWNLOAD_CHUNK);
        messageHolder.setDownloadListenerList(this.mDownloadListenerList);
        messageHolder.setChunkDownloadModel(this.mChunkDownloadModel);
        // The message goes to the service handler with what holds the state code and obj holds the
        // listeners and model, so delivery happens on the handler's thread.
        FileTransferService.getHandler().obtainMessage(stateCode, messageHolder).sendToTarget();
    }


    /**
     * 不支持断点续传时进度归零，并校正文件块的起止位置
     */
    private void checkAndSetBreakPointPosition() {
        // Without range resume the chunk always restarts from its start, whatever offset the
        // database held.
        if (!isSupportBreakPoint) {
            mCurrentPos = 0;
            ZZFileTransferLog.i("不支持断点 ---> 进度强制设置为0");
        }
        /**
         * 起始位置不能为负
         */
        if (mStartPos < 0) {
            // For example a start of -5 becomes 0.
            mStartPos = 0;
        }
        /**
         * 起始位置不小于结尾位置时，结尾位置置0
         */
        if (mStartPos >= mEndPos) {
            // For example start 500 and end 500 both stay 500 before this check, then the end
            // becomes 0.
            mEndPos = 0;
        }
    }

    /**
     * 添加通告更新UI的监听
     */
    public void addDownloadListener(DownloadListener downloadListener) {
        // The list is created lazily. If the builder passed a list, new listeners are added to
        // that same list object.
        if (null == mDownloadListenerList) {
            mDownloadListenerList = new ArrayList<>();
        }
        this.mDownloadListenerList.add(downloadListener);
    }


    @Override
    public void run() {
        // Instrumentation hooks wrap the body; every return path below calls sufRunMethod to close
        // the pair.
        if(nbsHandler !=null) nbsHandler.preRunMethod();
        // A stop requested before the thread starts marks the chunk paused (state 3) and still
        // releases the latch so the parent is not left waiting.
        if (mShouldStop) {
            updateChunkState(3);
            ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
            if (null != mCountDownLatch) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            if(nbsHandler !=null) nbsHandler.sufRunMethod();
            return;
        }


        // Loading must come before the clamp, because the clamp may reset the offset that was just
        // read back.
        insertOrResumeModelFromDB();


        checkAndSetBreakPointPosition();
        // The same stop check repeats after the database work because stop() can arrive from
        // another thread at any point.
        if (mShouldStop) {
            updateChunkState(3);
            ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
            if (null != mCountDownLatch) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            if(nbsHandler !=null) nbsHandler.sufRunMethod();
            return;
        }


        //判断文件是否已经完成下载
        if (mState == 7 && XUtils.isFileExist(mLocalPath)) {
            // A chunk saved as state 7 whose local file exists is treated as done; it only counts
            // down the latch, without a request or a notification.
            ZZFileTransferLog.i("文件块下载线程已经完成 不需要再次下载 ---> id = " + mId);
            if (null != mCountDownLatch) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            if(nbsHandler !=null) nbsHandler.sufRunMethod();
            return;
        }


        ZZFileTransferLog.i("启动文件块下载线程 ---> id = " + mId + "  chunkIndex = " + mChunkIndex);
        // State 1 marks the chunk as started before the network call; it becomes 5 once the
        // response is accepted.
        updateChunkState(1);


        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(mUrl);
        // The range begins at the chunk start plus bytes already written. For start 1000, end 1999
        // and a saved offset of 300, the request asks from 1300 to 1999.
        requestBuilder.addHeader("Range", FileTransferOKHttpFactory.getFormatRangeValue(mStartPos + mCurrentPos, mEndPos));

        // Checked once more before the blocking call; after this point a stop is seen only through
        // mCall.cancel() or the read loop.
        if (mShouldStop) {
            updateChunkState(3);
            ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
            if (null != mCountDownLatch) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            if(nbsHandler !=null) nbsHandler.sufRunMethod();
            return;
        }


        InputStream is = null;
        RandomAccessFile accessFile = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = -1;
        try {
            long startNetTime = System.currentTimeMillis();
            // mCall is stored before execute() so stop() can cancel an in-flight request; a
            // cancelled call surfaces here or in read() as an IOException.
            mCall = FileTransferOKHttpFactory.getOkHttpClient().newCall(requestBuilder.build());
            mResponse = mCall.execute();
            long endNetTime = System.currentTimeMillis();
            ZZFileTransferLog.i("连接文件块所用时间 ---> " + (endNetTime - startNetTime) + " chunkIndex= " + mChunkIndex);
            // Returning inside the try still runs finally, so the latch is counted down and the
            // streams are closed on this path too.
            if (null == mResponse || !mResponse.isSuccessful()) {
                updateChunkState(9);
                mLaunchDownloadRunnable.notifyError(new IllegalStateException("下载文件块失败 ---> 网络请求发生错误 chunkIndex = " + mChunkIndex), 99);
                ZZFileTransferLog.e("下载文件块失败 ---> 网络请求发生错误 chunkIndex = " + mChunkIndex, 99);
                if (nbsHandler != null) nbsHandler.sufRunMethod();
                return;
            }
            accessFile = new RandomAccessFile(mLocalPath, "rw");
            // Seeking to the same offset used in the Range header makes the received bytes land
            // where they belong; for the example above, writing starts at file position 1300.
            accessFile.seek(mStartPos + mCurrentPos);
            // Total length 0 means none was saved, so it is taken from the response body length
            // and persisted. A resumed chunk keeps its saved value.
            if (mTotalLength == 0) {
                mTotalLength = mResponse.body().contentLength();
                mChunkDownloadModel.setTotalLength(mTotalLength);
                Bundle bundle = new Bundle();
                bundle.putString("taskId", mId);
                bundle.putParcelable("model", mChunkDownloadModel);
                DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
            }
            is = mResponse.body().byteStream();
            // Initial percentage, for example offset 250 of 1000 gives (int)(0.25 * 100) = 25.
            int progress = (int) (mCurrentPos * 1.0 / mTotalLength * 100);
            updateChunkState(5);
            ZZFileTransferLog.i("已下载的百分比 ---> chunkIndex = " + mChunkIndex + " 进度 = " + progress + " mCurrentPos = " + mCurrentPos + " \u00a0mTotalLength = " + mTotalLength);
            long oldCurrentPos = mCurrentPos;
            long oldTime = System.currentTimeMillis();
            while ((len = is.read(buffer)) != -1) {
                //如果点击了暂停按钮，则跳出循环，退出线程
                if (mShouldStop) {
                    // Leaving the loop before adding len keeps mCurrentPos equal to the bytes
                    // actually written, so a later resume starts at the right place.
                    break;
                }
                mCurrentPos += len;
                accessFile.write(buffer, 0, len);
                long newCurrentPos = mCurrentPos;
                long newTime = System.currentTimeMillis();
                /**
                 *   FileTransferManager.isNeedSync根据进度差和时间间隔判断需要同步，
                 *   或者已经下载完成，
                 *   满足一条则同步数据库和UI
                 */
                if (FileTransferManager.isNeedSync(newCurrentPos - oldCurrentPos, newTime - oldTime) || mCurrentPos == mTotalLength) {
                    // Resetting the baseline makes isNeedSync measure the next interval from this
                    // sync, not from the start of the transfer.
                    oldCurrentPos = newCurrentPos;
                    oldTime = newTime;
                    //文件块真实下载过程再赋值
                    mChunkDownloadModel.setCurrentOffset(mCurrentPos);
                    // Progress offsets are saved to the database only when resume is supported,
                    // because otherwise checkAndSetBreakPointPosition discards them on the next
                    // run.
                    if (isSupportBreakPoint) {
                        Bundle bundle = new Bundle();
                        bundle.putString("taskId", mId);
                        bundle.putParcelable("model", mChunkDownloadModel);
                        DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
                    }
                    int chunkProgress = (int) (mCurrentPos * 1.0 / mTotalLength * 100);
                    ZZFileTransferLog.i("已下载的百分比 ---> chunkIndex = " + mChunkIndex + " 进度 = " + chunkProgress + " mCurrentPos = " + mCurrentPos);
                    //通知大文件进度
                    if (null != mLaunchDownloadRunnable) {
                        // The parent is told to recompute overall progress; it may use
                        // getCurrentPos on each chunk.
                        mLaunchDownloadRunnable.updateDownloadProgress();
                    }
                }
            }
            // Reaching here without a stop means the stream ended, so the chunk is marked 7 and
            // the handler is notified; a stop mid-stream records state 3 instead.
            if (!mShouldStop) {
                updateChunkState(7);
                notifyStateChange(7);
                ZZFileTransferLog.i("下载完成 ---> chunkIndex = " + mChunkIndex);
            } else {
                updateChunkState(3);
                ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
            }
        } catch (IOException e) {
            e.printStackTrace();
            //发生IOException后处理两种情况，手动取消还是异常取消
            if (mExposeException) {
                // An exposed exception marks the chunk 9 and reports it to the parent with code
                // 99.
                updateChunkState(9);
                mLaunchDownloadRunnable.notifyError(e, 99);
                ZZFileTransferLog.e("下载失败 ---> 出现异常" + e.getMessage(), 99);
            } else {
                // stop(false), used by cancel(), makes the IOException from the cancelled call a
                // logged warning only, with no state change.
                ZZFileTransferLog.w("由于手动停止下载导致出现异常 ---> 不对外公开" + e.getMessage());
            }
        } finally {
            // The latch is counted down here for every path that entered the try, whether it ends
            // in success, pause, a failed response or an exception.
            if (null != mCountDownLatch) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            // Each stream is closed in its own try so a failure closing the file does not skip
            // closing the network stream.
            try {
                if (null != accessFile) {
                    accessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (nbsHandler != null) nbsHandler.sufRunMethod();
    }

    /**
     * 取消下载
     */
    @Override
    public void cancel() {
        // Stopping without exposing the exception keeps the cancellation from being reported as an
        // error, then the chunk record is deleted by id.
        stop(false);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        DataBaseService.syncDatabaseInService("delete", "chunkDownload", bundle);
    }

    /**
     * 停止下载(外界停止)
     */
    @Override
    public void stop(boolean exposeException) {
        // The flag is read by run() between phases and on each loop pass; cancelling mCall
        // unblocks a thread waiting in execute() or read().
        mShouldStop = true;
        mExposeException = exposeException;
        if (null != mCall) {
            mCall.cancel();
        }
    }

    public String getChunkId() {
        return mId;
    }

    public void setLaunchDownloadRunnable(LaunchDownloadRunnable launchDownloadRunnable) {
        this.mLaunchDownloadRunnable = launchDownloadRunnable;
        // Renames the thread that calls this setter, not the thread that later runs run(), using
        // the parent id and the chunk index.
        Thread.currentThread().setName(getClass().getSimpleName() + launchDownloadRunnable.getId() + "-" + mChunkIndex);
    }

    public long getCurrentPos() {
        return mCurrentPos;
    }

    public boolean isCompleted() {
        // States 7 and 8 both count as complete; run() itself only ever sets 7.
        return mState == 7 || mState == 8;
    }

    /**
     * Collects range, index, URL, path, listeners, latch and resume flag; the constructor derives
     * the id and model from these values.
     */
    public static class Builder {
        /**
         * 文件块首位置
         */
        private long mStartPos;
        /**
         * 文件块尾部位置
         */
        private long mEndPos;
        /**
         * 文件块索引
         */
        private int mChunkIndex;

        /**
         * 下载地址
         */
        private String mUrl;
        /**
         * 文件本地存放地址
         */
        private String mLocalPath;

        /**
         * 下载进度变更监听列表
         */
        private List<DownloadListener> mDownloadListenerList;

        /**
         * 文件块完成计数
         */
        private CountDownLatch mCountDownLatch;

        private boolean isSupportBreakPoint;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ChunkDownloadRunnable build() {
            // A patch proxy may supply the instance instead; when its result is supported that
            // result is returned and the constructor is not called.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3305, new Class[]{}, ChunkDownloadRunnable.class);
            if (result.isSupported) {
                return (ChunkDownloadRunnable) result.result;
            }
            return new ChunkDownloadRunnable(this);
        }


        public Builder setStartPos(long startPos) {
            this.mStartPos = startPos;
            return this;
        }

        public Builder setEndPos(long endPos) {
            this.mEndPos = endPos;
            return this;
        }

        public Builder setChunkIndex(int chunkIndex) {
            this.mChunkIndex = chunkIndex;
            return this;
        }


        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setLocalPath(String localPath) {
            this.mLocalPath = localPath;
            return this;
        }

        public Builder setDownloadListenerList(List<DownloadListener> downloadListenerList) {
            this.mDownloadListenerList = downloadListenerList;
            return this;
        }

        public Builder setCountDownLatch(CountDownLatch countDownLatch) {
            this.mCountDownLatch = countDownLatch;
            return this;
        }

        public Builder setIsSupportBreakPoint(boolean isSupportBreakPoint) {
            this.isSupportBreakPoint = isSupportBreakPoint;
            return this;
        }
    }
    /**
     * Instrumentation handler whose pre and post hooks bracket run(); transient excludes it from
     * Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler=new NBSRunnableInspect();

}
