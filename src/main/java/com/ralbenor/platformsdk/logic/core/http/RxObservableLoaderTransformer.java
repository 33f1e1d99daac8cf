/*
 * Generic form of the io-to-main scheduling: as ObservableTransformer<T, T> it keeps the element
 * type, so compose leaves a typed chain, unlike the raw IoToMainTransformer.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在IO线程执行，结果回到主线程
 */
public class RxObservableLoaderTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
