/*
 * Fresco bitmap subscriber that saves the decoded image for one cache key as a PNG in the ralsavex
 * folder under DCIM, then reports a status code to the view's save handler. On failure it releases
 * the data source and sends -1. On a new result it builds a file name from the cache key's hash
 * and creates the folder when needed. It writes the bitmap only if the file is absent, then sends
 * the code with the folder path and requests a media scan of the target file.
 */
package com.ralsavex.base.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives a decoded bitmap from Fresco and writes it as PNG under DCIM/ralsavex, reporting a
 * result code to the main thread handler.
 */
public class OriginalMediaSaveBitmapSubscriber extends BaseBitmapDataSubscriber {
    public final OriginalMediaView view;
    /**
     * Fresco cache key whose hashCode names the saved file.
     */
    public final String cacheKey;

    public static ChangeQuickRedirect changeQuickRedirect;

    public OriginalMediaSaveBitmapSubscriber(OriginalMediaView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
        if (!PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1699, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
            // Releases the image reference and the data source before reporting -1 as a failure.
            CloseableReference.closeSafely(source.getResult());
            source.close();
            // An empty message has no obj, so on failure the handler gets the -1 code without a
            // folder path.
            OriginalMediaView.obtainSaveImageHandler(this.view).sendEmptyMessage(-1);
        }
    }

    /**
     * 子线程保存完成后，发送Message通知UI线程显示保存状态
     *
     * @param bitmap 要保存到本地的图片Bitmap
     */
    public void onNewResultImpl(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1698, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            Message message = OriginalMediaView.obtainSaveImageHandler(this.view).obtainMessage();
            int code = -1;
            File file = null;
            FileOutputStream stream = null;
            // A null or recycled bitmap cannot be written, so the code stays -1.
            if (bitmap != null && !bitmap.isRecycled()) {
                // 目标文件已存在时不重新写入，结果码保持为1
                code = 1;
                try {
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    String dirPath = dcimDir.getAbsolutePath() + "/ralsavex";
                    message.obj = dirPath;
                    // The name comes from the cache key hash, so the same image always maps to the
                    // same file and is not written twice.
                    String fileName = Math.abs(this.cacheKey.hashCode()) + ".png";
                    ZLog.log("asdf -> fileName:" + fileName + "----dirPath:" + dirPath);
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        // The mkdirs result is not checked; if the folder cannot be made,
                        // createNewFile below throws IOException and the code becomes -2.
                        dir.mkdirs();
                    }

                    file = new File(dirPath, fileName);
                    // When the file exists, nothing is written and code stays 1.
                    if (!file.exists()) {
                        file.createNewFile();
                        // FileOutputStream throws FileNotFoundException when the file cannot be
                        // opened, and the first catch turns that into -1.
                        stream = new FileOutputStream(file);
                        // Quality is ignored for PNG; a false result from compress becomes -1.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            code = -1;
                        } else {
                            code = 0;
                        }

                        // flush and close run after compress whatever it returned; an exception
                        // from them jumps to a catch with stream still set.
                        stream.flush();
                        stream.close();
                    }
                } catch (FileNotFoundException e) {
                    code = -1;
                    ZLog.log("asdf -> 文件未找到:" + e.getMessage());
                } catch (IOException e) {
                    // Codes: 0 written, 1 already present, -1 not found or not compressed, -2 IO
                    // error, -3 other error, -4 close failed.
                    code = -2;
                    ZLog.log("asdf -> 文件创建错误:" + e.getMessage());
                    e.printStackTrace();
                } catch (Throwable e) {
                    // Catching Throwable also turns runtime failures, such as a null cache key or
                    // a null DCIM directory, into -3.
                    code = -3;
                    e.printStackTrace();
                } finally {
                    // Closes again in case an exception came before the close in the try block.
                    if (stream != null) {
                        try {
                            // After a normal close in the try block stream is still non-null, so
                            // close runs a second time; a second close of a FileOutputStream does
                            // nothing.
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A close failure overwrites any earlier code, including 0 after a
                            // successful write.
                            code = -4;
                        }
                    }

                }
            }

            // obj holds the folder path only if execution got past its assignment; with a null or
            // recycled bitmap, or an exception before that line, obj stays unset.
            message.what = code;
            OriginalMediaView.obtainSaveImageHandler(this.view).sendMessage(message);
            // Scans whenever a target file was chosen, including when it already existed.
            if (file != null) {
                UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }

    }
}
