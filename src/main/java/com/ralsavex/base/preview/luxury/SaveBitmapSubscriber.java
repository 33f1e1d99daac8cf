/*
 * Saves a Fresco-decoded bitmap for LuxuryLocalMediaView and reports the outcome as one Message to
 * the view's shared save handler. onNewResultImpl names the file after the absolute hash of
 * cacheKey, writes the PNG only when no such file exists yet, and puts the directory path in
 * message.obj. onFailureImpl releases the data source and sends -1 with no obj.
 */
package com.ralsavex.base.preview.luxury;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;

import androidx.annotation.NonNull;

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
 * Fresco subscriber that writes the decoded bitmap as a PNG under DCIM/ralsavex and sends a
 * result code to the owner's save handler: 0 saved, 1 file already there, -1 failed or no bitmap,
 * -2 IO error, -3 other error, -4 close failure.
 */
public class SaveBitmapSubscriber extends BaseBitmapDataSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to reach its save handler through the static getSaveImageHandler.
     */
    private final LuxuryLocalMediaView owner;
    /**
     * Its hashCode names the file, so the same key always leads to the same PNG, and a second save
     * of it reports 1; a null key is caught by the Throwable branch and reported as -3.
     */
    private final String cacheKey;

    public SaveBitmapSubscriber(LuxuryLocalMediaView owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1846, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        Message message = LuxuryLocalMediaView.getSaveImageHandler(owner).obtainMessage();
        // -1 stays when the bitmap is null or recycled; a usable bitmap starts at 1, which stands
        // when the file already exists.
        int result = -1;
        if (bitmap != null && !bitmap.isRecycled()) {
            // 文件已存在时结果为1
            result = 1;
            FileOutputStream fos = null;
            try {
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex";
                message.obj = dirPath;
                int hash = cacheKey.hashCode();
                // A negative hash loses its sign, e.g. -123 becomes 123.png.
                hash = Math.abs(hash);
                String fileName = hash + ".png";
                Logger.debug("ffj", "fileName:" + fileName + "----" + "dirPath:" + dirPath);
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dirPath, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    if (!(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                    // After this close, the close in finally has no effect; -4 appears only if
                    // that later close throws.
                    fos.flush();
                    fos.close();
                }
            } catch (FileNotFoundException e){
                result = -1;
            }catch (IOException e) {
                result = -2;
                e.printStackTrace();
            } catch (Throwable e) {
                result = -3;
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        result = -4;
                        e.printStackTrace();
                    }
                }
            }
        }
        message.what = result;
        LuxuryLocalMediaView.getSaveImageHandler(owner).sendMessage(message);
    }

    @Override
    public void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 1847, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the failed result's reference and the data source before reporting, so the
        // pipeline holds nothing from this request.
        CloseableReference.closeSafely(dataSource.getResult());
        dataSource.close();
        LuxuryLocalMediaView.getSaveImageHandler(owner).sendEmptyMessage(-1);
    }

}
