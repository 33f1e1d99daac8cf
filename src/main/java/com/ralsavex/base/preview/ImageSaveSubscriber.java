/*
 * Receives the decoded bitmap from a Fresco data source and writes it as a PNG into a ralsavex
 * folder under the public DCIM directory. It then reports the outcome as a Message to the save
 * handler of whichever preview page built it. Each constructor sets exactly one of owner and view,
 * and getSaveImageHandler uses that to pick the matching page's static accessor. The message's
 * what carries a result code, and once a usable bitmap arrives, obj carries the target folder
 * path.
 */
package com.ralsavex.base.preview;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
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
 * {@link LocalMediaView} 的 images 的保存接口; {@link LocalMediaViewV2} saves through it too, and
 * the result goes to the save handler of the page that made it.
 */
public class ImageSaveSubscriber extends BaseBitmapDataSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LocalMediaView owner;
    public final LocalMediaViewV2 view;
    /**
     * Key for the saved file's name. The V2 constructor stores the image URL here, so the same URL
     * always maps to the same file.
     */
    public final String fileName;

    public ImageSaveSubscriber(LocalMediaView owner, String fileName) {
        this.owner = owner;
        this.view = null;
        this.fileName = fileName;
    }

    public ImageSaveSubscriber(LocalMediaViewV2 view, String imageUrl) {
        this.owner = null;
        this.view = view;
        this.fileName = imageUrl;
    }

    private Handler getSaveImageHandler() {
        return owner != null ? LocalMediaView.getSaveImageHandler(owner) : LocalMediaViewV2.getSaveImageHandler(view);
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 1424, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Releases the failed result reference and the data source before reporting. The -1 goes
        // out with no obj, just like a null bitmap.
        CloseableReference.closeSafely(dataSource.getResult());
        dataSource.close();
        getSaveImageHandler().sendEmptyMessage(-1);
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1423, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        Message msg = getSaveImageHandler().obtainMessage();
        // Starts at -1, so a null or recycled bitmap is reported as a failure without touching
        // storage.
        int result = -1;
        if (bitmap != null && !bitmap.isRecycled()) {
            // 文件已存在时不重新写入，结果为 1
            result = 1;
            FileOutputStream fos = null;
            try {
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex";
                msg.obj = dirPath;
                // The name is the absolute value of the key's hash plus .png. For example, a key
                // hashing to -42 becomes 42.png, so keys with equal hashes share one file.
                String fileName = String.valueOf(Math.abs(this.fileName.hashCode())) + ".png";
                Logger.debug("preview", "fileName:" + fileName + "----dirPath:" + dirPath);
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File imgFile = new File(dirPath, fileName);
                if (!imgFile.exists()) {
                    imgFile.createNewFile();
                    fos = new FileOutputStream(imgFile);
                    // Gives 0 when compress succeeds and -1 when it returns false. PNG is
                    // lossless, so the quality of 100 is ignored.
                    result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) == true ? 0 : -1;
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
                // A failing close here replaces any earlier code with -4, even a 0 from a
                // successful write.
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
        msg.what = result;
        getSaveImageHandler().sendMessage(msg);
    }
}
