/*
 * Carries one transfer event to its listeners. A type code says which of the four model fields
 * matters, and the holder also bundles the listener lists and any error details. It is a plain
 * mutable bag with no validation, so the code that fills it must set the type and the matching
 * model before anyone reads it.
 */
package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

import java.util.List;

public class MessageHolder {
    /**
     * Values for mType: the launch codes pair with the whole-transfer models and the chunk codes
     * with the per-chunk models, split between download and upload.
     */
    public static int TYPE_DOWNLOAD_LAUNCH = 1;
    public static int TYPE_DOWNLOAD_CHUNK = 2;
    public static int TYPE_UPLOAD_LAUNCH = 3;
    public static int TYPE_UPLOAD_CHUNK = 4;

    /**
     * Starts at 0, which matches none of the four type codes until setType is called.
     */
    private int mType;

    /**
     * Only the model named by mType is meant to be read. The others keep whatever was last
     * assigned, which is null by default.
     */
    private LaunchDownloadModel mLaunchDownloadModel;
    private ChunkDownloadModel mChunkDownloadModel;
    private LaunchUploadModel mLaunchUploadModel;
    private ChunkUploadModel mChunkUploadModel;

    /**
     * Both lists are stored as the same reference the caller passes, so later changes the caller
     * makes to a list are seen through the getter.
     */
    private List<DownloadListener> mDownloadListenerList;
    private List<UploadListener> mUploadListenerList;

    /**
     * These mirror the extra arguments of onError in both listener types and default to 0 and
     * null.
     */
    private int mErrorCode;
    private Exception mException;

    public ChunkDownloadModel getChunkDownloadModel() {
        return mChunkDownloadModel;
    }

    public ChunkUploadModel getChunkUploadModel() {
        return mChunkUploadModel;
    }

    public List<DownloadListener> getDownloadListenerList() {
        return mDownloadListenerList;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Exception getException() {
        return mException;
    }

    public LaunchDownloadModel getLaunchDownloadModel() {
        return mLaunchDownloadModel;
    }

    public LaunchUploadModel getLaunchUploadModel() {
        return mLaunchUploadModel;
    }

    public int getType() {
        return mType;
    }

    public List<UploadListener> getUploadListenerList() {
        return mUploadListenerList;
    }

    public void setChunkDownloadModel(ChunkDownloadModel chunkDownloadModel) {
        mChunkDownloadModel = chunkDownloadModel;
    }

    public void setChunkUploadModel(ChunkUploadModel chunkUploadModel) {
        mChunkUploadModel = chunkUploadModel;
    }

    public void setDownloadListenerList(List<DownloadListener> downloadListenerList) {
        mDownloadListenerList = downloadListenerList;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    public void setLaunchDownloadModel(LaunchDownloadModel launchDownloadModel) {
        mLaunchDownloadModel = launchDownloadModel;
    }

    public void setLaunchUploadModel(LaunchUploadModel launchUploadModel) {
        mLaunchUploadModel = launchUploadModel;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUploadListenerList(List<UploadListener> uploadListenerList) {
        mUploadListenerList = uploadListenerList;
    }
}
