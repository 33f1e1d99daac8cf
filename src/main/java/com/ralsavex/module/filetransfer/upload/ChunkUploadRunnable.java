/*
 * Uploads one byte range of a local file on its own thread and keeps a database record of that
 * range, so a later run can resume or skip it. run loads or inserts the record and adjusts the
 * offsets. It then asks the IUploadRequestInterceptor to wrap a ProgressRequestBody into a request
 * and executes that request synchronously with OkHttp. Progress reported by the body is throttled
 * into model updates, handler messages to the listeners and calls to LaunchUploadRunnable. stop
 * and cancel set a flag that run checks between steps, and cancel any call already in flight; each
 * run that passes the patch check counts the shared CountDownLatch down once, whatever the
 * outcome.
 */
package com.ralsavex.module.filetransfer.upload;

import android.os.Bundle;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@NBSInstrumented
@SuppressWarnings({"unchecked", "rawType"})
public class ChunkUploadRunnable<T> implements Runnable, IUserAction {

	// Used by the Robust library: when PatchProxy reports a call as supported, the guarded method
	// returns at once, or hands back the patch's result, instead of running its own body.
	public static ChangeQuickRedirect changeQuickRedirect;

	// Cleared by stop(false), which cancel uses, so the exception raised by cancelling the call
	// does not mark the chunk as failed with state 9.
	private boolean mExposeException = true; // 默认是对外抛出异常的

	/**
	 * 上传完成后响应给外部的数据
	 */
	private Response mResponse;

	// Optional; when set, it is asked to update the overall progress each time this chunk syncs
	// its own progress.
	private LaunchUploadRunnable mLaunchUploadRunnable;

	/* 文件块的索引 */
	private int mChunkIndex;

	/* 文件存放的路径 */
	private String mLocalPath;

	/* 文件块的开始位置 */
	private long mStartPos;

	/* 文件块的结束位置 */
	private long mEndPos;

	/* 文件块的当前传输位置 */
	private long mCurrentPos;

	/* 文件块的ID */
	private String mId;

	/* 多线程是否支持断点续传 */
	private boolean isSupportBreakPoint;

	/* 文件块的状态 */
	private int mState;

	/* 文件上传请求处理器 */
	private IUploadRequestInterceptor mUploadRequestInterceptor;

	/* 服务器地址 */
	private String mHost;

	/* 完成上传后 响应回来的数据 */
	private List<Response> mResponseList;

	/* 监听器集合 */
	private List<UploadListener> mUploadListenerList;

	/* 辅助计算的对象 用于协助分割和计算 */
	private T calculateEntity;

	/* 文件块在数据库中的记录 */
	private ChunkUploadModel mChunkUploadModel;

	/* http的请求call */
	private Call mCall;

	// Checked between the steps of run; once it is true, run returns before its next step, and the
	// finally block still counts down the latch.
	private boolean mShouldStop = false;

	private final int BUFFER_SIZE = 1024 * 2;

	// Together with mLastSyncBytes, this forms the baseline that FileTransferManager.isNeedSync is
	// given to throttle progress syncs.
	private long mLastSyncTime; // 上次同步数据库时间

	private long mLastSyncBytes; // 上次同步数据库的已上传数据积累到多少

	// Added to every progress count from the request body, and reset to 0 by
	// checkAndSetBreakPointPosition when breakpoints are not supported.
	private long mResumePosFromDB; // 从数据库中取出来的当前块已经上传到多少位置

	// Measured on the current request only, without the resumed offset: 1024 of 4096 bytes written
	// gives 25.
	private int mProgress; // 进度百分比

	private long mTotalLength; // 该文件块的大小

	// Must be set through the Builder, because run counts it down in its finally block without a
	// null check.
	private CountDownLatch mCountDownLatch; // 同步计数器

	public ChunkUploadRunnable(Builder builder) {
		this.mChunkIndex = builder.mChunkIndex;
		this.mHost = builder.mHost;
		this.mLocalPath = builder.mLocalPath;
		this.mStartPos = builder.mStartPos;
		this.mEndPos = builder.mEndPos;
		this.isSupportBreakPoint = builder.isSupportBreakPoint;
		this.mCountDownLatch = builder.mCountDownLatch;
		// The ID is built from the host, the file's MD5 and the chunk index, so a rerun of the
		// same file against the same host gives the generator the same inputs;
		// insertOrResumeModelFromDB looks the record up by this ID.
		this.mId = FileTransferManager.getInstance().getChunkIdGenerator()
				.generate(mHost + XUtils.getFileMd5(this.mLocalPath), String.valueOf(builder.mChunkIndex));
		this.mState = 0;
		this.mUploadRequestInterceptor = builder.mUploadRequestInterceptor;
		this.mResponseList = builder.mResponseList;
		this.mUploadListenerList = builder.mUploadListenerList;
		// The model lives only in memory until run starts; it is inserted only when no stored
		// record exists, and otherwise its offset, state and length are replaced by the stored
		// values.
		this.mChunkUploadModel = new ChunkUploadModel();
		mChunkUploadModel.setId(mId);
		mChunkUploadModel.setHost(mHost);
		mChunkUploadModel.setIndex(mChunkIndex);
		mChunkUploadModel.setStartOffset(mStartPos);
		mChunkUploadModel.setCurrentOffset(0);
		mChunkUploadModel.setEndOffset(mEndPos);
		mChunkUploadModel.setState(mState);
	}

