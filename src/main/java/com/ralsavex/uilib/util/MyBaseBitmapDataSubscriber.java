/*
 * Bitmap subscriber that passes each decoded result into an RxJava observable observed on the
 * Android main thread. On success it derives a bitmap with Bitmap.createBitmap and emits that. On
 * failure it releases the pipeline's reference and data source, then emits an empty string on the
 * main thread.
 */
package com.ralsavex.uilib.util;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousObservable;

public class MyBaseBitmapDataSubscriber extends BaseBitmapDataSubscriber {

    @Override
    public void onNewResultImpl(final Bitmap bitmap) {
        // A missing or recycled bitmap is rejected with NullPointerException before createBitmap
        // is attempted.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new NullPointerException();
        }

        // The pipeline's bitmap is only valid during this callback, so the value emitted is the
        // result of createBitmap rather than the argument.
        final Bitmap newBitmap = Bitmap.createBitmap(bitmap);

        Observable<Bitmap> observable = ScalarSynchronousObservable.create(newBitmap).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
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

        // Only the thread hop matters here; the subscriber does not read the emitted value.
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
            }
        });
    }

}
