/*
 * Saves a decoded bitmap as a PNG in the public DCIM directory, names the file from the hash of
 * the request url, and reports the file path to an IProxyListener. The success path and the
 * pipeline failure path both go through an RxJava observable observed on the main thread, so the
 * listener always runs on the main thread.
 */
package com.ralsavex.uilib.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousObservable;

public class RequestListener extends BaseBitmapDataSubscriber {

    /**
     * Only its hashCode is used, to name the saved file.
     */
    public final String url;

    public final UIImageUtils.IProxyListener<String> listener;

    public RequestListener(String url, UIImageUtils.IProxyListener<String> listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        // Outcome code: -1 means failed or not written, 0 means newly written, and 1 means the
        // file was already present and is reused without rewriting.
        int action = -1;
        FileOutputStream outStream = null;
        String filePath = null;
        File picFile = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // 查询本地图片存储位置
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                // 根据 `hashcode` 生成文件名
                String picName = Math.abs(url.hashCode()) + ".png";
                // Example: a url whose hashCode is -4821 becomes 4821.png; for Integer.MIN_VALUE,
                // Math.abs stays negative, so that name keeps a leading minus.
                File dirFile = new File(filePath);
                if (dirFile.exists() || dirFile.mkdirs()) {
                    picFile = new File(filePath, picName);
                    // The same url maps to the same name, so an earlier save is returned as is; if
                    // createNewFile returns false, action stays -1.
                    if (picFile.exists()) {
                        action = 1;
                    } else if (picFile.createNewFile()) {
                        outStream = new FileOutputStream(picFile);
                        // 保存图片
                        boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        action = isSuccess ? 0 : -1; // 修改文件状态
                        // The stream is flushed before the finally block closes it; an exception
                        // anywhere is logged and leaves action unchanged.
                        outStream.flush();
                    }
                }
            } catch (Exception e) {
                ZLog.e(30, "downloadImageByFresco() Exception", e);
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // picFile is set whenever action is 0 or 1, so a success code always yields an absolute
        // path; otherwise null signals failure.
        if ((action == 0 || action == 1)) {
            filePath = picFile.getAbsolutePath();
        } else {
            filePath = null;
        }

        // The path, null or real, is emitted on the main thread, where onNext maps null to
        // onFailure(null).
        Observable<String> observable = ScalarSynchronousObservable.create(filePath).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String filePath) {
                if (listener != null) {
                    if (filePath != null) {
                        listener.onSuccess(filePath);
                    } else {
                        listener.onFailure(null);
                    }
                }
            }
        });
    }

    @Override
    public void onFailureImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
        CloseableReference<CloseableImage> reference = dataSource.getResult();
        if (reference != null) {
            reference.close();
        }
        dataSource.close();

        // The emitted empty string only moves the callback to the main thread; onNext ignores it
        // and reports onFailure(null).
        Observable<String> observable = ScalarSynchronousObservable.create("").observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String filePath) {
                if (listener != null) {
                    listener.onFailure(null);
                }
            }
        });
    }

}