	/**
	 * 从数据库中获取已经存在的记录，如果没有就将当前的对象添加到数据库中，否则就获取已经存在的对象进行断点续传
	 */
	private void insertOrResumeModelFromDB() {

		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3380, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// Only the first match is used. An empty result inserts the fresh model with offset 0 and
		// state 0, so the chunk uploads from its start.
		List<ChunkUploadModel> chunkUploadModelList = FileTransferManager.getInstance().getFileTransferDBUtils()
				.queryChunkUploadModel(mId);
		if (XUtils.isEmptyList(chunkUploadModelList)) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("model", mChunkUploadModel);
			DataBaseService.syncDatabaseInService("insert", "chunkUpload", bundle);
			ZZFileTransferLog.i("在数据库中没有找到文件块 ---> mChunkIndex = " + mChunkIndex);
		} else {
			// 恢复当前的已经上传的位置
			ChunkUploadModel model = chunkUploadModelList.get(0);
			mResumePosFromDB = model.getCurrentOffset();
			mState = model.getState();
			mTotalLength = model.getTotalLength();
			mChunkUploadModel.setCurrentOffset(mResumePosFromDB);
			mChunkUploadModel.setState(mState);
			mChunkUploadModel.setTotalLength(mTotalLength);
			ZZFileTransferLog.i("在数据库中找到了文件块 ---> mChunkIndex = " + mChunkIndex);
		}
	}

	/**
	 * 检查是否支持断点， 如果不支持将进度重置为0，也就是重新上传
	 */
	private void checkAndSetBreakPointPosition() {

		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3381, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// Dropping the stored offset makes progress counting start from 0 instead of from the
		// stored offset.
		if (!isSupportBreakPoint) {
			mResumePosFromDB = 0;
			ZZFileTransferLog.i("不支持断点 ---> 进度强制设置为0");
		}

		if (mStartPos < 0) {
			mStartPos = 0;
		}
		// An empty or inverted range becomes end 0, which ProgressRequestBody reads as the file's
		// length; for example, start 500 and end 500 give a body from byte 500 to the end of the
		// file.
		if (mStartPos >= mEndPos) {
			mEndPos = 0;
		}
	}

	/**
	 * 更新数据库中 文件块的状态
	 *
	 * @param state 文件块的状态
	 */
	private void updateChunkState(int state) {

		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 3377, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}

		// Sets the field and the model, then asks DataBaseService to modify the row keyed by mId;
		// listeners are not told here.
		this.mState = state;
		mChunkUploadModel.setState(state);
		Bundle bundle = new Bundle();
		bundle.putString("taskId", mId);
		bundle.putParcelable("model", mChunkUploadModel);
		DataBaseService.syncDatabaseInService("modify", "chunkUpload", bundle);
	}

	/**
	 * 文件块item状态改变通知
	 *
	 * @param dispatchType 类型
	 */
	private void notifyStateChange(int dispatchType) {

		if (PatchProxy.proxy(new Object[]{dispatchType}, this, changeQuickRedirect, false, 3379, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}

		MessageHolder messageHolder = new MessageHolder();
		messageHolder.setType(MessageHolder.TYPE_UPLOAD_CHUNK);
		messageHolder.setUploadListenerList(mUploadListenerList);
		messageHolder.setChunkUploadModel(mChunkUploadModel);
		// The dispatch type becomes the Message's what field, and listeners are reached through
		// FileTransferService's handler instead of being called on the upload thread.
		Message message = FileTransferService.getHandler().obtainMessage(dispatchType, messageHolder);
		message.sendToTarget();
	}

	@Override
	public void cancel() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3382, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// Stops without exposing the exception, then deletes the chunk's record, so a later run
		// finds nothing and starts over.
		this.stop(false);
		Bundle bundle = new Bundle();
		bundle.putString("taskId", mId);
		DataBaseService.syncDatabaseInService("delete", "chunkUpload", bundle);
	}

	public String getChunkId() {
		return this.mId;
	}

	public long getCurrentPos() {
		return mCurrentPos;
	}

	public long getEndPos() {
		return mEndPos;
	}

	public long getStartPos() {
		return mStartPos;
	}

	// Counts state 8 as complete as well as 7, while run skips the upload only for state 7.
	public boolean isCompleted() {
		return mState == 7 || mState == 8;
	}

	@Override
	public void run() {
		// The patched path below has to call sufRunMethod itself, because it returns before the
		// try block whose finally does so.
		if (nbsHandler != null) {
			nbsHandler.preRunMethod();
		}

		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3378, new Class[]{}, Void.TYPE).isSupported) {
			if (nbsHandler != null) {
				nbsHandler.sufRunMethod();
			}
			return;
		}

		try {
			if (mShouldStop) return;
			// Without an interceptor no request can be built; returning here still counts down the
			// latch in finally.
			if (this.mUploadRequestInterceptor == null) {
				ZZFileTransferLog.i("没有给ChunkUploadRunnable 设置 IUploadRequestInterceptor 请求处理器 ---> 请使用setUploadRequestHandler方法进行设置");
				return;
			}

			if (mShouldStop) return;
			// The record has to be read first, because checkAndSetBreakPointPosition may then zero
			// the offset that was just restored.
			insertOrResumeModelFromDB();
			checkAndSetBreakPointPosition();

			// State 7 is written only after a successful response, so a chunk restored with that
			// state is not sent again.
			if (mState == 7) {
				ZZFileTransferLog.i("文件块上传已经完成 不需要再次上传 ---> id = " + this.mId);
				return;
			}

			if (mShouldStop) return;
			ZZFileTransferLog.i("启动文件块上传线程 ---> id = " + this.mId + "  chunkIndex = " + mChunkIndex);
			updateChunkState(1);
			File file = new File(mLocalPath);
			// Seeds the throttle, so the first progress sync is measured from this moment and this
			// position.
			mLastSyncBytes = mCurrentPos;
			mLastSyncTime = System.currentTimeMillis();
			ProgressRequestBody progressBody = new ProgressRequestBody(file, (int) mStartPos, (int) mEndPos,
					(int) mResumePosFromDB, new ProgressCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onTransferProgress(long bytesWrite, long totalLength) {
					// 这里额外增加了已经上传的部分，保证进度统计的准确性
					if (PatchProxy.proxy(new Object[]{bytesWrite, totalLength}, this, changeQuickRedirect, false,
							3385, new Class[]{long.class, long.class}, Void.TYPE).isSupported) {
						return;
					}
					// bytesWrite counts from the start of this request, so the resumed offset is
					// added: a resume of 0 with 2048 bytes written gives 2048.
					mCurrentPos = mResumePosFromDB + bytesWrite;
					long sizeToSync = mCurrentPos - mLastSyncBytes;
					long currentTimeMillis = System.currentTimeMillis();
					long timeToSync = currentTimeMillis - mLastSyncTime;
					// The last condition matches the closing callback from ProgressRequestBody,
					// where both arguments are equal, so the finished count is reported even when
					// the throttle would hold it back.
					if (FileTransferManager.isNeedSync(sizeToSync, timeToSync)
							|| mCurrentPos == mEndPos
							|| bytesWrite == totalLength) {
						// No database call is made here; the new offset reaches the stored row the
						// next time updateChunkState writes the model.
						mChunkUploadModel.setCurrentOffset(mCurrentPos);
						notifyStateChange(6);

						if (mLaunchUploadRunnable != null) {
							mLaunchUploadRunnable.updateUploadProgress();
						}
						mProgress = (int) (bytesWrite * 100.0 / totalLength);
						ZZFileTransferLog.i("已经上传 ---> " + mProgress + "%");
						mLastSyncBytes = mCurrentPos;
						mLastSyncTime = currentTimeMillis;
					}
				}
			});
			Request.Builder requestBuilder = new Request.Builder();
			// The interceptor receives a builder already aimed at mHost, together with the body
			// and the chunk offsets; the builder it returns is built unchanged.
			requestBuilder.url(mHost);

			if (mShouldStop) return;
			Request request = mUploadRequestInterceptor.prepareRequest(requestBuilder, progressBody, calculateEntity, mLocalPath, mStartPos, mEndPos).build();
			updateChunkState(6);

			mCall = FileTransferOKHttpFactory.getOkHttpClient().newCall(request);
			// execute blocks this thread until the response arrives; if stop cancels the call, it
			// throws instead and the catch block below runs.
			Response curResponse = mResponse = mCall.execute();
			// A stop that lands after the response arrives drops the response and records no final
			// state.
			if (mShouldStop) return;
			// Successful or not, every response is appended when a list was supplied; the list
			// comes from the Builder.
			if (mResponseList != null) {
				mResponseList.add(curResponse);
			}
			// isSuccessful means a 2xx code; any other code records state 9 and logs the response
			// body.
			if (mResponse.isSuccessful()) {
				updateChunkState(7);
				notifyStateChange(7);
				ZZFileTransferLog.i("上传完成 ---> ");
			} else {
				updateChunkState(9);
				ZZFileTransferLog.e("上传失败 ---> " + mResponse.code() + " body: " + mResponse.body().string(), 21);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions mark the chunk as failed only while mExposeException is true; after
			// stop(false) or cancel they are only printed.
			if (mExposeException) {
				updateChunkState(9);
				ZZFileTransferLog.e("上传异常 ---> " + e.getMessage(), 21);
			}
		} finally {
			// 无论结果如何都释放计数
			mCountDownLatch.countDown();
			if (nbsHandler != null) {
				nbsHandler.sufRunMethod();
			}
		}
	}

	/**
	 * 设置辅助计算的对象
	 */
	public void setCalculateEntity(T calculateEntity) {
		// Passed unchanged to prepareRequest as its calculateEntity argument.
		this.calculateEntity = calculateEntity;
	}

	/**
	 * 添加对LaunchUploadRunnable的单一绑定
	 */
	public void setLaunchUploadRunnable(LaunchUploadRunnable launchUploadRunnable) {
		// Replaces any earlier binding; each progress sync calls its updateUploadProgress.
		this.mLaunchUploadRunnable = launchUploadRunnable;
	}

	/**
	 * 设置上传的请求处理器
	 *
	 * @param uploadRequestInterceptor 接口实现类
	 */
	public void setUploadRequestHandler(IUploadRequestInterceptor uploadRequestInterceptor) {
		// If this is still null when run starts, run returns without uploading.
		this.mUploadRequestInterceptor = uploadRequestInterceptor;
	}

	@Override
	public void stop(boolean exposeException) {
		if (PatchProxy.proxy(new Object[]{new Byte(exposeException ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3383, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// The flag takes effect at run's next check. mCall is null until run creates it, and
		// before that only the flag applies.
		this.mShouldStop = true;
		this.mExposeException = exposeException;
		if (mCall != null) {
			mCall.cancel();
		}
	}

	// Holds the values that the constructor copies. The latch must be set, and the host and local
	// path feed the chunk ID.
	public static class Builder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private int mChunkIndex;
		private String mHost;
		private String mLocalPath;
		private long mStartPos;
		private long mEndPos;
		private boolean isSupportBreakPoint;
		private IUploadRequestInterceptor mUploadRequestInterceptor;
		private List<UploadListener> mUploadListenerList;
		private List<Response> mResponseList;
		private CountDownLatch mCountDownLatch;

		public Builder setChunkIndex(int chunkIndex) {
			this.mChunkIndex = chunkIndex;
			return this;
		}

		public Builder setHost(String host) {
			this.mHost = host;
			return this;
		}

		public Builder setCountDownLatch(CountDownLatch countDownLatch) {
			this.mCountDownLatch = countDownLatch;
			return this;
		}

		public Builder setLocalPath(String localPath) {
			this.mLocalPath = localPath;
			return this;
		}

		public Builder setStartPos(long startPos) {
			this.mStartPos = startPos;
			return this;
		}

		public Builder setEndPos(long endPos) {
			this.mEndPos = endPos;
			return this;
		}

		public Builder setIsSupportBreakPoint(boolean isSupport) {
			this.isSupportBreakPoint = isSupport;
			return this;
		}

		public Builder setUploadRequestInterceptor(IUploadRequestInterceptor uploadRequestInterceptor) {
			this.mUploadRequestInterceptor = uploadRequestInterceptor;
			return this;
		}

		public Builder setUploadListenerList(List<UploadListener> uploadListenerList) {
			this.mUploadListenerList = uploadListenerList;
			return this;
		}

		public Builder setResponseList(List<Response> responseList) {
			this.mResponseList = responseList;
			return this;
		}

		/**
		 * The given list replaces the current one, the same end result as setUploadListenerList.
		 */
		public Builder addUploadListenerList(List<UploadListener> uploadListenerList) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadListenerList}, this, changeQuickRedirect, false, 3386, new Class[]{List.class}, Builder.class);
			if (proxyResult.isSupported) {
				return (Builder) proxyResult.result;
			}
			if (this.mUploadListenerList == null) {
				this.mUploadListenerList = new ArrayList<>();
			}
			this.mUploadListenerList = uploadListenerList;
			return this;
		}

		public ChunkUploadRunnable build() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3387, new Class[]{}, ChunkUploadRunnable.class);
			if (proxyResult.isSupported) {
				return (ChunkUploadRunnable) proxyResult.result;
			}
			return new ChunkUploadRunnable(this);
		}
	}

	// Created for each instance; run brackets each execution with its pre- and post-run calls, and
	// transient keeps it out of Java serialization.
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
