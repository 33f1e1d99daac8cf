/*
 * Serialises writes to the file-transfer database for download and upload records, each at launch
 * or chunk level. Callers pass an action type, a target type and a Bundle of arguments to
 * syncDatabaseInService, which sends them to this IntentService. onHandleIntent then reads the
 * extras back and routes them to the matching method of the manager's database utilities. The
 * Bundle keys are "model" for insert and modify, "taskId" for delete and modify, and "finalUrl",
 * "host", "md5" and "connectionCount" for removeAll.
 */
package com.ralsavex.module.filetransfer.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

public class DataBaseService extends IntentService {
	/**
	 * Lets the patch proxy take over any method below; each method checks it first and returns
	 * early when the proxy handled the call.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Marks an Intent as carrying a database operation; onHandleIntent ignores Intents that do not
	 * set it to true.
	 */
	public static final String DATABASE_OPERATION = "databaseOperation";
	public static final String ACTION_TYPE = "actionType";
	public static final String TARGET_TYPE = "targetType";
	public static final String ACTION_TYPE_INSERT = "insert";
	public static final String ACTION_TYPE_DELETE = "delete";
	public static final String ACTION_TYPE_MODIFY = "modify";
	public static final String ACTION_TYPE_REMOVEALL = "removeAll";
	public static final String TARGET_TYPE_LAUNCHDOWNLOAD = "launchDownload";
	public static final String TARGET_TYPE_CHUNKDOWNLOAD = "chunkDownload";
	public static final String TARGET_TYPE_LAUNCHUPLOAD = "launchUpload";
	public static final String TARGET_TYPE_CHUNKUPLOAD = "chunkUpload";

	public DataBaseService() {
		super("DataBaseService");
	}

	/**
	 * Queues one database operation; IntentService runs them one at a time on its worker thread,
	 * so writes happen in the order they were sent. If the service cannot be started, the
	 * operation is run directly on the calling thread instead.
	 */
	public static void syncDatabaseInService(String actionType, String targetType, Bundle bundle) {
		if (PatchProxy.proxy(new Object[]{actionType, targetType, bundle}, null, changeQuickRedirect, true, 3364, new Class[]{String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		// Declared outside the try so the fallback can still see it; if building the Intent itself
		// threw, it stays null and the fallback returns at once.
		Intent intent = null;
		try {
			intent = new Intent(FileTransferManager.mAppContext, DataBaseService.class);
			intent.putExtra(DATABASE_OPERATION, true);
			intent.putExtra("bundle", bundle);
			intent.putExtra(ACTION_TYPE, actionType);
			intent.putExtra(TARGET_TYPE, targetType);
			FileTransferManager.mAppContext.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// This instance is created directly rather than started by the system, so it has no
			// Context of its own; onHandleIntent reaches the database only through the static
			// manager.
			new DataBaseService().onHandleIntent(intent);
		}
	}

	@Override
	public void onCreate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3361, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onCreate();

	}

	@Override
	public void onStart(@Nullable Intent intent, int startId) {
		if (PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 3362, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.onStart(intent, startId);
	}

	/**
	 * 在IntentService的工作线程中串行处理数据库操作
	 *
	 * @param intent
	 */
	@Override
	public void onHandleIntent(@Nullable Intent intent) {
		if(PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3363, new Class[]{Intent.class}, Void.TYPE).isSupported){
			return;
		}
		// Intents without the operation flag or without a Bundle are ignored, so other starts of
		// the service do nothing.
		if (intent == null || !intent.getBooleanExtra(DATABASE_OPERATION, false)) {
			return;
		}
		Bundle bundle = intent.getBundleExtra("bundle");
		if (bundle == null) {
			return;
		}
		String actionType = intent.getStringExtra(ACTION_TYPE);
		String targetType = intent.getStringExtra(TARGET_TYPE);
		// Any action or target string not matched below falls through without effect.
		if (ACTION_TYPE_INSERT.equals(actionType)) {
			if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
				// The parcelable type read under "model" is chosen by the target type, so the
				// sender must put the model class that matches it; a missing model skips the
				// insert.
				LaunchDownloadModel launchDownloadModel = bundle.getParcelable("model");
				if (launchDownloadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().insertLaunchDownloadModel(launchDownloadModel);
				}
			} else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
				ChunkDownloadModel chunkDownloadModel = bundle.getParcelable("model");
				if (chunkDownloadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().insertChunkDownloadModel(chunkDownloadModel);
				}
			} else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
				LaunchUploadModel launchUploadModel = bundle.getParcelable("model");
				if (launchUploadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().insertLaunchUploadModel(launchUploadModel);
				}
			} else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
				ChunkUploadModel chunkUploadModel = bundle.getParcelable("model");
				if (chunkUploadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().insertChunkUploadModel(chunkUploadModel);
				}
			}
		} else if (ACTION_TYPE_DELETE.equals(actionType)) {
			// A delete needs a non-empty taskId and returns early without one; this check comes
			// before the target dispatch, so it applies to all four targets.
			String taskId = bundle.getString("taskId");
			if(XUtils.isEmpty(taskId)){
				return;
			}
			if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
				FileTransferManager.getInstance().getFileTransferDBUtils().deleteLaunchDownloadModel(taskId);
			} else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
				FileTransferManager.getInstance().getFileTransferDBUtils().deleteChunkDownloadModel(taskId);
			} else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
				FileTransferManager.getInstance().getFileTransferDBUtils().deleteLaunchUploadModel(taskId);
			} else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
				FileTransferManager.getInstance().getFileTransferDBUtils().deleteChunkUploadModel(taskId);
			}
		} else if (ACTION_TYPE_MODIFY.equals(actionType)) {
			// Unlike delete, modify does not check taskId, so a missing id is passed on as null to
			// the database utilities.
			String taskId = bundle.getString("taskId");
			if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
				LaunchDownloadModel launchDownloadModel = bundle.getParcelable("model");
				if (launchDownloadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().modifyLaunchDownloadModel(taskId, launchDownloadModel);
				}
			} else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
				ChunkDownloadModel chunkDownloadModel = bundle.getParcelable("model");
				if (chunkDownloadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().modifyChunkDownloadModel(taskId, chunkDownloadModel);
				}
			} else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
				LaunchUploadModel launchUploadModel = bundle.getParcelable("model");
				if (launchUploadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().modifyLaunchUploadModel(taskId, launchUploadModel);
				}
			} else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
				ChunkUploadModel chunkUploadModel = bundle.getParcelable("model");
				if (chunkUploadModel != null) {
					FileTransferManager.getInstance().getFileTransferDBUtils().modifyChunkUploadModel(taskId, chunkUploadModel);
				}
			}
		} else if (ACTION_TYPE_REMOVEALL.equals(actionType)) {
			// removeAll handles only the two launch targets, and the chunk targets do nothing;
			// getInt returns 0 when "connectionCount" is absent, and 0 is then passed on.
			if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
				String finalUrl = bundle.getString("finalUrl");
				int connectionCount = bundle.getInt("connectionCount");
				FileTransferManager.getInstance().getFileTransferDBUtils().removeAllDownloadChunkInUrl(finalUrl, connectionCount);
			} else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
				// Upload chunks are selected by the "host" and "md5" values rather than by a
				// single final URL.
				String host = bundle.getString("host");
				String md5 = bundle.getString("md5");
				int connectionCount = bundle.getInt("connectionCount");
				FileTransferManager.getInstance().getFileTransferDBUtils().removeAllUploadChunkInUrl(host, md5, connectionCount);
			}
		}
	}
}
