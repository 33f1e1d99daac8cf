/*
 * Raw RxJava Observer for an image upload stream whose items are ZZImageUploadResponse objects;
 * RxJava calls onSubscribe first, then onNext for each item, then onError or onComplete at most
 * once.
 */
package com.ralbenor.platformsdk.util.zzimage;

import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * Every callback except onComplete ends by throwing a NullPointerException.
 */
public class ImageUploadV2Observer implements Observer {
    @Override
    public void onSubscribe(@NotNull Disposable d) {
        new BaseProgressDialog(null);
        throw null;
    }

    @Override
    public void onNext(@NotNull Object o) {
        // Each emitted item must be a ZZImageUploadResponse, or the cast throws a
        // ClassCastException first.
        ZZImageUploadResponse imageUploadResponse = (ZZImageUploadResponse) o;
        throw null;
    }

    @Override
    public void onError(@NotNull Throwable e) {
        throw null;
    }

    /**
     * Empty, so a stream that ends normally leaves no trace here.
     */
    @Override
    public void onComplete() {
    }
}
