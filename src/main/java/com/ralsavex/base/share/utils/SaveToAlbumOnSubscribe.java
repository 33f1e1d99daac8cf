/*
 * Builds a path under the public DCIM directory, decodes imageBytes into a Bitmap and writes it as
 * JPEG at quality 100, then reports through the subscriber. A patch of BitmapUtil's save step can
 * supply the File in place of the local write. If the file exists afterwards, a media scan
 * broadcast goes out through activity, and the path is emitted followed by onCompleted. Otherwise
 * onError receives a fixed message.
 */
package com.ralsavex.base.share.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Saves the image bytes as a JPEG under DCIM/shopapp, then emits either the file path or an error.
 */
@NBSInstrumented
public class SaveToAlbumOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null. Its length is read before the try block, so a null array throws out of
     * call instead of reaching onError.
     */
    public final byte[] imageBytes;
    public final FragmentActivity activity;

    public SaveToAlbumOnSubscribe(byte[] imageBytes, FragmentActivity activity) {
        this.imageBytes = imageBytes;
        this.activity = activity;
    }

    @Override
    public void call(Object subscriberObject) {
        ChangeQuickRedirect changeQuickRedirect = SaveToAlbumOnSubscribe.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{subscriberObject}, this, changeQuickRedirect, false, 2346, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cast from the raw parameter. The second guard below targets the typed signature.
        Subscriber subscriber = (Subscriber) subscriberObject;
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 2345, new Class[]{Subscriber.class}, Void.TYPE).isSupported) {
            return;
        }
        // File names come from the current millisecond. Two saves in the same millisecond share a
        // name, and the second is reported as saved without writing anything.
        String fileName = StringHelper.startBuilder("shopapp_poster_").append(System.currentTimeMillis()).append(".jpg").toString();
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // For example, a DCIM path of /x/DCIM and a millisecond count of 123 give
        // /x/DCIM/shopapp/shopapp_poster_123.jpg.
        String filePath = StringHelper.concatFour(path.getAbsolutePath(), "/shopapp", "/", fileName);
        // If decoding yields null, compress throws inside the try below and the save counts as
        // failed.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length);
        // Static redirect of BitmapUtil with the bitmap, quality 100 and the path. When a patch
        // handles it, its File is taken as is and the write below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, Integer.valueOf(100), filePath}, null, BitmapUtil.changeQuickRedirect, true, 2335, new Class[]{Bitmap.class, Integer.TYPE, String.class}, File.class);
        File saveImageFile;
        if (proxyResult.isSupported) {
            saveImageFile = (File) proxyResult.result;
        } else {
            // 以JPEG保存到文件并回收bitmap，已存在的文件视为保存成功
            saveImageFile = new File(filePath);
            boolean saved = false;
            FileOutputStream stream = null;
            try {
                if (saveImageFile.exists()) {
                    saved = true;
                } else if (FileUtil.createFileAndParentDir(saveImageFile)) {
                    stream = new FileOutputStream(saveImageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    saved = true;
                }
            } catch (Exception e) {
                // Any failure during the write is only printed. saved stays false, so the
                // subscriber gets onError.
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The decoded bitmap is recycled whether or not the write succeeded.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (!saved) {
                saveImageFile = null;
            }
        }
        // This check also covers a patched result, which may be null or point to a missing file.
        if (saveImageFile != null && saveImageFile.exists()) {
            // 通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveImageFile));
            activity.sendBroadcast(intent);
            // Emits filePath as a String, which SaveToAlbumObserver casts back.
            subscriber.onNext(filePath);
            subscriber.onCompleted();
        } else {
            // SaveToAlbumObserver passes toString() on, so its listener sees the Throwable class
            // name, a colon and this message.
            subscriber.onError(new Throwable("保存失败"));
        }
    }
}
