/*
 * Adapts an RxJava Observer into handleResult and handleError hooks. It stores the subscription's
 * Disposable on subscribe and hands it to the subclass's dispose after each item, after an error,
 * or on completion.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDownloadObserver<T> implements Observer<T> {
    /**
     * This stays null until onSubscribe runs, so a hook called before that receives null.
     */
    public Disposable disposable;

    public abstract void handleResult(T object);

    public abstract void handleError(Throwable e);

    public abstract void dispose(Disposable disposable);

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        this.handleResult(t);
        this.dispose(disposable);
    }

    @Override
    public void onError(Throwable e) {
        this.handleError(e);
        this.dispose(disposable);
    }

    @Override
    public void onComplete() {
        dispose(disposable);
    }
}
