/*
 * Declares the callbacks a download consumer can override to hear about whole-download and
 * per-chunk events. Every method has an empty body, so a subclass overrides only the events it
 * cares about.
 */
package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;

/**
 * The class is abstract but declares no abstract methods, so it must be subclassed, even
 * anonymously, before it can be used.
 */
public abstract class DownloadListener {

    public void onStart(LaunchDownloadModel model) {

    }

    public void onPending(LaunchDownloadModel model) {

    }

    public void onResume(LaunchDownloadModel model) {

    }

    public void onStop(LaunchDownloadModel model) {

    }

    public void onDownloading(LaunchDownloadModel model) {

    }

    public void onChunkDownloading(ChunkDownloadModel model) {

    }

    public void onChunkComplete(ChunkDownloadModel model) {

    }

    public void onError(LaunchDownloadModel model, Exception exception, int errorCode) {

    }

    public void onComplete(LaunchDownloadModel model) {

    }

    public void onCompeteInstantly(LaunchDownloadModel model) {

    }

    public void onCancel(LaunchDownloadModel model) {

    }
}
