/*
 * The transformer is raw-typed, so applying it drops the element type;
 * RxObservableLoaderTransformer does the same scheduling with generics. subscribeOn(io) runs the
 * upstream work on the unbounded io pool.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformer that pairs a Schedulers scheduler with AndroidSchedulers.mainThread, for requests
 * whose results update views.
 */
public class IoToMainTransformer implements ObservableTransformer {
	@Override
	public ObservableSource apply(Observable upstream) {
		return upstream.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
