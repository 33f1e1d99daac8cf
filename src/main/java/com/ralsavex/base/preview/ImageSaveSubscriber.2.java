package com.ralsavex.base.preview;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;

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
 * Fresco bitmap subscriber that writes the loaded image as a PNG into the public DCIM/ralsavex
 * folder. It reports the outcome to the save handler through message.what: 0 written, 1 already
 * present, -1 failure or no bitmap, -2 IO error, -3 other error, -4 close failed. obj holds the
 * folder path.
 */
public class ImageSaveSubscriber extends BaseBitmapDataSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LocalMediaViewV2 view;
    public final String imageUrl;

    public ImageSaveSubscriber(LocalMediaViewV2 view, String imageUrl) {
        this.view = view;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 1484, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Releases the failed result and the data source so the image reference is not leaked,
        // then reports -1.
        CloseableReference<CloseableImage> closeableReference = dataSource.getResult();
        if (closeableReference != null) {
            closeableReference.close();
        }
        dataSource.close();
        LocalMediaViewV2.getSaveImageHandler(view).sendEmptyMessage(-1);
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1483, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        Message message = LocalMediaViewV2.getSaveImageHandler(view).obtainMessage();
        int result = -1;
        if (bitmap != null && !bitmap.isRecycled()) {
            // stays 1 when the file already exists and nothing is written
            result = 1;
            String dirPath = null;
            FileOutputStream fos = null;
            try {
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + "ralsavex";
                message.obj = dirPath;
                // Files are named by the URL hash, so saving the same URL twice finds the existing
                // file. Different URLs with equal hashes collide the same way.
                String fileName = Math.abs(imageUrl.hashCode()) + ".png";
                Logger.debug("dev", "fileName:" + fileName + "----dirPath:" + dirPath);
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(dirPath, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                    fos.flush();
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                result = -1;
            } catch (IOException e) {
                result = -2;
                e.printStackTrace();
            } catch (Throwable e) {
                result = -3;
                e.printStackTrace();
            } finally {
                // Runs when an exception skipped the normal close. A second close after success is
                // harmless but could turn a good result into -4.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = -4;
                    }
                }
            }
        }
        message.what = result;
        LocalMediaViewV2.getSaveImageHandler(view).sendMessage(message);
    }
}
