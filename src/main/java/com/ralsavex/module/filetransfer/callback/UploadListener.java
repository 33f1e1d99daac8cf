/*
 * Upload counterpart of the download callbacks, with onUploading and onChunkUploading taking
 * upload models. Every body is empty, so a subclass overrides only what it needs.
 */
package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

/**
 * Unlike the download listener, this class is not abstract, so it can be instantiated directly as
 * a listener that does nothing.
 */
public class UploadListener {
    public void onStart(LaunchUploadModel model) {

    }

    public void onPending(LaunchUploadModel model) {

    }

    public void onResume(LaunchUploadModel model) {

    }

    public void onStop(LaunchUploadModel model) {

    }

    public void onUploading(LaunchUploadModel model) {

    }

    public void onChunkUploading(ChunkUploadModel model) {

    }

    public void onChunkComplete(ChunkUploadModel model) {

    }

    public void onError(LaunchUploadModel model, Exception exception, int errorCode) {

    }

    public void onComplete(LaunchUploadModel model) {

    }

    public void onCompeteInstantly(LaunchUploadModel model) {

    }

    public void onCancel(LaunchUploadModel model) {

    }
}
