/*
 * Gets a decoded bitmap from the image pipeline, writes it as a PNG into DCIM/ralsavex under the
 * public external-storage directory, and reports the result as a Message code on the host view's
 * SaveImageHandler. onNewResultImpl works out a code from the bitmap state and the file
 * operations, and attaches the directory path once it is resolved. onFailureImpl closes the
 * pipeline's result and data source and posts -1.
 */
package com.ralsavex.base.preview;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.lego.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the fetched bitmap as a PNG into DCIM/ralsavex, then posts a result code to the host's
 * save handler.
 */
public class SaveBitmapSubscriber extends BaseBitmapDataSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the file name: its hashCode picks the PNG name, so the same path maps to the same
     * file.
     */
    public final String filePath;
    public final LocalMediaViewV3 host;

    public SaveBitmapSubscriber(LocalMediaViewV3 host, String filePath) {
        this.host = host;
        this.filePath = filePath;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1544, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 remains the code when the bitmap is null or recycled; then nothing is written and no
        // path is attached.
        int code = -1;
        Message msg = LocalMediaViewV3.getSaveImageHandler(host).obtainMessage();
        if (null != bitmap && !bitmap.isRecycled()) {
            FileOutputStream out = null;
            // 1 when the file already exists, 0 when it was written, negative on failure
            code = 1;

            try {
                try {
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex";
                    msg.obj = dirPath;
                    // E.g. a path whose hashCode is -12345 gives 12345.png, and a second save of
                    // that path finds the file and reports 1. Math.abs of Integer.MIN_VALUE stays
                    // negative, so that name starts with a minus sign.
                    String fileName = Math.abs(this.filePath.hashCode()) + ".png";
                    Logger.debug("ffj", "fileName:" + fileName + "----dirPath:" + dirPath);
                    File appDir = new File(dirPath);
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }

                    File file = new File(dirPath, fileName);
                    // An existing file is left as it is. Otherwise compress decides between 0 and
                    // -1; quality 100 has no effect because PNG ignores the quality setting.
                    if (!file.exists()) {
                        file.createNewFile();
                        out = new FileOutputStream(file);
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            code = -1;
                        } else {
                            code = 0;
                        }

                        out.flush();
                        out.close();
                    }
                } catch (FileNotFoundException fileNotFound) {
                    code = -1;
                } catch (IOException ioException) {
                    code = -2;
                    ioException.printStackTrace();
                } catch (Throwable throwable) {
                    code = -3;
                    throwable.printStackTrace();
                }
            } catch (Throwable reportError) {
                // reached only when printing the stack trace itself failed
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw reportError;
            }

            // The stream is closed again after the try; a close error replaces the code with -4.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    code = -4;
                }
            }
        }

        msg.what = code;
        LocalMediaViewV3.getSaveImageHandler(host).sendMessage(msg);
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 1545, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // The failed result reference and the data source are both closed before -1 is sent, with
        // no path attached.
        CloseableReference<CloseableImage> closeableReference = dataSource.getResult();
        if (closeableReference != null) {
            closeableReference.close();
        }

        dataSource.close();
        LocalMediaViewV3.getSaveImageHandler(host).sendEmptyMessage(-1);
    }
}
