/*
 * Second raw RxJava Observer for an upload stream of whole retrofit Response objects. The
 * Disposable given to onSubscribe is dropped, so nothing here can stop the stream, and a normal
 * end runs the empty onComplete.
 */
package com.ralbenor.platformsdk.util.zzimage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

/**
 * Both onNext and onError always end by throwing a new NullPointerException. onSubscribe and
 * onComplete do nothing.
 */
public class ImageUploadV3SecondObserver implements Observer {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        throw new NullPointerException();
    }

    @Override
    public void onNext(Object o) {
        // Items must be retrofit Response objects, or the cast fails before the throw.
        Response response = (Response) o;
        throw new NullPointerException();
    }

    @Override
    public void onComplete() {
    }
}
