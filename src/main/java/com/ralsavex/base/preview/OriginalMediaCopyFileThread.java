/*
 * Worker thread that copies the file at filePath into a ralsavex folder under the public DCIM
 * directory, naming the copy from the view's currentMedia. It obtains a Message from the view's
 * save handler, sets what to the copy result and obj to the DCIM path, and sends it back. It then
 * asks the media scanner to index the target path. A caller starts it with start so the file work
 * stays off the UI thread.
 */
package com.ralsavex.base.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

/**
 * Copies an already downloaded file into DCIM/ralsavex off the UI thread and sends the result
 * code to the main thread handler.
 */
public class OriginalMediaCopyFileThread extends Thread {
    public final String filePath;
    public final OriginalMediaView view;

    public static ChangeQuickRedirect changeQuickRedirect;

    public OriginalMediaCopyFileThread(OriginalMediaView view, String filePath) {
        this.view = view;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Code stays -1 when the source path is empty or DCIM is unavailable; otherwise it is the
        // copy result.
        super.run();
        String finalFilePath = null;
        // The message is obtained from the same handler it is later sent through, so it already
        // targets that handler.
        Message msg = OriginalMediaView.obtainSaveImageHandler(this.view).obtainMessage();
        int code = -1;
        if (!UtilGetter.getStringUtil().isNullOrEmpty(this.filePath, false)) {
            StringBuilder fileName = new StringBuilder();
            // The file name is built from currentMedia with a .png suffix, so the same media maps
            // to the same file name.
            String convertFileName = StringHelper.appendMediaHash(this.view.currentMedia, fileName, ".png");
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (externalStoragePublicDirectory != null) {
                StringBuilder sb = new StringBuilder();
                StringHelper.appendFilePath(externalStoragePublicDirectory, sb, "/ralsavex");
                finalFilePath = StringHelper.appendTwoStrings(sb, File.separator, convertFileName);
                // The result code from copyFileToFile is handed to the handler unchanged.
                code = UtilGetter.getFileUtil().copyFileToFile(this.filePath, finalFilePath);
                // The message carries the DCIM root path for the handler to show.
                msg.obj = externalStoragePublicDirectory.getAbsolutePath();
                ZLog.log("asdf -> LocalImageView.最终路径:" + finalFilePath + "------name:" + convertFileName);
            }
        }
        msg.what = code;
        // The send happens on this worker thread, and the handler delivers the message on its own
        // looper.
        OriginalMediaView.obtainSaveImageHandler(this.view).sendMessage(msg);
        //通知图库更新
        UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalFilePath)));
    }
}
